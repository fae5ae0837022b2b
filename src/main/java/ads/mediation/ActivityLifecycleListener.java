/*
 * Callback contract notified when an Activity starts and when it stops.
 */
package ads.mediation;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
