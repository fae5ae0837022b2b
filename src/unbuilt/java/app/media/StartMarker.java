/*
 * Captures a name with a SystemClock.elapsedRealtime reading taken at construction, a monotonic
 * time that counts deep sleep and ignores wall-clock changes.
 */
package app.media;

import android.os.SystemClock;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzpg;

public final class StartMarker {
    public final long startTimeMillis;
    public final String name;

    public StartMarker(zzpg context, String name) {
        this.name = name;
        ((DefaultClock) context.t()).getClass();
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }
}
