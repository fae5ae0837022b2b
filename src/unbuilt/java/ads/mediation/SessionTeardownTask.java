/*
 * Runs one of three jobs on an SdkCore, chosen by phase. Phase 0 marks the config loaded, runs the
 * deferred setter, and notifies the pending listeners and then the ready listeners, clearing only
 * the pending list. Phase 1 reports an init error when there is no network connection or when the
 * config has not loaded. Any other phase clears both listener lists and drops the deferred setter.
 * The configLoaded flag and the network field are accessed while holding the owner's monitor.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class SessionTeardownTask extends BaseTask {
    public final int phase;
    public final SdkCore owner;

    public SessionTeardownTask(SdkCore owner, int phase) {
        this.phase = phase;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch (this.phase) {
            case 0: {
                // The flag is set before any listener runs, so code called from onReady already
                // sees the config as loaded.
                synchronized (owner) {
                    owner.configLoaded = true;
                }
                DeferredFlagSetter deferredFlagSetter = this.owner.deferredSetter;
                if (deferredFlagSetter != null) {
                    deferredFlagSetter.run();
                }
                // Iterates over a snapshot so that listeners which change the owner's lists during
                // onReady do not disturb this loop.
                ArrayList pending = new ArrayList<>(this.owner.pendingListeners);
                int size = pending.size();
                for (int i = 0; i < size; i++) {
                    ((ReadyListener) pending.get(i)).onReady();
                }
                // Pending listeners are notified once and then dropped, while readyListeners stay
                // registered for later notifications.
                this.owner.pendingListeners.clear();
                ArrayList list = new ArrayList<>(this.owner.readyListeners);
                int size2 = list.size();
                for (int i = 0; i < size2; i++) {
                    ((ReadyListener) list.get(i)).onReady();
                }
                return;
            }
            case 1: {
                NetworkState network;
                synchronized (owner) {
                    network = owner.network;
                }
                // Connectivity is checked first, so a missing connection is reported as such even
                // when the config has also not loaded.
                boolean connected = network.monitor.isConnected();
                SdkCore core = this.owner;
                if (!connected) {
                    SessionHolder holder = (SessionHolder) core.initTask.callback.holder;
                    SessionHolder.reportInitError(holder.initListener, ISAdQualityInitError.NO_NETWORK_CONNECTION, StringFog.decrypt("", ""));
                } else {
                    boolean loaded;
                    synchronized (core) {
                        loaded = core.configLoaded;
                    }
                    // A timeout is reported only when connected and the config is still not
                    // loaded. Nothing is reported when it has loaded.
                    if (!loaded) {
                        SessionHolder holder = (SessionHolder) this.owner.initTask.callback.holder;
                        SessionHolder.reportInitError(holder.initListener, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, StringFog.decrypt("", ""));
                    }
                }
                return;
            }
            default: {
                owner.pendingListeners.clear();
                owner.readyListeners.clear();
                owner.deferredSetter = null;
                return;
            }
        }
    }
}
