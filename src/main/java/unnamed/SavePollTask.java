/*
 * Runs on the timer's thread and, on each tick, decides whether a save still needs resending. It
 * stops itself when the page has no activity, no callback is waiting, settings are null, or
 * settings now point at another column. Otherwise it hands the resend to the UI thread.
 */
package unnamed;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Polls an unanswered save of a packet parameter page (PayloadParamsFragment): while the save of
 * column is still waiting for its answer (pendingCallback set) it is sent again; saveChanges then
 * replaces this timer with a new one. Stops when the page is gone, answered, or shows other data.
 */
public final class SavePollTask extends TimerTask {
    public final PayloadParamsFragment fragment;
    public final ColumnType column;

    public SavePollTask(PayloadParamsFragment fragment, ColumnType column) {
        this.fragment = fragment;
        this.column = column;
    }

    @Override
    public final void run() {
        final PayloadParamsFragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // firstOrNull is compared by identity with the column this task was made for, so a page
        // switched to other data stops the old poll.
        if (activity == null || fragment.pendingCallback == null || fragment.settings == null
                || ByteConverters.firstOrNull(fragment.settings) != this.column) {
            // cancel() ends this timer task; the page later schedules a new task if it needs one.
            cancel();
            return;
        }
        // saveChanges touches the page's views, so it is posted to the UI thread rather than run
        // on the timer thread.
        activity.runOnUiThread(fragment::saveChanges);
    }
}
