/*
 * Process-wide registry of broadcast receivers indexed two ways. receiverFilters maps each
 * receiver to its list of IntentFilters, and actionReceivers maps each action to the
 * ReceiverRecords registered for it. getInstance creates the single instance lazily under a static
 * lock, bound to the application context. Unregistering a receiver removes its filter list, then
 * removes its records action by action, and drops any action left with no records. unregisterAll
 * clears the active flag and does this for each receiver.
 */
package ads.mediation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastRegistry {
    public static final Object lock = new Object();
    public static BroadcastRegistry instance;
    public static final String key = StringFog.decrypt("", "");
    public final Context context;
    public final HashMap receiverFilters = new HashMap();
    public final HashMap actionReceivers = new HashMap();
    public final ArrayList pendingBroadcasts;
    /**
     * Starts true and is set false only by unregisterAll.
     */
    public boolean active;

    public BroadcastRegistry(Context context) {
        this.active = true;
        this.pendingBroadcasts = new ArrayList();
        this.context = context;
        // Built with this registry and the main looper. The new object's reference is not kept in
        // any field here.
        new androidx.localbroadcastmanager.content.a_2(this, context.getMainLooper(), 1);
    }

    public static BroadcastRegistry getInstance(final Context context) {
        final Object lock = BroadcastRegistry.lock;
        synchronized (lock) {
            if (BroadcastRegistry.instance == null) {
                // Only the first caller's context is used, and only its application context, so
                // later calls get the same instance whatever context they pass.
                BroadcastRegistry.instance = new BroadcastRegistry(context.getApplicationContext());
            }
            return BroadcastRegistry.instance;
        }
    }

    public final synchronized void unregisterAll() {
        this.active = false;
        synchronized (this.receiverFilters) {
            // Iterates over a copy of the keys, because unregisterReceiver removes entries from
            // receiverFilters while the loop is running.
            for (final Object receiver : new HashMap(this.receiverFilters).keySet()) {
                this.unregisterReceiver((BroadcastReceiver) receiver);
            }
        }
    }

    public final void unregisterReceiver(final BroadcastReceiver broadcastReceiver) {
        synchronized (receiverFilters) {
            // Removing the entry first makes a second call for the same receiver, or a call for an
            // unknown one, return early.
            final ArrayList filters = (ArrayList) receiverFilters.remove(broadcastReceiver);
            if (filters == null) {
                return;
            }
            for (int i = 0; i < filters.size(); ++i) {
                final IntentFilter intentFilter = (IntentFilter) filters.get(i);
                for (int j = 0; j < intentFilter.countActions(); ++j) {
                    final String action = intentFilter.getAction(j);
                    final ArrayList records = (ArrayList) this.actionReceivers.get(action);
                    if (records != null) {
                        // Walks backward so that removing index k does not shift records that have
                        // not been checked yet.
                        for (int k = records.size() - 1; k >= 0; --k) {
                            // Compares by reference, so only records holding this exact receiver
                            // object are removed.
                            if (((ReceiverRecord) records.get(k)).receiver == broadcastReceiver) {
                                records.remove(k);
                            }
                        }
                        // Actions with no receivers left are removed so that actionReceivers holds
                        // only actions that still have listeners.
                        if (records.size() <= 0) {
                            this.actionReceivers.remove(action);
                        }
                    }
                }
            }
        }
    }

    /** A receiver with the filter that it was registered under; actionReceivers lists these by action. */
    public static final class ReceiverRecord {
        public IntentFilter filter;
        public BroadcastReceiver receiver;
    }
}
