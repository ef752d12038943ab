/*
 * Moves the door-position teach forward one step on each Next press, always sending button enter
 * to the door first. From CLOSE_DOOR_FIND_CLOSED_POSITION it moves to OPEN_DOOR_FIND_OPEN_POSITION
 * and disables Next. From any other state it moves to WAIT_FOR_AUTOMATIC_CLOSE, shows Next as in
 * progress and starts a timer with a failure text. kind is stored but never read here.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.SpinnerButton;
import se.dorrizo.TeachProgressView;

/**
 * Next on the door-position step of the teach. With the door closed (CLOSE_DOOR_FIND_CLOSED_POSITION)
 * it confirms the closed position to the door (button enter) and asks for the open position; with
 * the door open (OPEN_DOOR_FIND_OPEN_POSITION) it confirms that one too and waits until the door
 * has closed by itself, which the door reports with code 16 (see CibesTeachActivity).
 */
public final class TeachNextAction implements ActionCallback {
    public final int kind;
    public final CibesTeachActivity activity;
    public final SpinnerButton nextButton;
    public final TeachProgressView progressView;
    public final TextView instruction;

    public TeachNextAction(int kind, CibesTeachActivity activity, SpinnerButton nextButton, TeachProgressView progressView, TextView instruction) {
        this.kind = kind;
        this.activity = activity;
        this.nextButton = nextButton;
        this.progressView = progressView;
        this.instruction = instruction;
    }

    @Override
    public final Object invoke() {
        CibesTeachActivity activity = this.activity;
        // Enter is sent before the state changes, so the door is asked to confirm the position it
        // holds at the moment of the press.
        activity.sendCommand(ButtonCommand.enum_cmd_button_enter, SessionState.INSTANCE.findEntryByHandle(activity.doorAddress), activity.doorAddress);
        if (activity.teachState == TeachState.CLOSE_DOOR_FIND_CLOSED_POSITION) {
            activity.teachState = TeachState.OPEN_DOOR_FIND_OPEN_POSITION;
            // Moves the progress view to step 2 and disables Next until the open-angle buttons are
            // used again.
            this.progressView.setStep(2);
            this.instruction.setText("Open the door completely using the buttons");
            ((ProgressButton) this.nextButton).setState(ButtonState.Disabled);
        } else {
            activity.teachState = TeachState.WAIT_FOR_AUTOMATIC_CLOSE;
            this.instruction.setText("Wait for the door to automatically close");
            ((ProgressButton) this.nextButton).setState(ButtonState.Progress);
            // The timeout is 20000 ms. The text is what the activity receives with the timer for
            // the case where the door does not close in time.
            activity.startTimer(20000L, "Door failed to close");
        }
        return Unit.INSTANCE;
    }
}
