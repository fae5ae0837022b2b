/*
 * Fetches the NativeAdView in argument slot 0 through AdUtils.getArgument and returns the view
 * that ad uses as its icon.
 */
package ads.mediation;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class NativeIconGetter implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((NativeAdView) AdUtils.getArgument(args, 0, NativeAdView.class)).getIconView();
    }
}
