/*
 * Dispatches a click by kind, reading owner and value as a different type in each case. The casts
 * are unchecked, so each kind must be built with matching arguments. Kind 0 needs an IssueItem
 * value, kind 8 needs an IssueAdapter owner, and every other kind needs a ProgressButton owner and
 * an ActionCallback or null value.
 */
package unnamed;

import android.view.View;

/**
 * Click listeners of list rows and buttons, chosen by kind.
 * 0: the action button of an IssueAdapter issue row runs the issue's action.
 * 8: a node row of the IssueAdapter node list hands its DeviceSession to the adapter's owner.
 * 10: a ProgressButton runs its action (showing its progress state first when progressOnPressed).
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ClickListener(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActionCallback action = ((IssueItem) this.value).action;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 8: {
                IssueAdapter adapter = (IssueAdapter) this.owner;
                if (adapter.owner != null) {
                    // The row's value is passed on unchanged; with no owner set, the tap is
                    // ignored.
                    adapter.owner.invoke(this.value);
                }
                return;
            }
            default: {
                ProgressButton button = (ProgressButton) this.owner;
                if (button.getProgressOnPressed()) {
                    // The progress state is set before the action runs, so an action that changes
                    // the button state itself is not overwritten afterwards.
                    button.setState(ButtonState.Progress);
                }
                ActionCallback action = (ActionCallback) this.value;
                if (action != null) {
                    action.invoke();
                }
            }
        }
    }
}
