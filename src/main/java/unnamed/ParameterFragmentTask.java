/*
 * Runnable posted for a parameter page that refreshes all rows and then the save button.
 */
package unnamed;

/**
 * Redraws a parameter page on the main thread: kind 0 once its views exist, kind 1 after its
 * values changed. The save button follows the values' state.
 */
public final class ParameterFragmentTask implements Runnable {
    public final ParameterFragment fragment;
    public final int kind;

    public ParameterFragmentTask(ParameterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ParameterFragment fragment = this.fragment;
        // With no adapter there are no rows to refresh, so the save button is left alone too.
        if (fragment.parameterAdapter == null) {
            return;
        }
        fragment.getParameterAdapter().notifyDataSetChanged();
        fragment.updateSaveButtonState();
    }
}
