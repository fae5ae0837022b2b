/*
 * A callback whose kind chooses one of two paths. Each path first removes this callback from a
 * ConnectivityMonitor's listener list and then resumes deferred work. Kind 0 reruns a receiver
 * event on its own thread unless the registry has stopped. Any other kind passes a retry request
 * and its callback back to the RetryHandler.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeferredTask implements Callback {
    public final Object first;
    public final int kind;
    public final BaseTask owner;
    public final Object second;

    public DeferredTask(BaseTask owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override // ads.mediation.Callback
    public final void run() {
        // The fields are cast according to kind: the owner is an EventTask with ReceiverEvent and
        // ReceiverCallback for 0, and a RetryTask with RetryRequest and RetryCallback otherwise. A
        // mismatched set throws ClassCastException.
        switch (this.kind) {
            case 0:
                ConnectivityMonitor connectivityMonitor = ((ReceiverRegistry) ((EventTask) this.owner).arg2).monitor;
                // The removal synchronizes on the monitor, so it does not interleave with other
                // code that locks the monitor while using its listener list.
                synchronized (connectivityMonitor) {
                    connectivityMonitor.listeners.remove(this);
                }
                ReceiverRegistry registry = (ReceiverRegistry) ((EventTask) this.owner).arg2;
                ReceiverEvent event = (ReceiverEvent) this.first;
                ReceiverCallback callback = (ReceiverCallback) this.second;
                // Once the registry is stopped, the event is only logged and not run.
                if (registry.stopped) {
                    SdkLog.log(ReceiverRegistry.TAG, StringFog.decrypt("", ""));
                } else {
                    EventTask task = new EventTask(registry, event, callback, 6);
                    try {
                        // A new single-thread executor runs the task. Calling shutdown lets that
                        // task finish and then releases the thread. A failure while starting it is
                        // logged and not rethrown.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(task);
                        executor.shutdown();
                    } catch (Throwable e) {
                        BaseBridge.logError(Threads.TAG, StringFog.decrypt("", ""), e, false);
                    }
                }
                return;
            default:
                ConnectivityMonitor connectivityMonitor2 = ((RetryHandler) ((RetryTask) this.owner).handler).registry.monitor;
                synchronized (connectivityMonitor2) {
                    connectivityMonitor2.listeners.remove(this);
                }
                ((RetryHandler) ((RetryTask) this.owner).handler).handle((RetryRequest) this.first, (RetryCallback) this.second);
                return;
        }
    }
}
