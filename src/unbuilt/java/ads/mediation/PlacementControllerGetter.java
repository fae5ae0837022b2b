/*
 * Returns the placement controller of the controller passed as the first argument.
 */
package ads.mediation;

import com.hyprmx.android.sdk.core.HyprMXController;

import java.util.ArrayList;

public final class PlacementControllerGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((HyprMXController) args.get(0)).getPlacementController();
    }
}
