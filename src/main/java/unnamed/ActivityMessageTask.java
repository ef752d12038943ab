/*
 * Wraps a message and its activity as a Runnable, so code running off the UI thread can hand the
 * dialog to runOnUiThread.
 */
package unnamed;

/**
 * Shows a message to the user on the UI thread (post it with runOnUiThread): an OK dialog on the
 * activity. The kind is the call site's number; kind 0 is the only one used.
 */
public final class ActivityMessageTask implements Runnable {
    public final int kind;
    public final String message;
    public final BaseActivity activity;

    public ActivityMessageTask(int kind, String message, BaseActivity activity) {
        this.kind = kind;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Title and button text are passed as null, leaving them to showOkDialog; kind has no
        // effect on what is shown.
        this.activity.showOkDialog(null, null, this.message);
    }
}
