/*
 * Counts down a given number of milliseconds, ticking every second but doing nothing on ticks.
 * When it finishes, it reports a "Timed-out" error with its label to the activity found through
 * the stored activity's timerOwner reference.
 */
package unnamed;

import android.os.CountDownTimer;

import java.lang.ref.Reference;

import se.dorrizo.CibesTeachActivity;

public final class TeachTimeoutTimer extends CountDownTimer {

    public final CibesTeachActivity activity;

    public final String label;

    /**
     * l is the total countdown in milliseconds; the 1000 ms tick interval only drives onTick,
     * which is empty.
     */
    public TeachTimeoutTimer(long l, CibesTeachActivity activity, String label) {
        super(l, 1000L);
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onTick(long l) {
        // this space is intentionally left blank
    }

    @Override
    public final void onFinish() {
        final CibesTeachActivity activity = this.activity;
        // The error goes to whichever activity timerOwner refers to at finish time. A null
        // reference or a cleared referent makes the timeout silent.
        final Reference reference = activity.timerOwner;
        if (reference == null) return;
        final CibesTeachActivity teachActivity = (CibesTeachActivity) reference.get();
        if (teachActivity != null) {
            final String TAG = this.label;
            teachActivity.showError("Timed-out", TAG);
        }
    }
}
