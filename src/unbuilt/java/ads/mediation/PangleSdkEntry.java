/*
 * Gives the base provider an SDK name string and PAGSdk as the SDK class; the constructor's int is
 * passed unchanged to the superclass.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class PangleSdkEntry extends BaseNetworkProvider {
    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return PAGSdk.class;
    }

    public PangleSdkEntry(int n) {
        super(n);
    }
}
