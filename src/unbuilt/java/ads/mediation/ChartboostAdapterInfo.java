/*
 * Describes one adapter entry: a decoded key and description, Chartboost as the value class, and a
 * ChartboostAdapter built from a decoded name as the schema.
 */
package ads.mediation;

import com.chartboost.sdk.Chartboost;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ChartboostAdapterInfo extends AdapterInfo {
    @Override // ads.mediation.AdapterInfo
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override // ads.mediation.AdapterInfo
    public final Class getValueClass() {
        return Chartboost.class;
    }

    @Override // ads.mediation.AdapterInfo
    public final String getDescription() {
        return StringFog.decrypt("", "");
    }

    @Override // ads.mediation.AdapterInfo
    public final NetworkAdapter getSchema() {
        // Each call builds a new adapter instance rather than returning a shared one.
        return new ChartboostAdapter(StringFog.decrypt("", ""));
    }
}
