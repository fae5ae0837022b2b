/*
 * Holds a set of mediation configuration values, all produced by StringFog.decrypt during
 * construction, together with JSON objects for defaults and extras. The instance initializer runs
 * before the constructor body, so supportedKeys and pendingQueue exist first. The constructor then
 * fills the string fields and builds defaults by mapping each of four decrypted keys to a
 * decrypted value.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigHolder {
    public static final String TAG_PRIMARY = StringFog.decrypt("", "");
    public static final String TAG_SECONDARY = StringFog.decrypt("", "");
    public static final String TAG_TERTIARY = StringFog.decrypt("", "");
    public final String appId;
    public final String appKey;
    public final String placementId;
    public final String sessionToken;
    public final String userAgent;
    public final String locale;
    /**
     * Built with Arrays.asList, so the list is fixed-size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public final List supportedKeys;
    public final JSONObject defaults;
    /**
     * The only non-final field; it starts as an empty JSONObject and can be replaced later.
     */
    public JSONObject extras;
    public final ArrayList pendingQueue;

    {
        supportedKeys = Arrays.asList(StringFog.decrypt("", ""), StringFog.decrypt("", ""), "");
        pendingQueue = new ArrayList();
    }

    public ConfigHolder() {
        List keys = Arrays.asList(StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        appId = StringFog.decrypt("", "");
        appKey = StringFog.decrypt("", "");
        this.placementId = StringFog.decrypt("", "");
        this.sessionToken = StringFog.decrypt("", "");
        this.userAgent = StringFog.decrypt("", "");
        this.locale = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        extras = new JSONObject();
        defaults = new JSONObject();
        try {
            for (Object key : keys) {
                defaults.put((String) key, StringFog.decrypt("", ""));
            }
        } catch (JSONException e) {
        }

    }
}
