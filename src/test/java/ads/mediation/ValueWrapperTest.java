/*
 * Checks how a wrapped value converts: its truth, its number and its printed form.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValueWrapperTest {

    @Test
    public void truthFollowsTheValueKind() {
        // Null, false, integer, long and double zero, and the empty string are false. Anything
        // else, including a negative number and a plain object, is true.
        assertFalse(new ValueWrapper(null).asBoolean());
        assertTrue(new ValueWrapper(true).asBoolean());
        assertFalse(new ValueWrapper(false).asBoolean());
        assertFalse(new ValueWrapper(0).asBoolean());
        assertTrue(new ValueWrapper(-3).asBoolean());
        assertFalse(new ValueWrapper(0L).asBoolean());
        assertTrue(new ValueWrapper(5L).asBoolean());
        assertFalse(new ValueWrapper(0.0).asBoolean());
        assertTrue(new ValueWrapper(0.5).asBoolean());
        assertFalse(new ValueWrapper("").asBoolean());
        assertTrue(new ValueWrapper("x").asBoolean());
        assertTrue(new ValueWrapper(new Object()).asBoolean());
    }

    @Test
    public void onlyIntegersLongsAndDoublesAreNumbers() {
        assertEquals(3, new ValueWrapper(3).asNumber());
        assertEquals(4L, new ValueWrapper(4L).asNumber());
        assertEquals(1.5, new ValueWrapper(1.5).asNumber());
        // A float is not among the number kinds, so it gives null, as a numeric string does.
        assertNull(new ValueWrapper(1.5f).asNumber());
        assertNull(new ValueWrapper("3").asNumber());
        assertNull(new ValueWrapper(null).asNumber());
    }

    @Test
    public void stringsPrintWithTheirHiddenQuotes() {
        // A string prints as its text, a number as its digits and null as the word null.
        assertEquals("text", new ValueWrapper("text").toString());
        assertEquals("12", new ValueWrapper(12).toString());
        assertEquals("null", new ValueWrapper(null).toString());
    }
}
