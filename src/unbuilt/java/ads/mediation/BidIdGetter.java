/*
 * Reads the bid id from the ad response passed as the first argument.
 */
package ads.mediation;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class BidIdGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((DTBAdResponse) args.get(0)).getBidId();
    }
}
