/*
 * Updates a shared ConnectivityMonitor's connected flag and alerts its listeners, with the order
 * of steps chosen by mode.
 */
package ads.mediation;

import java.util.HashSet;

public final class WorkerTask extends BaseTask {
    public final int mode;
    public final CallbackTask worker;

    public WorkerTask(CallbackTask task, int i) {
        super();
        this.mode = i;
        this.worker = task;
    }

    @Override
    public final void execute() {
        // Mode 0 clears the flag and then calls notifyListeners; the lock is released before
        // listeners are reached.
        switch (mode) {
            case 0: {
                ConnectivityMonitor monitor = (ConnectivityMonitor) this.worker.arg2;
                synchronized (monitor) {
                    monitor.connected = false;
                }
                ((ConnectivityMonitor) this.worker.arg2).notifyListeners();
                return;
            }
            case 1: {
                ConnectivityMonitor monitor = (ConnectivityMonitor) this.worker.arg2;
                synchronized (monitor) {
                    monitor.connected = true;
                }
                // Listeners are copied under the lock and called outside it, so a callback can
                // change the set without breaking the iteration.
                ConnectivityMonitor current = (ConnectivityMonitor) this.worker.arg2;
                HashSet snapshot;
                synchronized (current) {
                    snapshot = new HashSet(current.listeners);
                }
                for (Callback listener : (HashSet<Callback>) snapshot) {
                    listener.onConnected();
                }
                return;
            }
            default: {
                ((ConnectivityMonitor) this.worker.arg2).notifyListeners();
                ConnectivityMonitor monitor = (ConnectivityMonitor) this.worker.arg2;
                synchronized (monitor) {
                    monitor.connected = false;
                }
            }
        }
    }
}
