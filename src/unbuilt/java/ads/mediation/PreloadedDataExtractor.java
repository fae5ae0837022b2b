/*
 * Returns getPreloadedData from the HyprMX DependencyHolder passed as the first argument; any
 * other type at index 0 throws ClassCastException.
 */
package ads.mediation;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

public final class PreloadedDataExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        DependencyHolder holder = (DependencyHolder) args.get(0);
        return holder.getPreloadedData();
    }
}
