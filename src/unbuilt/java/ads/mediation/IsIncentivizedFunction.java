/*
 * Resolves an argument by returning, as a Boolean, whether the Placement passed first is
 * incentivized.
 */
package ads.mediation;

import com.vungle.warren.model.Placement;

import java.util.ArrayList;

public final class IsIncentivizedFunction implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return Boolean.valueOf(((Placement) args.get(0)).isIncentivized());
    }
}
