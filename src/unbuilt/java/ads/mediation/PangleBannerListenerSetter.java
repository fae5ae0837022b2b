/*
 * Attaches the listener in args[1] to the banner view in args[0], casting both, and returns null;
 * the request context is not read.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;

import java.util.ArrayList;

public final class PangleBannerListenerSetter implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        ((BannerExpressView) args.get(0)).setExpressInteractionListener((PAGBannerAdWrapperListener) args.get(1));
        return null;
    }
}
