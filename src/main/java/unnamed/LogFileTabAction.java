/*
 * Callback bound to a log file activity and a fixed index: index 2 refreshes the log, and every
 * other index finishes the activity.
 */
package unnamed;

import kotlin.Unit;

import se.dorrizo.LogFileTabActivity;

public final class LogFileTabAction implements ActionCallback {
    public final LogFileTabActivity activity;
    public final int index;

    public LogFileTabAction(LogFileTabActivity logFileTabActivity, int i) {
        this.index = i;
        this.activity = logFileTabActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;

        LogFileTabActivity activity = this.activity;

        // Cases 0, 1 and the default all finish the activity; only index 2 keeps it open. Each
        // branch returns Unit.
        switch (i) {
            case 0:
                activity.finish();
                return unit;
            case 1:
                activity.finish();
                return unit;
            case 2:
                activity.refreshLog();
                return unit;
            default:
                activity.finish();
                return unit;
        }
    }
}
