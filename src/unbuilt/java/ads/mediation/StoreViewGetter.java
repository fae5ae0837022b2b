/*
 * Returns the store view of the UnifiedNativeAdView read from the first argument through getArg.
 * The request context is not used.
 */
package ads.mediation;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class StoreViewGetter implements ResultExtractor {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((UnifiedNativeAdView) BaseBridge.getArg(args, 0, UnifiedNativeAdView.class)).getStoreView();
    }
}
