/*
 * Reads the ad tag from the ad object passed as the first argument.
 */
package ads.mediation;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class FiveAdTagGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((FiveAdInterface) args.get(0)).getFiveAdTag();
    }
}
