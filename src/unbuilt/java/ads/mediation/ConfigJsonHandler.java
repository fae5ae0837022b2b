/*
 * Answers one specific key with the JSON of the held AdConfig and returns null for any other key.
 * The incoming JSON is ignored.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ConfigJsonHandler implements JsonTransformer
{
    public final AdConfig config;
    
    public ConfigJsonHandler(final AdConfig config) {
        this.config = config;
    }
    
    @Override
    public final JSONObject transform(final String s, final JSONObject json) {
        // s must be non-null, since equals is called on it.
        if (s.equals(StringFog.decrypt("", ""))) {
            return this.config.toJson();
        }
        return null;
    }
}
