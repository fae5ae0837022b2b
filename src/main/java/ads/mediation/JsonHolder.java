package ads.mediation;

import org.json.JSONObject;

/** A JSON object with the key that it is known by. */
public final class JsonHolder {
    public final String key;
    public JSONObject json;

    public JsonHolder(String key, JSONObject json) {
        this.key = key;
        this.json = json;
    }
}
