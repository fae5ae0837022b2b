/*
 * Checks that prioritized events order by the number stored in their JSON, with equal or absent
 * numbers comparing as 0. Equality and hashing go by the holder's key alone, and the string form
 * is the JSON text.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class PrioritizedEventTest {

    // The priority and position keys are hidden; both read as "", so one value orders the events.
    private static PrioritizedEvent event(String key, long value) throws Exception {
        // Wraps the value in a holder under the given key; the key is what equality uses and the
        // value is what ordering uses.
        return new PrioritizedEvent(new JsonHolder(key, new JSONObject().put("", value)));
    }

    @Test
    public void eventsSortByTheirPriorityValue() throws Exception {
        PrioritizedEvent low = event("a", 1);
        PrioritizedEvent mid = event("b", 5);
        PrioritizedEvent high = event("c", 9);
        List<PrioritizedEvent> events = new ArrayList<>(Arrays.asList(high, low, mid));
        Collections.sort(events);
        assertEquals(Arrays.asList(low, mid, high), events);
        assertEquals(0, low.compareTo(event("d", 1)));
        assertEquals(0, new PrioritizedEvent(new JsonHolder("e", new JSONObject()))
                .compareTo(new PrioritizedEvent(new JsonHolder("f", new JSONObject()))));
    }

    @Test
    public void eventsAreEqualByKey() throws Exception {
        assertEquals(event("a", 1), event("a", 7));
        assertNotEquals(event("a", 1), event("b", 1));
        // Two events with one key but different numbers collapse into a single set entry.
        assertEquals(1, new HashSet<>(Arrays.asList(event("a", 1), event("a", 7))).size());
        assertEquals("{\"\":3}", event("a", 3).toString());
    }
}
