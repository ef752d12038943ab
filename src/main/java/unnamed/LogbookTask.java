/*
 * A Runnable that applies one log record to a LogbookView when run, so the update can be posted to
 * run later. Kind 0 calls showSubmitResultAtTop, kind 1 calls showSubmitResult, and any other kind
 * calls showEntries with false.
 */
package unnamed;

import se.dorrizo.LogbookView;

public final class LogbookTask implements Runnable {
    public final LogRecord entry;
    public final int kind;
    public final LogbookView view;

    public LogbookTask(LogbookView view, LogRecord entry, int kind) {
        this.kind = kind;
        this.view = view;
        this.entry = entry;
    }

    @Override
    public final void run() {
        int i = this.kind;
        LogRecord logRecord = this.entry;
        LogbookView logbookView = this.view;
        switch (i) {
            case 0:
                LogbookView.showSubmitResultAtTop(logbookView, logRecord);
                return;
            case 1:
                LogbookView.showSubmitResult(logbookView, logRecord);
                return;
            default:
                int i5 = LogbookView.defaultValue;
                logbookView.showEntries(logRecord, false);
                return;
        }
    }
}
