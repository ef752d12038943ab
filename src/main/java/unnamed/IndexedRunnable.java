/*
 * One Runnable class serves several small UI jobs, chosen by kind in run. target, first and second
 * are untyped and cast per kind, so the constructor arguments must match the kind. Kind 7 takes a
 * ProgressStatusView, a caption String and an ActionCallback as second. Kind 29 takes a View and
 * an ActionCallback as first.
 */
package unnamed;

import android.view.View;

/**
 * Small view updates posted to the main thread:
 * kind 7 shows a progress view's cancel button with its caption and the action it runs;
 * kind 29 ends a fade-out: the faded view leaves the layout and the callback (if any) runs.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public IndexedRunnable(int kind, Object target, Object first) {
        this(kind, target, first, null);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                ProgressStatusView view = (ProgressStatusView) this.target;
                ActionCallback action = (ActionCallback) this.second;
                view.cancelButton.setText((String) this.first);
                // A null action clears the listener, so the button then does nothing on tap.
                view.cancelButton.setOnClickListener(action == null ? null : button -> action.invoke());
                // The button is made visible only while the view is showing; otherwise its
                // visibility stays as it was.
                if (view.showing) {
                    view.cancelButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 29: {
                ((View) this.target).setVisibility(View.GONE);
                ActionCallback callback = (ActionCallback) this.first;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown view update " + this.kind);
        }
    }
}
