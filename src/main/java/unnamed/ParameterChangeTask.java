/*
 * Runs after a parameter's value changed. It compares the two lists taken before and after the
 * change and chooses between redrawing the whole list and redrawing a single row.
 */
package unnamed;

import java.util.List;

/**
 * Shows a parameter change on a parameter page: when the change hid or revealed other parameters
 * the whole list is redrawn, else only the changed row; rows depending on the parameter are
 * redrawn too.
 */
public final class ParameterChangeTask implements Runnable {
    public final List before;
    public final List after;
    public final ParameterViewHolder holder;
    public final int position;
    public final ParameterFragment fragment;
    public final ParameterEditConfig parameter;

    public ParameterChangeTask(List before, List after, ParameterViewHolder holder, int position, ParameterFragment fragment, ParameterEditConfig parameter) {
        this.before = before;
        this.after = after;
        this.holder = holder;
        this.position = position;
        this.fragment = fragment;
        this.parameter = parameter;
    }

    @Override
    public final void run() {
        ParameterAdapter adapter = this.fragment.getParameterAdapter();
        // When the lists differ, the full redraw is the only step; resetDependentParameters runs
        // only on the single-row path.
        if (!this.before.equals(this.after)) {
            adapter.notifyDataSetChanged();
            return;
        }
        // position is the row captured when the task was made.
        adapter.notifyItemChanged(this.position);
        this.fragment.resetDependentParameters(this.parameter);
    }
}
