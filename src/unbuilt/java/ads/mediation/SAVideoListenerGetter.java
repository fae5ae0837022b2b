/*
 * Ignores its arguments and context and returns the listener held statically by SAVideoAd.
 */
package ads.mediation;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SAVideoAd;

public final class SAVideoListenerGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return SAVideoAd.getListener();
    }
}
