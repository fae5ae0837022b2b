/*
 * Callback that asks the EventDispatcher to schedule a flush, passing false, each time it is
 * called.
 */
package ads.mediation;

public final class PausableCallback implements Callback
{
    public final EventDispatcher lifecycle;
    
    public PausableCallback(final EventDispatcher lifecycle) {
        this.lifecycle = lifecycle;
    }
    
    @Override
    public final void call() {
        this.lifecycle.scheduleFlush(false);
    }
}
