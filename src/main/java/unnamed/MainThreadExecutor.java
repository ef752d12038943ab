/*
 * Executor whose defaultOrder field picks the route for each runnable. 0 and any unlisted value
 * post to a LooperHandler, 1 hands a WrappedRunnable to another Executor, 2 posts to a Handler
 * held as a StoreSized payload, and 3 schedules on a service's TaskScheduler after
 * checkInitialized. The no-argument constructor uses 4, which takes the default branch and posts
 * to a handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int defaultOrder;
    public final Object get;

    public MainThreadExecutor() {
        this.defaultOrder = 4;
        LooperHandler handler = new LooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.get = handler;
    }

    public MainThreadExecutor(int mode, Object target) {
        this.defaultOrder = mode;
        this.get = target;
    }

    public MainThreadExecutor(Looper looper) {
        this.defaultOrder = 0;
        this.get = new LooperHandler(looper, 4);
    }

    @Override
    public void execute(Runnable runnable) {
        switch (this.defaultOrder) {
            case 0:
                ((LooperHandler) this.get).post(runnable);
                return;
            case 1:
                ((Executor) this.get).execute(new WrappedRunnable(runnable, 0));
                return;
            case 2:
                ((Handler) ((StoreSized) this.get).payload).post(runnable);
                return;
            case 3:
                TaskScheduler scheduler = ((ServiceComponent) ((ServiceHolder) this.get).service).scheduler;
                ServiceComponent.checkInitialized(scheduler);
                scheduler.schedule(runnable);
                return;
            default:
                ((LooperHandler) this.get).post(runnable);
        }

    }
}
