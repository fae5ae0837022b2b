package ads.mediation;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;

import java.util.ArrayList;

public final class PangleBannerListenerSetter implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList list, AdRequestContext txn) {
        ((BannerExpressView) list.get(0)).setExpressInteractionListener((PAGBannerAdWrapperListener) list.get(1));
        return null;
    }
}
