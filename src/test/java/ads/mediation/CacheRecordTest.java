/*
 * Checks that cache records are equal and hash alike by key alone, whatever their bytes and
 * numbers, and that the string form matches the expected concatenation.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CacheRecordTest {

    @Test
    public void recordsAreEqualByKey() {
        CacheRecord record = new CacheRecord("config", new byte[] {1}, 10L);
        CacheRecord sameKey = new CacheRecord("config", new byte[] {2, 3}, 20L);
        assertEquals(sameKey, record);
        assertEquals(sameKey.hashCode(), record.hashCode());
        assertNotEquals(new CacheRecord("other", new byte[] {1}, 10L), record);
        assertEquals("config'12" + 10L + "}", record.toString());
    }
}
