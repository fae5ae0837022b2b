/*
 * Returns the body view of the NativeAppInstallAdView that AdUtils.getAs takes from position 0 of
 * args.
 */
package ads.mediation;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class AppInstallBodyExtractor implements ResultExtractor {
    @Override
    public Object invoke(ArrayList args, AdRequestContext context) {
        return ((NativeAppInstallAdView) AdUtils
                .getAs(args, 0, NativeAppInstallAdView.class))
                .getBodyView();
    }
}
