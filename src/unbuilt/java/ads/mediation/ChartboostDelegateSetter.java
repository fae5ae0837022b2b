/*
 * Installs the first argument as the global delegate and returns null, so callers use it only for
 * that side effect.
 */
package ads.mediation;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

public final class ChartboostDelegateSetter implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        Chartboost.setDelegate((ChartboostDelegate) args.get(0));
        return null;
    }
}
