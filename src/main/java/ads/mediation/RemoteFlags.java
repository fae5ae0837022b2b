/*
 * Reads two boolean flags and one string value from a JSON object, each under a hidden key. A
 * missing flag reads false and a missing string reads empty; the string then has its backslash
 * escapes undone.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class RemoteFlags {
    public final boolean enabledFlag;
    public final String normalizedValue;
    public final boolean trackingFlag;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public RemoteFlags(JSONObject jSONObject) {
        this.enabledFlag = jSONObject.optBoolean(StringFog.decrypt("", ""));
        this.trackingFlag = jSONObject.optBoolean(StringFog.decrypt("", ""));
        this.normalizedValue = StringUnescaper.unescape(jSONObject.optString(StringFog.decrypt("", "")));
    }
}
