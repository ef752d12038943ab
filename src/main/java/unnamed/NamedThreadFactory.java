package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that creates named threads at maximum priority.
 */
public final class NamedThreadFactory implements ThreadFactory {
  public final String threadName;

  public NamedThreadFactory(String threadName) {
    this.threadName = threadName;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, threadName);
    thread.setPriority(Thread.MAX_PRIORITY);
    return thread;
  }
}
