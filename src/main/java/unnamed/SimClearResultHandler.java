/*
 * Shows the stored message to the activity on its UI thread, followed by a success or failure note
 * depending on classId.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.IoToDActivity;

/**
 * classId 0 handles the saved lift (the SIM data is cleared), and every other id treats the input
 * as an error.
 */
public final class SimClearResultHandler implements Function1 {

    @Override
    public final Object invoke(Object o) {
        int classId = this.classId;
        Unit result = Unit.INSTANCE;
        IoToDActivity activity = this.activity;
        String message = this.message;
        switch (classId) {
            case 0: {
                // The cast fails if a non-ExportContext argument arrives with classId 0.
                ExportContext context = (ExportContext) o;
                context.toString();
                String text = message.concat("\n\nThe SIM data for this lift has now been cleared.");
                // runOnUiThread posts the dialog work so that it touches views only on the main
                // thread.
                activity.runOnUiThread(new ActivityMessageTask(0, text, activity));
                return result;
            }
            default: {
                // The ErrorInfo itself is not shown; only the fixed failure text follows the
                // message.
                ErrorInfo errorInfo = (ErrorInfo) o;
                String text = message.concat("\n\nFailed to clear the SIM data from this lift.");
                activity.runOnUiThread(new ActivityMessageTask(0, text, activity));
                return result;
            }
        }
    }

    public final int classId;
    public final IoToDActivity activity;

    public SimClearResultHandler(int classId, String message, IoToDActivity activity) {
        this.classId = classId;
        this.message = message;
        this.activity = activity;
    }

    public final String message;
}
