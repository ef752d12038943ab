/*
 * Starts a switch to installation mode or normal mode when one of the two buttons is tapped. The
 * activity is marked busy and its views are refreshed before the command goes out. Then the
 * proximity check view is shown and sends the mode command, where any kind other than 0 selects
 * normal mode.
 */
package unnamed;

import android.view.View;

import se.dorrizo.InstallationModeSwitchActivity;

/**
 * The two buttons of the installation mode switch: kind 0 asks for installation mode, kind 1 for
 * normal mode. The request goes through the proximity check (command 69); the screen stays busy
 * until the controller signals 36 (success).
 */
public final class ModeClickListener implements View.OnClickListener {
    public final InstallationModeSwitchActivity activity;
    public final int kind;

    public ModeClickListener(InstallationModeSwitchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.busy = true;
        this.activity.updateViews();
        this.activity.getProximityCheckView().setVisibility(View.VISIBLE);
        this.activity.getProximityCheckView().sendProximityCheck(this.kind == 0
                ? ButtonCommand.enum_app_installation_mode : ButtonCommand.enum_app_normal_mode);
    }
}
