/*
 * Supplies a decoded network name, VungleApiClient as the SDK class, and a new VungleAdapter built
 * from a decoded name on each createFactory call. The int argument is passed to AdapterInfoBase
 * unchanged.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.vungle.ads.internal.network.VungleApiClient;

public final class VungleAdapterInfo extends AdapterInfoBase {
    public VungleAdapterInfo(int i) {
        super(i);
    }

    @Override // ads.mediation.AdapterInfoBase
    public final String getNetworkName() {
        return StringFog.decrypt("", "");
    }

    @Override // ads.mediation.AdapterInfoBase
    public final Class getSdkClass() {
        return VungleApiClient.class;
    }

    @Override // ads.mediation.AdapterInfoBase
    public final NetworkAdapter createFactory() {
        return new VungleAdapter(StringFog.decrypt("", ""));
    }
}
