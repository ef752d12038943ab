/*
 * Wraps one toast in a Runnable so it can be posted to the UI thread, with the activity as the
 * toast's context.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a message as a toast on the main thread (post it with runOnUiThread). Kind 0 is a short
 * toast, any other kind a long one (IoToDActivity's connection failures use 1).
 */
public final class ShowToastRunnable implements Runnable {
    public final int kind;
    public final String message;
    public final Activity activity;

    public ShowToastRunnable(int kind, String message, Activity activity) {
        this.kind = kind;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any kind other than 0, not only 1, gives LENGTH_LONG.
        Toast.makeText(this.activity, this.message, this.kind == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
