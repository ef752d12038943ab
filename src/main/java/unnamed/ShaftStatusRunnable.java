/*
 * Checks the previous and the new SystemOutStatus for a changed shaft node count. It then updates
 * the floor label and advances the screen by its current step. Each step waits for its own
 * condition, so a status that meets none leaves the step unchanged. It touches views, so it must
 * run on the UI thread.
 */
package unnamed;

import se.dorrizo.ShaftMeasureActivity;

/**
 * ApplyMessageRunnable's kind 13, split off as its own class: applies a new system status to the
 * shaft measure screen (shaft node count check, floor label, next measuring step).
 */
public final class ShaftStatusRunnable implements Runnable {

    /**
     * Generic names: first is the previous status and may be null, second is the screen, third is
     * the new status.
     */
    public final SystemOutStatus first;
    public final ShaftMeasureActivity second;
    public final SystemOutStatus third;

    public ShaftStatusRunnable(SystemOutStatus oldStatus, ShaftMeasureActivity activity, SystemOutStatus newStatus) {
        this.first = oldStatus;
        this.second = activity;
        this.third = newStatus;
    }

    @Override
    public final void run() {
        SystemOutStatus oldStatus = (SystemOutStatus)this.first;
        ShaftMeasureActivity shaftMeasureActivity = (ShaftMeasureActivity)this.second;
        SystemOutStatus newStatus = (SystemOutStatus)this.third;
        byte newUnits = newStatus.shaftUnits;
        // A change in the shaft node count shows an error and returns before the floor
        // label or the phase is updated. The first status, where oldStatus is null, skips
        // this check.
        if (oldStatus != null) {
            byte oldUnits = oldStatus.shaftUnits;
            if (oldUnits != newUnits) {
                shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.Error, StringConcat.concat("The number of shaft nodes changed from ", ByteValue.toUnsignedString(oldUnits), " to ", ByteValue.toUnsignedString(newUnits), ".")));
                return;
            }
        }
        // Once the node count check passes, the label always follows the new status, whatever the
        // step.
        shaftMeasureActivity.floorInfoLabel.setText("Floor: ".concat(newStatus.formatFloorDiff()));
        switch(shaftMeasureActivity.state.step.ordinal()) {
            // LeaveBottomFloor: once measuring is allowed, the proximity view stops taking
            // signals, the abort command is shown and the step becomes AbortPending.
            case 5:
                if (ShaftMeasureActivity.isMeasureAllowed()) {
                    shaftMeasureActivity.getProximityCheckView().setCanReceiveSignals(false);
                    shaftMeasureActivity.showCommand(ButtonCommand.enum_app_abort);
                    shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.AbortPending, ""));
                }
                break;
            // GotoStartPosition: reaching the bottom starts the upward run.
            case 6:
                if (ShaftMeasureActivity.isNearBottom()) {
                    shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.GoUp, ""));
                }
                break;
            case 7: {
                // GoUp: the step becomes GoDown when the status's floor equals its shaftUnits, for
                // example both 5. A null status keeps waiting.
                SystemOutStatus current = SessionState.connectionStatus;
                // Reads SessionState.status, not newStatus.
                if (current != null && current.floor == current.shaftUnits) {
                    shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.GoDown, ""));
                }
                break;
            }
            case 8:
                // GoDown: back near the bottom, both move buttons get ButtonUpListener(3), the
                // step becomes AwaitingResult and the measurement-done command is shown.
                if (ShaftMeasureActivity.isNearBottom()) {
                    shaftMeasureActivity.getUpButton().setOnButtonUp(new ButtonUpListener(3));
                    shaftMeasureActivity.getDownButton().setOnButtonUp(new ButtonUpListener(3));
                    shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.AwaitingResult, ""));
                    shaftMeasureActivity.showCommand(ButtonCommand.enum_app_measurement_done);
                }
                break;
            default:
                break;
        }
        return;
    }
}
