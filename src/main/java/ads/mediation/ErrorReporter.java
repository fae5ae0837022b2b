package ads.mediation;

import android.util.Log;

public abstract class ErrorReporter {

    /** Logs an error with its cause; details, where given, follow the message. */
    public static void report(String tag, String message, Throwable error, Object details) {
        Log.e(tag, details == null ? message : message + " " + details, error);
    }
}
