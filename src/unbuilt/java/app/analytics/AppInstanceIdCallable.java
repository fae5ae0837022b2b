/*
 * Runs one of two measurement requests on a caller's thread for the given FirebaseAnalytics
 * instance. Each builds a zzcm receiver and submits it inside a b2_2 task.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzez;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable<Object> {

    public final FirebaseAnalytics analytics;
    public final int kind;

    public AppInstanceIdCallable(FirebaseAnalytics analytics, int kind) {
        this.kind = kind;
        this.analytics = analytics;
    }

    // Both requests wait up to two minutes for the measurement service to answer.
    @Override
    public final Object call() {
        switch (kind) {
            // Kind 0 uses selector 5 and returns the y0 result unchanged.
            case 0: {
                zzez measurement = analytics.zza();
                zzcm receiver = new zzcm();
                measurement.c(new b2_2(measurement, receiver, 5, false));
                return receiver.y0(120000L);
            }
            // Any kind other than 0 uses selector 6 and returns z0's result converted to Long by
            // zzcm.A0.
            default: {
                zzez measurement = analytics.zza();
                zzcm receiver = new zzcm();
                measurement.c(new b2_2(measurement, receiver, 6, false));
                return (Long) zzcm.A0(Long.class, receiver.z0(120000L));
            }
        }
    }
}
