/*
 * Action run from a teach screen button. It sends the stored command for the activity's door
 * address, together with the session entry found for that address, and then disables the button.
 * Both mode branches carry out the same steps. It returns Unit so it can be used where a Kotlin
 * function result is expected.
 */
package unnamed;

import kotlin.Unit;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.SpinnerButton;

public final class TeachButtonAction implements ActionCallback {
    public final int mode;
    public final CibesTeachActivity activity;
    public final ButtonCommand lesson;
    public final SpinnerButton button;

    public TeachButtonAction(CibesTeachActivity activity, ButtonCommand lesson, SpinnerButton button, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.lesson = lesson;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        ButtonState state;
        ProgressButton progressButton;
        switch(mode) {
            case 0:
                state = ButtonState.Disabled;
                progressButton = this.button;
                this.activity.sendCommand(this.lesson, SessionState.INSTANCE.findEntryByHandle(activity.doorAddress), activity.doorAddress);
                // Disabled only after the command is sent, so the button cannot trigger it again
                // until its state is reset.
                progressButton.setState(state);
                break;
            default:
                state = ButtonState.Disabled;
                progressButton = this.button;
                this.activity.sendCommand(this.lesson, SessionState.INSTANCE.findEntryByHandle(this.activity.doorAddress), this.activity.doorAddress);
                progressButton.setState(state);
                break;
        }
        return Unit.INSTANCE;
    }
}
