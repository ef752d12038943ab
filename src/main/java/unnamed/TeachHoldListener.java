/*
 * Runs one door-button action of the teach screen, chosen by kind. Kinds 5 and 1 send a button
 * command to the door session found through the activity's doorAddress and disable Next. Every
 * other kind only enables Next.
 */
package unnamed;

import kotlin.Unit;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.SpinnerButton;

/**
 * The door buttons of the teach steps (HoldButton down/up). Kinds 5 and 1 are the open and close
 * buttons pressed while the closed position is sought: they send button up (open) or button down
 * (close) to the door and lock the Next button. Kinds 0, 2 (those buttons released) and 3, 4 (the
 * open-angle buttons released) unlock the Next button again.
 */
public final class TeachHoldListener implements ActionCallback {
    public final CibesTeachActivity activity;
    public final SpinnerButton nextButton;
    public final int kind;

    public TeachHoldListener(CibesTeachActivity activity, SpinnerButton nextButton, int kind) {
        this.activity = activity;
        this.nextButton = nextButton;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        CibesTeachActivity activity = this.activity;
        switch (this.kind) {
            case 5:
            case 1: {
                // Kind 5 maps to button up, and kind 1 to button down.
                ButtonCommand command = this.kind == 5 ? ButtonCommand.enum_cmd_button_up : ButtonCommand.enum_cmd_button_down;
                // The session is looked up by doorAddress on each press. Next is then disabled, so
                // the step cannot be confirmed while the door is being moved.
                activity.sendCommand(command, SessionState.INSTANCE.findEntryByHandle(activity.doorAddress), activity.doorAddress);
                ((ProgressButton) this.nextButton).setState(ButtonState.Disabled);
                break;
            }
            // Any kind other than 5 or 1 lands here and enables Next, including values outside
            // 0–4.
            default:
                ((ProgressButton) this.nextButton).setState(ButtonState.Enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
