/*
 * Returns the price view of the app-install ad view taken, with its type checked, from the first
 * argument through BaseBridge.getTypedArgument.
 */
package ads.mediation;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class PriceViewGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((NativeAppInstallAdView) BaseBridge.getTypedArgument(args, 0, NativeAppInstallAdView.class)).getPriceView();
    }
}
