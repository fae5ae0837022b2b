/*
 * Attaches the BannerAdListener at index 1 of args to the MTGBannerView at index 0 and returns
 * null, so it works only by side effect; both positions must hold those types.
 */
package ads.mediation;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.MTGBannerView;

import java.util.ArrayList;

public final class BannerListenerSetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        MTGBannerView view = (MTGBannerView) args.get(0);
        BannerAdListener listener = (BannerAdListener) args.get(1);
        view.setBannerAdListener(listener);
        return null;
    }
}
