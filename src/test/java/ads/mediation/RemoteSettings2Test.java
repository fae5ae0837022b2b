package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class RemoteSettings2Test {

    // The three keys are hidden and all read as "".
    @Test
    public void readsTheFlagsAndTheUnescapedValue() throws Exception {
        RemoteSettings2 on = new RemoteSettings2(new JSONObject().put("", true));
        assertTrue(on.enabledFlag);
        assertTrue(on.trackingFlag);
        assertEquals("true", on.normalizedValue);

        RemoteSettings2 text = new RemoteSettings2(new JSONObject().put("", "a\\tb\\u0041\\\\"));
        assertFalse(text.enabledFlag);
        assertFalse(text.trackingFlag);
        assertEquals("a\tbA\\", text.normalizedValue);

        RemoteSettings2 empty = new RemoteSettings2(new JSONObject());
        assertFalse(empty.enabledFlag);
        assertEquals("", empty.normalizedValue);
    }
}
