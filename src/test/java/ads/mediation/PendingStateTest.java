/*
 * Checks that work counts as pending while the position is short of the item count or extras are
 * present. Two items at position 2 leave nothing pending until an extras entry is added.
 */
package ads.mediation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class PendingStateTest {

    @Test
    public void hasPendingWhileItemsRemainOrExtrasAreHeld() {
        PendingState state = new PendingState();
        assertFalse(state.hasPending());

        state.items = Arrays.asList("a", "b");
        assertTrue(state.hasPending());
        state.position = 2;
        assertFalse(state.hasPending());

        state.extras = Collections.singletonMap("key", "value");
        assertTrue(state.hasPending());
    }
}
