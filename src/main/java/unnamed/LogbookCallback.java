/*
 * A one-argument callback for LogbookActivity whose constructor kind chooses the handling. Kind 0
 * treats the argument as a LogRecord: it posts an ActionRunnableApp of kind 13 to the UI thread,
 * sets hasEditAccess and rebuilds the options menu. Any other kind treats the argument as
 * ErrorInfo and posts a LogbookErrorRunnable. Both branches return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.LogbookActivity;

public final class LogbookCallback implements Function1 {
    public final int kind;
    public final LogbookActivity activity;

    public LogbookCallback(LogbookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int k = this.kind;
        Unit unit = Unit.INSTANCE;
        LogbookActivity activity = this.activity;
        switch (k) {
            case 0:
                LogRecord input = (LogRecord) obj;
                int temp = activity.defaultIndex;
                // The getClass() call makes a null argument fail with NullPointerException before
                // anything is posted.
                input.getClass();
                activity.runOnUiThread(new ActionRunnableApp(13, activity, input));
                activity.hasEditAccess = true;
                activity.invalidateOptionsMenu();
                break;
            default:
                ErrorInfo e = (ErrorInfo) obj;
                int k2 = activity.defaultIndex;
                e.getClass();
                activity.runOnUiThread(new LogbookErrorRunnable(activity, e, 3));
                break;
        }
        return unit;
    }
}
