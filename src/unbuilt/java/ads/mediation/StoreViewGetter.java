package ads.mediation;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class StoreViewGetter implements ResultExtractor {
    @Override
    public final Object invoke(ArrayList target, AdRequestContext scriptContext) {
        return ((UnifiedNativeAdView) BaseBridge.getArg(target, 0, UnifiedNativeAdView.class)).getStoreView();
    }
}
