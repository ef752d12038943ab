/*
 * Runnable that changes one piece of UI state on an activity. In mode 0 it passes the flag to the
 * node control view's CPU-running state. In mode 1 it shows the progress view when the flag is
 * true and hides it otherwise. The constructor used fixes both the mode and the activity type that
 * run expects.
 */
package unnamed;

import se.dorrizo.ProgramActivity;

public final class ProgramViewRunnable implements Runnable {
    public final int mode;
    public final ActivityHost2 target;
    public final boolean flag;
    /**
     * Mode 0 constructor. run casts target back to ElevatorBaseActivity.
     */
    public ProgramViewRunnable(ElevatorBaseActivity target, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                ((ElevatorBaseActivity)this.target).getNodeControlView().setCpuIsRunning(this.flag);
                break;
            default:
                if (this.flag) {
                    ProgressStatusView progressView = ((ProgramActivity)this.target).progView;
                    // When progView is null, Checks.uninitialized is called with its name instead
                    // of touching the view.
                    if (progressView != null) {
                        ProgressStatusView.showProgress(progressView, "", null, 14);
                    } else {
                        Checks.uninitialized("progView");
                    }
                } else {
                    ProgressStatusView progressView = ((ProgramActivity)this.target).progView;
                    if (progressView != null) {
                        progressView.hide();
                    } else {
                        Checks.uninitialized("progView");
                    }
                }
        }
    }

    /**
     * Mode 1 constructor. run casts target to ProgramActivity, so the mode and the activity type
     * must match.
     */
    public ProgramViewRunnable(boolean flag, ProgramActivity target) {
        this.mode = 1;
        this.flag = flag;
        this.target = target;
    }
}
