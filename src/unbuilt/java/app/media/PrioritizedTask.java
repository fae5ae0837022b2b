/*
 * A FutureTask ordered for a priority queue: urgent tasks sort before non-urgent ones, and within
 * the same urgency the sequence number decides. The sequence keeps creation order. A failed task
 * is logged with its errorMessage before FutureTask records the exception. The Callable
 * constructor uses a fixed message, and the Runnable one takes a caller's message and completes
 * with a null result.
 */
package app.media;

import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {

  public final String errorMessage;
  /**
   * Drawn from the counter shared through zzhz.k, so a later task gets a larger number and sorts
   * after earlier tasks of equal urgency.
   */
  public final long sequence = zzhz.k.getAndIncrement();
  public final zzhz owner;
  public final boolean urgent;

  public PrioritizedTask(zzhz owner, Callable callable, boolean urgent) {
    super(callable);
    this.owner = owner;
    errorMessage = "Task exception on worker thread";
    this.urgent = urgent;
    // Field initializers run before this body, so sequence is already set; reaching Long.MAX_VALUE
    // only logs, and the task is still created.
    if (sequence == Long.MAX_VALUE) {
      zzgu logger = ((zzic) owner.a).f;
      zzic.i(logger);
      logger.f.a("Tasks index overflow");
    }
  }

  @Override
  public final int compareTo(Object other) {
    PrioritizedTask task = (PrioritizedTask) other;
    // Urgency wins over sequence: an urgent task numbered 9 sorts before a non-urgent task
    // numbered 2.
    if (urgent != task.urgent) {
      // Urgent tasks sort first.
      return urgent ? -1 : 1;
    }
    if (sequence < task.sequence) {
      return -1;
    }
    if (sequence > task.sequence) {
      return 1;
    }
    zzgu logger = ((zzic) owner.a).f;
    zzic.i(logger);
    logger.g.b(sequence, "Two tasks share the same index. index");
    return 0;
  }

  @Override
  public final void setException(Throwable throwable) {
    zzgu logger = ((zzic) owner.a).f;
    zzic.i(logger);
    logger.f.b(throwable, errorMessage);
    super.setException(throwable);
  }

  public PrioritizedTask(zzhz owner, Runnable runnable, boolean urgent, String errorMessage) {
    super(runnable, null);
    this.owner = owner;
    this.errorMessage = errorMessage;
    this.urgent = urgent;
    if (sequence == Long.MAX_VALUE) {
      zzgu logger = ((zzic) owner.a).f;
      zzic.i(logger);
      logger.f.a("Tasks index overflow");
    }
  }
}
