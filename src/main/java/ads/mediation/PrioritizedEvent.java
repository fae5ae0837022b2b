/*
 * Wraps a JsonHolder so events can be sorted and deduplicated. Ordering reads two numeric fields
 * from the held JSON, while equality and hashing use the holder's key. compareTo, hashCode and
 * toString read response fields while holding this event's monitor. compareTo takes the other
 * event's monitor in a separate block, so the two monitors are never held at once.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class PrioritizedEvent implements Comparable {

    public final JsonHolder response;

    public PrioritizedEvent(JsonHolder response) {
        this.response = response;
    }

    @Override
    public int compareTo(Object obj) {
        // An argument that is not a PrioritizedEvent fails this cast.
        final PrioritizedEvent event = (PrioritizedEvent) obj;
        final JSONObject json;
        synchronized (this) {
            json = response.json;
        }
        // org.json's opt getters read a missing field as 0, so an event without the first field
        // sorts before one where it is 5.
        final long priority1 = json.optLong(StringFog.decrypt("", ""));
        final JSONObject otherJson;
        synchronized (event) {
            otherJson = event.response.json;
        }
        final long priority2 = otherJson.optLong(StringFog.decrypt("", ""));
        // Sorts ascending on the first field, for example 3 before 5; only an exact tie falls
        // through to the second field.
        if (priority1 < priority2) return -1;
        else if (priority1 > priority2) return 1;
        else {
            final JSONObject positionJson;
            synchronized (this) {
                positionJson = response.json;
            }
            final long position1 = positionJson.optInt(StringFog.decrypt("", ""));
            final JSONObject otherPositionJson;
            synchronized (event) {
                otherPositionJson = event.response.json;
            }
            final long position2 = otherPositionJson.optInt(StringFog.decrypt("", ""));
            if (position1 < position2) return -1;
            else if (position1 > position2) return 1;
            else return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PrioritizedEvent.class != o.getClass()) {
            return false;
        }
        final PrioritizedEvent that = (PrioritizedEvent) o;
        return response.key.equals(that.response.key);
    }

    @Override
    public int hashCode() {
        final String key;
        synchronized (this) {
            key = response.key;
        }
        // A null key hashes to 0 instead of throwing.
        if (key != null) {
            return key.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        final JSONObject json;
        synchronized (this) {
            json = response.json;
        }
        return json.toString();
    }
}
