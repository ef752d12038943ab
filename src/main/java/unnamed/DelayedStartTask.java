/*
 * Timer task that moves an ETSStandaloneStartActivity into the state where the main node gave up.
 * It posts a StartUiRunnable to the UI thread, with the variant set by the mode.
 */
package unnamed;

import java.util.TimerTask;

import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

public final class DelayedStartTask extends TimerTask {
    public final int mode;
    public final ETSStandaloneStartActivity activity;

    public DelayedStartTask(ETSStandaloneStartActivity eTSStandaloneStartActivity, int i) {
        this.mode = i;
        this.activity = eTSStandaloneStartActivity;
    }

    @Override
    public final void run() {
        NodeState connectionState = NodeState.MAIN_NODE_GAVE_UP;
        ETSStandaloneStartActivity activity2 = this.activity;
        // Both branches set the same connection state. They differ only in the StartUiRunnable
        // mode passed on: 0 for mode 0, and 1 for any other mode.
        switch (mode) {
            case 0:
                activity2.runOnUiThread(new StartUiRunnable(activity2, 0));
                // The assignment runs on the timer thread after the post, so the posted runnable
                // may run before or after it.
                activity2.connectionState = connectionState;
                return;
            default:
                activity2.runOnUiThread(new StartUiRunnable(activity2, 1));
                activity2.connectionState = connectionState;
                return;
        }
    }
}
