package ads.mediation;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class RevenueReporter {
    public static final String TAG;
    public final AdConfig2 eventSink;
    public boolean enabled;

    public RevenueReporter(AdConfig2 eventSink2) {
        super();
        this.eventSink = eventSink2;
        RevenueCallback callback = new RevenueCallback(this, 0);
        ListenerRegistry registry = ListenerRegistry.getInstance();
        synchronized (registry) {
            registry.callbacks.add(callback);
        }
    }

    public static String getNetworkName(ISAdQualityMediationNetwork isAdQualityMediationNetwork) {
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.ADMOB) {
            return StringFog.decrypt("", "");
        }
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            return StringFog.decrypt("", "");
        }
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.HELIUM) {
            return StringFog.decrypt("", "");
        }
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            return StringFog.decrypt("", "");
        }
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.MAX) {
            return StringFog.decrypt("", "");
        }
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.UNITY) {
            return StringFog.decrypt("", "");
        }
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return StringFog.decrypt("", "");
        }
        if (isAdQualityMediationNetwork == ISAdQualityMediationNetwork.OTHER) {
            return StringFog.decrypt("", "");
        }
        return "";
    }
    
    public static JSONObject buildRevenueJson(RevenueReporter revenueReporter, ISAdQualityCustomMediationRevenue isAdQualityCustomMediationRevenue) {
        final RevenueEvent1 revenueEvent1 = new RevenueEvent1();
        revenueEvent1.isCustom = true;
        revenueEvent1.revenue = isAdQualityCustomMediationRevenue.getRevenue();
        revenueEvent1.mediationNetwork = getNetworkName(isAdQualityCustomMediationRevenue.getMediationNetwork());
        revenueEvent1.placement = isAdQualityCustomMediationRevenue.getPlacement();
        revenueEvent1.customData = isAdQualityCustomMediationRevenue.getCustomData();
        return revenueEvent1.toJson();
    }
    
    static {
        TAG = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
