/*
 * Registers a revenue callback when constructed and turns ironSource ad-quality custom mediation
 * revenue objects into JSON. The constructor adds a RevenueCallback bound to this reporter to the
 * shared ListenerRegistry instance, so the reporter receives callbacks from that point on.
 * buildRevenueJson copies revenue, placement and custom data into a RevenueEvent flagged as
 * custom. It maps the mediation network enum to a name string through getNetworkName, then returns
 * the event's own JSON form.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class RevenueReporter {
    public static final String TAG;
    public final AdConfig eventSink;
    public boolean enabled;

    public RevenueReporter(AdConfig eventSink2) {
        super();
        this.eventSink = eventSink2;
        RevenueCallback callback = new RevenueCallback(this, 0);
        ListenerRegistry registry = ListenerRegistry.getInstance();
        // The add runs while holding the registry's monitor, so two reporters constructed at once
        // do not change the callback list at the same time.
        synchronized (registry) {
            registry.callbacks.add(callback);
        }
    }

    /**
     * Identity comparison is sufficient for enum constants; a null or unlisted network falls
     * through every check and yields an empty string instead of throwing.
     */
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
        final RevenueEvent revenueEvent = new RevenueEvent();
        revenueEvent.isCustom = true;
        revenueEvent.revenue = isAdQualityCustomMediationRevenue.getRevenue();
        revenueEvent.mediationNetwork = getNetworkName(isAdQualityCustomMediationRevenue.getMediationNetwork());
        revenueEvent.placement = isAdQualityCustomMediationRevenue.getPlacement();
        revenueEvent.customData = isAdQualityCustomMediationRevenue.getCustomData();
        return revenueEvent.toJson();
    }
    
    static {
        TAG = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
