/*
 * Returns the ad tag URI of the wrapper passed as the first argument.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Wrapper;

public final class VastTagUriGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((Wrapper) args.get(0)).getVastAdTagURI();
    }
}
