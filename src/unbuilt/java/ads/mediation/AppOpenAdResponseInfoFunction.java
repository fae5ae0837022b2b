/*
 * Reads the response info of the AppOpenAd that BaseBridge.getArgument fetches at index 0 with the
 * expected class.
 */
package ads.mediation;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

public final class AppOpenAdResponseInfoFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((AppOpenAd) BaseBridge.getArgument(args, 0, AppOpenAd.class)).getResponseInfo();
    }
}
