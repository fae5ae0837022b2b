/*
 * Mutable holder of a position and several collections, with hasPending telling whether work
 * remains.
 */
package ads.mediation;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PendingState
{
    public int position;
    public Object cache;
    public List items;
    public Object extras;
    public Object headers;
    public Object pending;
    
    public PendingState() {
        this.position = 0;
        this.items = Collections.emptyList();
        this.cache = Collections.emptyList();
        this.extras = Collections.emptyMap();
        this.headers = Collections.emptyList();
        this.pending = Collections.emptyList();
    }
    
    /**
     * Leaves every field at its Java default, so items and extras start null and must be set
     * before hasPending is called.
     */
    public PendingState(int i) {
    }
    
    /**
     * True while position has not reached the end of items, or while the extras map has any entry.
     * For example, position 2 with three items gives true even with empty extras.
     */
    public boolean hasPending() {
        return this.position < this.items.size() || !((Map)this.extras).isEmpty();
    }
}
