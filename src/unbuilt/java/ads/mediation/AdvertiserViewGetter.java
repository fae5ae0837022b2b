package ads.mediation;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class AdvertiserViewGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList tokens, AdRequestContext context) {
        return ((UnifiedNativeAdView) BaseBridge.getTypedArgument(tokens, 0, UnifiedNativeAdView.class)).getAdvertiserView();
    }
}
