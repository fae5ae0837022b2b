package ads.mediation;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class NativeIconGetter implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList arrayList, AdRequestContext adRequestContext) {
        return ((NativeAdView) AdUtils.getArgument(arrayList, 0, NativeAdView.class)).getIconView();
    }
}
