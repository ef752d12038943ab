/*
 * A TimerTask runs on the timer's own thread, so run only hands FirmwareActivity.updateStatusText
 * to the UI thread through runOnUiThread. No view is touched from the timer thread.
 */
package unnamed;

import java.util.TimerTask;

import se.dorrizo.FirmwareActivity;

/**
 * The software screen's status poll (every 3 s while it is shown): refreshes the "Software
 * updated ..." text and the button on the UI thread. The kind is the call site's number (4).
 */
public final class IndexedTimerTask extends TimerTask {
    public final int kind;
    public final FirmwareActivity activity;

    public IndexedTimerTask(int kind, FirmwareActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FirmwareActivity activity = this.activity;
        activity.runOnUiThread(activity::updateStatusText);
    }
}
