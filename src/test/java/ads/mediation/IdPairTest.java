/*
 * Checks that id pairs are equal and hash alike when both ids match, and differ when either one
 * differs. A whitespace-only or null first id, or an empty second id, must throw
 * IllegalArgumentException.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class IdPairTest {

    @Test
    public void pairsOfTheSameIdsAreEqual() {
        IdPair pair = new IdPair("sdk", "key");
        assertEquals(new IdPair("sdk", "key"), pair);
        assertEquals(new IdPair("sdk", "key").hashCode(), pair.hashCode());
        assertNotEquals(new IdPair("sdk", "other"), pair);
        assertNotEquals(new IdPair("other", "key"), pair);
    }

    @Test
    public void refusesBlankIds() {
        assertThrows(IllegalArgumentException.class, () -> new IdPair(" ", "key"));
        assertThrows(IllegalArgumentException.class, () -> new IdPair(null, "key"));
        assertThrows(IllegalArgumentException.class, () -> new IdPair("sdk", ""));
    }
}
