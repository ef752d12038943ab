/*
 * Click listener for the shaft measure screen whose mode picks the request. Mode 0 starts shaft
 * measuring, or requests manual mode when measuring is not currently allowed, and any other mode
 * requests erasing the measurement. Each branch first shows the matching pending state with empty
 * text and then sends the command, so the screen already shows the request as pending when it goes
 * out.
 */
package unnamed;

import android.view.View;

import se.dorrizo.ShaftMeasureActivity;

public final class ShaftMeasureClickListener implements View.OnClickListener {
    public final int mode;
    public final ShaftMeasureActivity activity;

    public ShaftMeasureClickListener(ShaftMeasureActivity shaftMeasureActivity, int i) {
        this.mode = i;
        this.activity = shaftMeasureActivity;
    }

    @Override
    public final void onClick(View view) {
        ShaftMeasureActivity shaftMeasureActivity = activity;

        switch (mode) {
            case 0:
                if (ShaftMeasureActivity.isMeasureAllowed()) {
                    shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.ShaftMeasureModeRequestPending, ""));
                    shaftMeasureActivity.sendCommand(ButtonCommand.enum_app_shaft_measure);
                } else {
                    shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.ManualModeRequestPending, ""));
                    shaftMeasureActivity.sendCommand(ButtonCommand.enum_app_manual_mode);
                }
                return;
            default:
                shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.EraseRequestPending, ""));
                shaftMeasureActivity.sendCommand(ButtonCommand.enum_app_erase_measuring);
                return;
        }
    }
}
