/*
 * Runs one step of a teach sequence on a CibesTeachActivity, chosen by the step number given to
 * the constructor. Steps 0 and 1 drive the door through commands and timers, step 2 saves results
 * and closes the activity, and any other number resets the teach. Each step returns Unit when it
 * completes.
 */
package unnamed;

import kotlin.Unit;
import java.util.Iterator;

import se.dorrizo.CibesTeachActivity;

public final class TeachStepTask implements ActionCallback {

    public final CibesTeachActivity activity;

    public final int step;

    public TeachStepTask(int i, CibesTeachActivity cibesTeachActivity) {
        this.step = i;
        this.activity = cibesTeachActivity;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke() {
        int i = this.step;
        ButtonCommand buttonCommand = ButtonCommand.enum_cmd_button_enter;
        Unit unit = Unit.INSTANCE;
        CibesTeachActivity cibesTeachActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = CibesTeachActivity.DEFAULT_NONE;
                // Step 0 sets the state before sending the enter command to the door. It then
                // starts a 20000 ms timer that carries a failure message.
                cibesTeachActivity.teachState = TeachState.MEASURE_PLAY_IN_PROGRESS;
                cibesTeachActivity.runOnUiThread(new UiTaskRunner(9, cibesTeachActivity, "Keep the door closed"));
                cibesTeachActivity.sendCommand(buttonCommand, SessionState.instance.findEntryByHandle(cibesTeachActivity.doorAddress), cibesTeachActivity.doorAddress);
                cibesTeachActivity.startTimer(20000L, "Measure play failed to complete");
                return unit;
            case 1:
                int i3 = CibesTeachActivity.DEFAULT_NONE;
                // Step 1 sends the enter command first, then moves to WAIT_FOR_AUTOMATIC_CLOSE2
                // and shows its prompt, again with a 20000 ms timer.
                cibesTeachActivity.sendCommand(buttonCommand, SessionState.instance.findEntryByHandle(cibesTeachActivity.doorAddress), cibesTeachActivity.doorAddress);
                cibesTeachActivity.teachState = TeachState.WAIT_FOR_AUTOMATIC_CLOSE2;
                cibesTeachActivity.runOnUiThread(new UiTaskRunner(9, cibesTeachActivity, "Wait for the door to automatically close"));
                cibesTeachActivity.startTimer(20000L, "Door failed to close");
                return unit;
            case 2:
                // Step 2 needs both the saved results and the teach parameters; if either is
                // unset, it throws instead of finishing.
                ResultDataSet resultDataSet = cibesTeachActivity.savePrompt;
                if (resultDataSet == null) {
                    Checks.throwUninitialized("resultDataSet");
                    throw null;
                }
                WidgetModel widgetModel = cibesTeachActivity.teachParams;
                if (widgetModel == null) {
                    Checks.throwUninitialized("params");
                    throw null;
                }
                Iterator it = resultDataSet.results.iterator();
                while (it.hasNext()) {
                    DataEntry dataEntry = (DataEntry) it.next();
                    dataEntry.getClass();
                    // Only the low 16 bits of each value are stored. A value of 70000 becomes
                    // 70000 - 65536 = 4464, and -1 becomes 65535.
                    widgetModel.setValue(dataEntry.setting, dataEntry.value & 65535);
                }
                // The activity is finished only after every result has been written into the
                // parameters.
                cibesTeachActivity.finish();
                return unit;
            default:
                int i4 = CibesTeachActivity.DEFAULT_NONE;
                // Any other step stops the teach, resets doorAddress to 0 and teachStopSent to
                // false, and then posts a reset runnable to the UI thread.
                cibesTeachActivity.stopTeach();
                cibesTeachActivity.doorAddress = 0;
                cibesTeachActivity.teachStopSent = false;
                cibesTeachActivity.runOnUiThread(new TeachResetRunnable(2, cibesTeachActivity));
                return unit;
        }
    }
}
