/*
 * Bundles executors, a scheduler, a task queue, policies and numeric limits into one settings
 * object whose fields are fixed at construction.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class ExecutorConfig {
    /**
     * This executor and backgroundExecutor come from the same factory and differ only in the
     * boolean flag passed.
     */
    public final ExecutorService executor = DefaultSettings.newExecutor(false);
    public final Scheduler scheduler = SchedulerFactory.instance;
    public final ExecutorService backgroundExecutor = DefaultSettings.newExecutor(true);
    public final TaskQueue taskQueue = new TaskQueue(7);
    public final Policy primaryPolicy = Policy.PRIMARY;
    public final Policy secondaryPolicy = Policy.SECONDARY;
    public final DefaultFactory defaultFactory = new DefaultFactory(13);
    public final int level;
    public final int upperBound;
    public final int limit;
    public final int count;
    public final boolean enabled;
    public final Policy customPolicy;

    public ExecutorConfig(MultiModeHelper multiModeHelper) {
        this.level = 4;
        // Integer.MAX_VALUE leaves this bound effectively open.
        this.upperBound = Integer.MAX_VALUE;
        // The limit is 10 on API level 23 and 20 on every other level.
        this.limit = Build.VERSION.SDK_INT == 23 ? 10 : 20;
        this.count = 8;
        this.enabled = true;
        this.customPolicy = new Policy(18);
    }
}
