/*
 * Registers itself for a connectivity broadcast on the application context as soon as it is built.
 * Each received intent is handed to a CallbackTask through TaskDispatcher. The connected flag and
 * the listener set are read under this object's monitor. isNetworkConnected reports whether the
 * platform's active network is connected, and logs its type name when it is.
 */
package ads.mediation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashSet;
import java.util.Iterator;

public final class ConnectivityMonitor extends BroadcastReceiver
{
    public static final String TAG;
    /**
     * The application context is used so the registration is not tied to an Activity's lifetime.
     */
    public final Context appContext;
    public boolean connected;
    public final HashSet listeners;
    
    static {
        TAG = StringFog.decrypt("", "");
    }
    
    public ConnectivityMonitor(final Context context) {
        this.connected = false;
        this.listeners = new HashSet();
        this.appContext = context.getApplicationContext();
        Logger.debug(ConnectivityMonitor.TAG, StringFog.decrypt("", ""));
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt("", ""));
        this.appContext.registerReceiver(this, intentFilter);
    }
    
    /**
     * Static, and it never reads the monitor argument; only the context matters. A null context or
     * no active network gives false.
     */
    public static boolean isNetworkConnected(final ConnectivityMonitor connectivityMonitor, final Context context) {
        NetworkInfo activeNetworkInfo;
        if (context != null) {
            activeNetworkInfo = ((ConnectivityManager)context.getSystemService(StringFog.decrypt("", ""))).getActiveNetworkInfo();
        }
        else {
            activeNetworkInfo = null;
        }
        // Only a connected active network returns true and logs. A network that is present but not
        // connected returns false without logging.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            final String tag = ConnectivityMonitor.TAG;
            final StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""));
            sb.append(activeNetworkInfo.getTypeName());
            sb.append(StringFog.decrypt("", ""));
            Logger.info(tag, sb.toString());
            return true;
        }
        return false;
    }
    
    public final void notifyListeners() {
        HashSet set;
        synchronized (this) {
            // The set is copied under the lock and then walked outside it, so other threads can
            // change listeners during the walk.
            set = new HashSet(this.listeners);
        }
        final Iterator<Callback> iterator = (Iterator<Callback>)set.iterator();
        while (iterator.hasNext()) {
            iterator.next().getClass();
        }
    }
    
    /**
     * Reads the flag under this object's monitor, the same lock notifyListeners takes for the set.
     */
    public final synchronized boolean isConnected() {
        return this.connected;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The intent and context are passed to a CallbackTask with code 4, so the work runs
        // through TaskDispatcher instead of inside onReceive.
        TaskDispatcher.submit(new CallbackTask(this, intent, context, 4));
    }
}
