/*
 * Checks that both flags and the unescaped string come from one JSON object, with defaults when
 * the keys are absent.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class RemoteFlagsTest {

    // The three keys are hidden and all read as "".
    @Test
    public void readsTheFlagsAndTheUnescapedValue() throws Exception {
        // A lone true fills both flags, and optString turns it into the text "true".
        RemoteFlags on = new RemoteFlags(new JSONObject().put("", true));
        assertTrue(on.enabledFlag);
        assertTrue(on.trackingFlag);
        assertEquals("true", on.normalizedValue);

        RemoteFlags text = new RemoteFlags(new JSONObject().put("", "a\\tb\\u0041\\\\"));
        assertFalse(text.enabledFlag);
        assertFalse(text.trackingFlag);
        assertEquals("a\tbA\\", text.normalizedValue);

        RemoteFlags empty = new RemoteFlags(new JSONObject());
        assertFalse(empty.enabledFlag);
        assertEquals("", empty.normalizedValue);
    }
}
