/*
 * Captures a session owner, a key, a persist flag and an item list, so AdUnitSession.process can
 * run later as a background task.
 */
package ads.mediation;

import java.util.ArrayList;

public final class DeferredRequestTask extends BackgroundTask
{
    public final ArrayList items;
    public final String key;
    public final AdRequestContext owner;
    public final boolean persist;
    
    public DeferredRequestTask(final AdRequestContext owner, final String key, final boolean persist, final ArrayList items) {
        this.owner = owner;
        this.key = key;
        this.persist = persist;
        this.items = items;
    }
    
    @Override
    public final void run() {
        // owner.payload must be an AdUnitSession. The third argument is always false, while
        // persist and items come from construction.
        AdUnitSession.process((AdUnitSession) this.owner.payload, this.key, false, this.persist, this.items);
    }
}
