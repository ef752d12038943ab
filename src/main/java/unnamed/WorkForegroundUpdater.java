/*
 * Holds what a foreground update needs: the background executor, the foreground notifier, and the
 * work spec store taken from the given WorkDatabase.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
    public final ForegroundNotifier foregroundProcessor;

    public final WorkSpecStore workSpecDao;
    public final BackgroundExecutor taskExecutor;

    static {
        // The static block runs once when the class loads and registers the log tag.
        WorkLogger.tagFor("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, BackgroundExecutor taskExecutor, ForegroundNotifier foregroundProcessor) {
        this.taskExecutor = taskExecutor;
        this.foregroundProcessor = foregroundProcessor;
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
