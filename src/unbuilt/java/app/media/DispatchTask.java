/*
 * Wraps one parcelable payload, a zzr parameter object and an allowNull flag into a Runnable that
 * hands them to a zznl client. When run, it reads the client's binder field `d`; if that is null
 * it logs a discard message and drops the data, otherwise it calls `c0` with the binder, the
 * payload (or null) and the parameters, then calls `X()`. The `type` value only decides which
 * payload class the cast expects and which log message is used; the three branches are otherwise
 * identical.
 */
package app.media;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;

public final class DispatchTask implements Runnable {
    /**
     * 0 casts the payload to zzpl, 1 casts it to zzbh, and every other value, including the 2 set
     * by the four-argument constructor, casts it to zzah.
     */
    public final int type;
    public final zzr params;
    /**
     * When true, `c0` receives null instead of the payload, so the stored payload is never cast or
     * read.
     */
    public final boolean allowNull;
    public final AbstractSafeParcelable parcelable;
    public final zznl service;

    /**
     * Fixes `type` at 2, so this task always takes the default branch, and it is the only
     * constructor that rejects a null service up front.
     */
    public DispatchTask(zznl service, zzr params, boolean allowNull, zzah parcelable) {
        this.type = 2;
        this.params = params;
        this.allowNull = allowNull;
        this.parcelable = parcelable;
        Objects.requireNonNull(service);
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                zznl client = this.service;
                zzgb binder = client.d;
                // The binder is read when the task runs, not when it is built, so a binder set or
                // cleared in between decides the outcome; a null binder loses the payload after
                // the log line.
                if (binder == null) {
                    zzgu logger = ((zzic) client.a).f;
                    zzic.i(logger);
                    logger.f.a("Discarding data. Failed to set user property");
                } else {
                    // With allowNull false, a payload of another class fails here with
                    // ClassCastException before `c0` is reached.
                    client.c0(binder, this.allowNull ? null : (zzpl) this.parcelable, this.params);
                    client.X();
                }
                return;
            }
            case 1: {
                zznl client = this.service;
                zzgb binder = client.d;
                if (binder == null) {
                    zzgu logger = ((zzic) client.a).f;
                    zzic.i(logger);
                    logger.f.a("Discarding data. Failed to send event to service");
                } else {
                    client.c0(binder, this.allowNull ? null : (zzbh) this.parcelable, this.params);
                    client.X();
                }
                return;
            }
            default: {
                zznl client = this.service;
                zzgb binder = client.d;
                if (binder == null) {
                    zzgu logger = ((zzic) client.a).f;
                    zzic.i(logger);
                    logger.f.a("Discarding data. Failed to send conditional user property to service");
                } else {
                    client.c0(binder, this.allowNull ? null : (zzah) this.parcelable, this.params);
                    client.X();
                }
                return;
            }
        }
    }

    /**
     * Takes any `type` and does no null check on `service`, so a null service only fails later
     * inside `run` with a NullPointerException.
     */
    public DispatchTask(zznl service, zzr params, boolean allowNull, AbstractSafeParcelable parcelable, int type) {
        this.type = type;
        this.params = params;
        this.allowNull = allowNull;
        this.parcelable = parcelable;
        this.service = service;
    }
}
