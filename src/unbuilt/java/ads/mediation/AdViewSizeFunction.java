/*
 * Returns the ad size of the AdView that BaseBridge.getArgument fetches at index 0; the request
 * context is not used.
 */
package ads.mediation;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class AdViewSizeFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((AdView) BaseBridge.getArgument(args, 0, AdView.class)).getAdSize();
    }
}
