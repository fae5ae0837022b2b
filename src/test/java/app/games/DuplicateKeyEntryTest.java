/*
 * Checks the message of the exception built for two entries sharing a key: it names the key with
 * each value.
 */
package app.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DuplicateKeyEntryTest {

    @Test
    public void namesTheKeyWithBothValues() {
        IllegalArgumentException e = new DuplicateKeyEntry("id", 1, 2).duplicateKeyException();
        assertEquals("Multiple entries with same key: id=1 and id=2", e.getMessage());
    }
}
