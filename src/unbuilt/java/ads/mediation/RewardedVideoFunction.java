/*
 * Returns, as a Boolean, whether the Placement in the first argument is a rewarded video; the
 * context is ignored.
 */
package ads.mediation;

import com.vungle.ads.internal.model.Placement;

import java.util.ArrayList;

public final class RewardedVideoFunction implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return Boolean.valueOf(((Placement) args.get(0)).isRewardedVideo());
    }
}
