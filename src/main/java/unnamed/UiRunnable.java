/*
 * Runs a UI-thread refresh for one of two screen types, told apart by the class of target. A
 * settings host gets the same redraw of its parameter list for every kind, while the lift screen
 * picks its update by kind.
 */
package unnamed;

import se.dorrizo.ElevatorActivity;

/**
 * UI-thread updates of two screens, chosen by kind.
 * For a settings page (SettingsHostActivity) every kind (0 on resume, 1 when the sessions change,
 * 2 when a linked node reports) redraws the page's rows, whose availability follows the nodes
 * they are linked to.
 * For the lift screen (ElevatorActivity) kind 0 redraws the status rows, kind 2 rebuilds the
 * options menu and kind 3 (refreshOnMain: a fleet lookup ended, a lift was identified) redraws
 * what follows the lift's fleet identity: details, messages, functions and menu.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // For a settings host kind is ignored; a page that is not a ParameterFragment, or one
        // whose adapter is still null, is left alone.
        if (this.target instanceof SettingsHostActivity) {
            SettingsFragment current = ((SettingsHostActivity) this.target).fragmentHost;
            if (current instanceof ParameterFragment) {
                ParameterAdapter adapter = ((ParameterFragment) current).parameterAdapter;
                if (adapter != null) {
                    // notifyDataSetChanged redraws every row, so each row's availability is looked
                    // up again.
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // Any other target must be an ElevatorActivity, or the cast throws ClassCastException.
        ElevatorActivity activity = (ElevatorActivity) this.target;
        switch (this.kind) {
            case 0:
                activity.onSessionReset();
                return;
            case 2:
                activity.invalidateOptionsMenu();
                return;
            case 3:
                // Before these views exist only the menu is rebuilt; once they do, all three are
                // redrawn before the menu.
                if (activity.metaDataView != null) {
                    activity.metaDataView.refresh();
                    activity.messagesView.buildMessages();
                    activity.functionalityView.setFunctionality(activity.buildFunctionality());
                }
                activity.invalidateOptionsMenu();
                return;
            // Kind 1 and any other unlisted kind ask the lift for a new status.
            default:
                activity.requestStatus();
        }
    }
}
