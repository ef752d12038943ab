/*
 * A finite progress view that holds a log file reader, a weak link to the screen showing the read,
 * a skipped flag and a read date. The constructor marks an action as pending, queues PostRunnable
 * variant 0, and offers a "Skip old" action. noHistoryLimit is read from the display settings
 * once, when the view is created.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.Date;

import unnamed.AppActionDispatcher;
import unnamed.AppSettings;
import unnamed.PostRunnable;
import unnamed.SysInfoLogReader;

public final class LogfileReadView extends FiniteProgressViewInverted {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int defaultValue = 0;
    public static final int STABLE = 0;
    public SysInfoLogReader logFileReader;
    /** The log screen that shows the read (LogFileTabActivity). */
    public WeakReference activityRef;
    public boolean skipped;
    public Date readDate;
    /**
     * True only when the stored getCinkRate value is negative. It is read once, at construction,
     * so later changes to the setting do not affect this view.
     */
    public final boolean noHistoryLimit = AppSettings.loadDisplaySettings().getCinkRate() < 0;

    public LogfileReadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.actionPending = true;
        // post defers the runnable to the view's message queue, so it runs after the constructor
        // has returned.
        post(new PostRunnable(this, 0));
        postAction("Skip old", new AppActionDispatcher(20, this));
    }

    public final SysInfoLogReader getLogFileReader() {
        return this.logFileReader;
    }

    public final void setLogFileReader(SysInfoLogReader logFileReader) {
        this.logFileReader = logFileReader;
    }
}
