/*
 * Restarts the floor file read under a fresh timeout, passing the attempt count on to the result
 * callback.
 */
package unnamed;

import se.dorrizo.CibesTeachActivity;

/** Reads the teach screen's floor file (/cibes/floor) again, as the next attempt. */
public final class FloorReadRetry implements Runnable {
    public final int attempt;
    public final CibesTeachActivity activity;

    public FloorReadRetry(int attempt, CibesTeachActivity activity) {
        this.attempt = attempt;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The 10-second timer starts before the read, so a read that never answers still ends with
        // the failure text.
        this.activity.startTimer(10000L, "Failed to read floor file");
        // The callback gets attempt + 1, so each retry carries a count one higher than the run
        // that started it.
        SessionState.INSTANCE.readFile(new NodeInfo("/cibes/floor"), false, true, new FloorDataCallback(this.activity, this.attempt + 1, 0));
    }
}
