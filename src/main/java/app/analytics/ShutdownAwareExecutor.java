/*
 * Shuts a thread pool down from try-with-resources and blocks until all its tasks have finished.
 * close() calls shutdown, then waits in a loop until the pool terminates. On the first
 * interruption it moves to shutdownNow, and once the pool is done it sets the thread's interrupt
 * flag again.
 */
package app.analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This is a convenience class that implements the {@link AutoCloseable} interface with the nuance
 * that {@link #close()} is also resilient to being interrupted.
 */
public final class ShutdownAwareExecutor
        extends ThreadPoolExecutor
        implements AutoCloseable {

    public ShutdownAwareExecutor(
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    public final void close() {
        if ((Object) this == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = isTerminated();
        if (terminated) {
            return;
        }

        shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Only the first interruption calls shutdownNow; later ones are swallowed and the
                // loop keeps waiting until the pool really terminates.
                if (!interrupted) {
                    shutdownNow();
                    interrupted = true;
                }
            }
        }

        // Catching InterruptedException clears the thread's interrupt status, so it is set again
        // here for callers to see.
        if (interrupted) {
            Thread.currentThread()
                  .interrupt();
        }
    }
}
