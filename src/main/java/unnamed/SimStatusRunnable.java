/*
 * Holds the activity and the ICCID so a later post can call the activity's checkStatus with 0 and
 * that ICCID.
 */
package unnamed;

import se.dorrizo.SetSimActivity;

/**
 * Kind 0: SimSendCallback's delayed start of the server polling for a SIM whose phone already
 * knows its number (no registration SMS needed): the first status check for the ICCID.
 */
public final class SimStatusRunnable implements Runnable {
    public final int kind;
    public final SetSimActivity activity;
    public final String iccid;

    public SimStatusRunnable(int kind, SetSimActivity activity, String iccid) {
        this.kind = kind;
        this.activity = activity;
        this.iccid = iccid;
    }

    @Override
    public final void run() {
        this.activity.checkStatus(0, this.iccid);
    }
}
