/*
 * Sends debug messages to the Android log under the caller's tag.
 */
package ads.mediation;

import android.util.Log;

public abstract class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
