/*
 * A worker thread that first takes a permit from the scheduler's semaphore and then drains a queue
 * of prioritized tasks. Non-urgent tasks run at background priority 10, and urgent ones run at the
 * thread's starting priority. When the queue is empty, the thread waits on its own lock for up to
 * 30 seconds, and wakeUp can end that wait early. If the queue is still empty afterwards, the
 * thread terminates, returning its permit and clearing the scheduler's worker or network
 * reference.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {
  public final BlockingQueue queue;
  public final Object lock;
  /**
   * Set by terminate so the permit is released and the reference cleared only once. This matters
   * because terminate is reached both from the idle exit and from the finally block.
   */
  public boolean finished = false;
  public final Scheduler scheduler;

  public SchedulerThread(Scheduler scheduler, String threadName, BlockingQueue blockingQueue) {
    this.scheduler = scheduler;
    Preconditions2.checkNotNull(blockingQueue);
    this.lock = new Object();
    this.queue = blockingQueue;
    this.setName(threadName);
  }

  public final void wakeUp() {
    synchronized(this.lock) {
      this.lock.notifyAll();
    }
  }

  public final void terminate() {
    Scheduler scheduler = this.scheduler;
    synchronized (scheduler.threadLock) {
      if (!finished) {
        // Returning the permit lets another scheduler thread get past its acquire.
        scheduler.threadPermits.release();

        scheduler.threadLock.notifyAll();
        if (this == scheduler.workerThread) {
          scheduler.workerThread = null;
        } else if (this == scheduler.networkThread) {
          scheduler.networkThread = null;
        } else {
          DiagnosticLog log = ((SchedulerHost) scheduler.host).log;
          SchedulerHost.ensureInitialized(log);
          log.error.log("Current scheduler thread is neither worker nor network");
        }
        finished = true;
      }
    }
  }

  @Override
  public final void run() {
    boolean semaphoreAcquired = false;

    // An interruption during acquire is logged and the acquire is retried, so no task runs before
    // a permit is held.
    while (!semaphoreAcquired) {
      try {
        scheduler.threadPermits.acquire();
        semaphoreAcquired = true;
      } catch (InterruptedException e) {
        DiagnosticLog log1 = ((SchedulerHost) scheduler.host).log;
        SchedulerHost.ensureInitialized(log1);
        log1.warning.logValue(e, String.valueOf(this.getName()).concat(" was interrupted"));
      }
    }

    try {
      // Read once before the loop, so an urgent task restores the original priority after a
      // background task has lowered it.
      int priority = android.os.Process.getThreadPriority(android.os.Process.myTid());

      while (true) {
        PrioritizedTask task1 = (PrioritizedTask) this.queue.poll();
        if (task1 != null) {
          int priority2;
          if (task1.urgent) {
            priority2 = priority;
          } else {
            // Set to background
            priority2 = 10;
          }

          // This single-argument form changes the priority of the calling thread, which is this
          // worker.
          android.os.Process.setThreadPriority(priority2);
          task1.run();
        } else {
          Object obj = this.lock;
          synchronized(obj) {
            // Rechecked under the lock that wakeUp uses, so a task queued with a wakeUp after the
            // poll is not slept through.
            if (this.queue.peek() == null) {
              this.scheduler.getClass();

              try {
                // Wait up to 30 seconds for new work
                obj.wait(30000L);
              } catch (InterruptedException e) {
                DiagnosticLog log2 = ((SchedulerHost) this.scheduler.host).log;
                SchedulerHost.ensureInitialized(log2);
                log2.warning.logValue(e, String.valueOf(this.getName()).concat(" was interrupted"));
              }
            }
          }

          obj = this.scheduler.threadLock;
          synchronized(obj) {
            // The final emptiness check runs while holding threadLock, the lock terminate also
            // takes. For other holders of that lock, the check and the shutdown therefore happen
            // as one step.
            if (this.queue.peek() == null) {
              this.terminate();
              return;
            }
          }
        }
      }
    } finally {
      // Also runs when a task throws, so the permit is still returned; after the idle exit,
      // finished makes this call do nothing.
      this.terminate();
    }
  }
}
