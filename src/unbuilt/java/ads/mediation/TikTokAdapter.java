/*
 * Registers the ByteDance TTAdSdk class as a network provider under a decrypted name, passing its
 * order value straight to the BaseNetworkProvider constructor.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TikTokAdapter extends BaseNetworkProvider {
    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getAdClass() {
        return TTAdSdk.class;
    }

    public TikTokAdapter(int order) {
        super(order);
    }
}
