/*
 * Makes Executor into two places to run work. Pool hands each Runnable to a cached thread pool,
 * and Main posts it to a handler on the main looper. post is a final alias for execute, so callers
 * may use either.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Where a piece of work runs: a background pool or the main thread. */
public abstract class Dispatcher implements Executor {

    public final void post(Runnable runnable) {
        execute(runnable);
    }

    /** Runs work on a shared pool of background threads. */
    public static final class Pool extends Dispatcher {
        /**
         * A cached pool creates threads on demand and reuses idle ones, so work never waits for a
         * free thread. Each Pool instance owns its own pool.
         */
        private final ExecutorService pool = Executors.newCachedThreadPool();

        @Override
        public void execute(Runnable runnable) {
            this.pool.execute(runnable);
        }
    }

    /** Runs work on the main thread, later in its queue. */
    public static final class Main extends Dispatcher {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // Posting queues the runnable even when called on the main thread, so it runs after
            // the current message finishes.
            this.handler.post(runnable);
        }
    }
}
