/*
 * Callback that takes a base file name and saves the log under that name plus ".eventlog". It then
 * updates the activity: on failure it shows a dialog with the error message; on success it records
 * the file name, retitles the activity and rebuilds its options menu.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.LogFileTabActivity;

public final class LogSaveHandler implements Function1 {
    /**
     * Only 0 picks the first switch branch; any other value picks the default one.
     */
    public final int mode;
    public final LogResult logFile;
    public final LogFileTabActivity activity;

    public LogSaveHandler(LogResult logResult, LogFileTabActivity logFileTabActivity, int mode) {
        this.mode = mode;
        this.logFile = logResult;
        this.activity = logFileTabActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String; a null name fails at concat.
        String str = (String) obj;
        // both variants save the log file the same way
        switch (this.mode) {
            case 0: {
                // static reads that force class initialization
                int i = LogFileTabActivity.initMarker;
                int j = Subscription.initMarker;
                // A non-null result means the write failed and null means success. Example: the
                // name "trip" is written as "trip.eventlog".
                ErrorInfo writeLogFile = Subscription.writeLogFile(this.logFile, str.concat(".eventlog"));
                if (writeLogFile != null) {
                    this.activity.showOkDialog(null, "Failed to save log file", writeLogFile.message);
                } else {
                    // The stored name keeps the suffix, so the title is built from
                    // "trip.eventlog", not "trip".
                    this.activity.logFileName = str.concat(".eventlog");
                    this.activity.setTitle(Subscription.titleFor(str.concat(".eventlog")));
                    this.activity.invalidateOptionsMenu();
                }
                // Returns Unit because the handler is used as a Kotlin function with no result.
                return Unit.INSTANCE;
            }
            default: {
                // static reads that force class initialization
                int i = LogFileTabActivity.initMarker;
                int j = Subscription.initMarker;
                ErrorInfo writeLogFile = Subscription.writeLogFile(this.logFile, str.concat(".eventlog"));
                if (writeLogFile != null) {
                    this.activity.showOkDialog(null, "Failed to save log file", writeLogFile.message);
                } else {
                    this.activity.logFileName = str.concat(".eventlog");
                    this.activity.setTitle(Subscription.titleFor(str.concat(".eventlog")));
                    this.activity.invalidateOptionsMenu();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
