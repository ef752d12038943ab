/*
 * Deletes the file by name through Subscription, then finishes the activity. The outcome of
 * deleteFile is not read, so the screen closes after the call whatever it did, unless the call
 * throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.dorrizo.LogFileTabActivity;

/**
 * The OK of the log screen's "delete this log file" question: deletes the stored log file and
 * closes the screen that showed it.
 */
public final class DeleteConfirm implements Function0 {
    public final String fileName;
    public final LogFileTabActivity activity;

    public DeleteConfirm(String fileName, LogFileTabActivity activity) {
        this.fileName = fileName;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Subscription.deleteFile(this.fileName);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
