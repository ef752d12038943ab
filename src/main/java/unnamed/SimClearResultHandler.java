package unnamed;

import kotlin.Unit;

import se.dorrizo.IoToDActivity;

/**
 * classId 0 handles an export result, and every other id treats the input as an error.
 */
public final class SimClearResultHandler implements ResultFunction {

    @Override
    public final Object invoke(Object o) {
        int classId = this.classId;
        Unit result = Unit.INSTANCE;
        IoToDActivity activity = this.activity;
        String message = this.message;
        switch (classId) {
            case 0: {
                ExportContext context = (ExportContext) o;
                int requestCode = IoToDActivity.requestCode;
                context.toString();
                ResultError error = context.error;
                if (error != null) {
                    String errorMessage = error.message;
                    // Only a non-empty error message counts as failure; a null or empty one falls
                    // through to the success text.
                    if (errorMessage != null && errorMessage.length() > 0) {
                        String text = message.concat("\n\nFailed to clear the SIM data from this lift.");
                        // The message is shown on the UI thread because this callback may run
                        // elsewhere.
                        activity.runOnUiThread(new ActivityMessageTask(0, text, activity));
                        return result;
                    }
                }
                String text = message.concat("\n\nThe SIM data for this lift has now been cleared.");
                activity.runOnUiThread(new ActivityMessageTask(0, text, activity));
                return result;
            }
            default: {
                ErrorInfo errorInfo = (ErrorInfo) o;
                int requestCode = IoToDActivity.requestCode;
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
