/*
 * Returns, boxed, whether the video ad in the first argument is rewarded.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.VideoAd;

public final class RewardedFlagGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((VideoAd) args.get(0)).isRewarded();
    }
}
