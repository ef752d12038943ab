/*
 * One class handles all three report kinds and branches on kind when the posted runnable runs.
 */
package unnamed;

/**
 * Brings a node screen up to date on the UI thread after its node's session reported: kind 0
 * (status read) shows whether the node's program runs, kind 1 (device details known) lets the
 * screen finish its setup, kind 2 (configuration read) redraws the control rows. Reports of
 * other nodes are ignored.
 */
public final class SessionViewRunnable implements Runnable {
    public final ElevatorBaseActivity activity;
    public final DeviceSession session;
    public final int kind;

    public SessionViewRunnable(ElevatorBaseActivity activity, DeviceSession session, int kind) {
        this.activity = activity;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The identity check drops reports that arrive after the screen has moved to another
        // session, because the runnable runs some time after it was posted.
        if (this.activity.getSession() != this.session) {
            return;
        }
        // Every kind other than 0 and 1, not only 2, takes the refreshItems branch.
        switch (this.kind) {
            case 0:
                this.activity.getNodeControlView().setCpuIsRunning(this.session.isBusy());
                return;
            case 1:
                this.activity.onBoardReady();
                return;
            default:
                this.activity.getNodeControlView().refreshItems();
        }
    }
}
