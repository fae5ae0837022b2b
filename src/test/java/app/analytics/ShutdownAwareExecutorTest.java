/*
 * Checks closing a one-thread executor. close waits for all queued tasks to finish. If the closing
 * thread is interrupted while waiting, the running task is interrupted, the executor still
 * terminates and the closer's interrupt flag is set again.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ShutdownAwareExecutorTest {

    private static ShutdownAwareExecutor newExecutor() {
        return new ShutdownAwareExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    @Test
    public void closeReturnsOnceQueuedWorkIsDone() {
        AtomicInteger done = new AtomicInteger();
        // Five 20 ms tasks on one thread take about 100 ms, and the count reaches 5 only if close
        // has waited for all of them.
        try (ShutdownAwareExecutor executor = newExecutor()) {
            for (int i = 0; i < 5; i++) {
                executor.execute(() -> {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                    done.incrementAndGet();
                });
            }
        }
        assertEquals(5, done.get());
    }

    @Test
    public void closeKeepsTheInterruptWhenInterruptedWhileWaiting() throws Exception {
        ShutdownAwareExecutor executor = newExecutor();
        CountDownLatch started = new CountDownLatch(1);
        AtomicBoolean workInterrupted = new AtomicBoolean();
        executor.execute(() -> {
            started.countDown();
            try {
                Thread.sleep(60_000);
            } catch (InterruptedException e) {
                workInterrupted.set(true);
            }
        });
        // Waits until the task is sleeping, so that close is certain to block on it.
        started.await();
        AtomicBoolean interruptKept = new AtomicBoolean();
        Thread closer = new Thread(() -> {
            executor.close();
            interruptKept.set(Thread.currentThread().isInterrupted());
        });
        closer.start();
        // Gives close time to start waiting before the interrupt arrives. The join is bounded, so
        // a hang fails the asserts instead of stalling.
        Thread.sleep(100);
        closer.interrupt();
        closer.join(10_000);
        assertTrue(executor.isTerminated());
        assertTrue(workInterrupted.get());
        assertTrue(interruptKept.get());
    }
}
