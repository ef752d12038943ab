/*
 * Rechecks the add/edit lift screen: it refreshes the location part, then enables the save button
 * only while a primary node is connected.
 */
package unnamed;

import se.dorrizo.AddElevatorActivity;

/**
 * Brings the add/edit lift screen up to date after an edit or a node event (kind 0 runs on the
 * UI thread already, kind 1 was posted to it): the location section follows the known position,
 * and saving needs the connected main node, whose identity the save writes.
 */
public final class RefreshTask implements Runnable {
    public final AddElevatorActivity activity;
    public final int kind;

    public RefreshTask(AddElevatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AddElevatorActivity activity = this.activity;
        // A closing screen, or one whose views are not set up yet, is left alone.
        if (activity.isFinishing() || activity.saveButton == null) {
            return;
        }
        activity.updateLocationUi();
        // A save in progress keeps its progress state; resetting it here would re-enable the
        // button mid-save.
        if (activity.saveButton.getBtnState() == ButtonState.Progress) {
            return;
        }
        boolean connected = SessionState.INSTANCE.findPrimaryEntry() != null;
        activity.saveButton.setState(connected ? ButtonState.Enabled : ButtonState.Disabled);
    }
}
