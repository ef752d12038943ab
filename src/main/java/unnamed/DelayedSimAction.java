/*
 * Holds the activity, the ICCID and the attempt count of the poll that was just answered, and
 * hands checkStatus that count plus one. Example: an action built after attempt 2 calls
 * checkStatus(3, iccid).
 */
package unnamed;

import se.dorrizo.SetSimActivity;

/**
 * The next poll of the SIM status (posted 3 s after an answer without a phone number): asks the
 * server again with the attempt count one higher. The kind is the call site's number (2).
 */
public final class DelayedSimAction implements Runnable {
    public final SetSimActivity activity;
    public final String iccid;
    public final int attempts;
    public final int kind;

    public DelayedSimAction(SetSimActivity activity, String iccid, int attempts, int kind) {
        this.activity = activity;
        this.iccid = iccid;
        this.attempts = attempts;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.checkStatus(this.attempts + 1, this.iccid);
    }
}
