/*
 * Mutable settings holder with public fields: enabled starts true, initialized and debugMode
 * false, deviceIdType null, and callbacks are kept in a ConcurrentHashMap.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

public final class InitSettings {
    public final ConcurrentHashMap callbacks = new ConcurrentHashMap();
    public String appToken = "";
    public String appVersion = "";
    public ISAdQualityDeviceIdType deviceIdType;
    public boolean enabled = true;
    public boolean initialized = false;
    public String serverUrl = StringFog.decrypt("", "");
    public String sessionId = "";
    public String userId = "";
    public boolean debugMode = false;
}
