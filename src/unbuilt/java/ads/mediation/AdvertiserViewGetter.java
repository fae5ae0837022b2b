/*
 * Returns the advertiser view of the native ad view taken, with its type checked, from the first
 * argument through BaseBridge.getTypedArgument.
 */
package ads.mediation;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class AdvertiserViewGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((UnifiedNativeAdView) BaseBridge.getTypedArgument(args, 0, UnifiedNativeAdView.class)).getAdvertiserView();
    }
}
