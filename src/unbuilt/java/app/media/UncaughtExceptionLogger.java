/*
 * Logs any uncaught throwable through the zzgu logger reached from owner.a. It is tagged with the
 * name given at construction, not the failing thread's name. It is synchronized, so concurrent
 * reports run one at a time.
 */
package app.media;

import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

  public final zzhz owner;
  public final String threadName;

  public UncaughtExceptionLogger(zzhz owner, String threadName) {
    this.owner = owner;
    this.threadName = threadName;
  }

  @Override
  public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
    zzgu logger = ((zzic) owner.a).f;
    zzic.i(logger);
    logger.f.b(throwable, threadName);
  }
}
