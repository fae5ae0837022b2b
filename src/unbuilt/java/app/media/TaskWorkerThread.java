/*
 * Worker thread that drains a BlockingQueue of PrioritizedTask until it stays empty. It first
 * blocks in owner.j.acquire(), and shutdown releases owner.j. While idle, it waits on lock for up
 * to 30 seconds. If the queue is still empty under owner.i, it shuts down and clears its slot in
 * owner.c or owner.d.
 */
package app.media;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import java.util.concurrent.BlockingQueue;

  public final class TaskWorkerThread extends Thread {

    public final Object lock;
    public final BlockingQueue queue;
    public final zzhz owner;
    public boolean stopped = false;

    public TaskWorkerThread(zzhz owner, String name, BlockingQueue queue) {
      this.owner = owner;
      Preconditions.i(queue);
      this.lock = new Object();
      this.queue = queue;
      setName(name);
    }

    public final void shutdown() {
      synchronized (owner.i) {
        // The stopped flag makes the body run once, so the call before return and the one in
        // finally release owner.j only once.
        if (!this.stopped) {
          owner.j.release();
          owner.i.notifyAll();
          if (this == owner.c) {
            owner.c = null;
          } else if (this == owner.d) {
            owner.d = null;
          } else {
            zzgu logger = ((zzic) owner.a).f;
            zzic.i(logger);
            logger.f.a("Current scheduler thread is neither worker nor network");
          }
          this.stopped = true;
        }
      }
    }

    @Override
    public final void run() {
      boolean acquired = false;
      // Interruptions are logged and the acquire is retried, so the thread never runs tasks
      // without first acquiring owner.j.
      while (!acquired) {
        try {
          owner.j.acquire();
          acquired = true;
        } catch (InterruptedException e) {
          zzgu logger = ((zzic) owner.a).f;
          zzic.i(logger);
          logger.i.b(e, String.valueOf(getName()).concat(" was interrupted"));
        }
      }
      try {
        int priority = Process.getThreadPriority(Process.myTid());
        while (true) {
          PrioritizedTask prioritizedTask = (PrioritizedTask) queue.poll();
          if (prioritizedTask != null) {
            // Non-urgent tasks run at priority 10, Android's background level; urgent ones get
            // back the priority read before the loop.
            Process.setThreadPriority((true != prioritizedTask.urgent ? 10 : priority));
            prioritizedTask.run();
          } else {
            synchronized (lock) {
              // Checked under lock so a task queued after the failed poll is not slept on; an
              // interrupted wait is logged and falls through to the final emptiness check.
              if (queue.peek() == null) {
                owner.getClass();
                try {
                  lock.wait(30000);
                } catch (InterruptedException e2) {
                  zzgu logger2 = ((zzic) owner.a).f;
                  zzic.i(logger2);
                  logger2.i.b(e2, String.valueOf(getName()).concat(" was interrupted"));
                }
              }
            }
            synchronized (owner.i) {
              if (this.queue.peek() == null) {
                shutdown();
                return;
              }
            }
          }
        }
      } finally {
        shutdown();
      }
    }
  }
