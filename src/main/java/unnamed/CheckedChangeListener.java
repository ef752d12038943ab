/*
 * Handles a toggle on one parameter row. It first highlights the row when the new value differs
 * from the row's stored selection, then shows or hides a summary built by the optional formatter,
 * and then writes 1 or 0 into the owning fragment's parameters. The visible item list is compared
 * before and after that write, and the result decides between resetting only this item's
 * dependents and asking the adapter to reset.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {

    public final LiftViewHolder state;
    public final SummaryFunction tableView;
    public final DispatchTask header;
    public final ParameterFragment owner;
    public final ParameterEditConfig item;

    public CheckedChangeListener(
            LiftViewHolder state,
            SummaryFunction tableView,
            DispatchTask header,
            ParameterFragment owner,
            ParameterEditConfig item)
    {
        this.state      = state;
        this.tableView  = tableView;
        this.header     = header;
        this.owner      = owner;
        this.item       = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Highlight the row when the value differs from the stored one
        View view = state.backgroundView;
        // selectedState is compared as 0 or 1. For example, a stored 1 with the box now unchecked
        // gives 0, so the row gets the highlight background.
        if (state.selectedState != (isChecked ? 1 : 0)) {
            view.setBackgroundResource(2131165525);
        } else {
            view.setBackgroundResource(0);
        }

        TextView summaryView = state.summaryView;
        SummaryFunction tableView = this.tableView;
        String summaryText = null;
        if (tableView != null) {
            summaryText = (String) tableView.invoke(new ShortValue((short) (isChecked ? 1 : 0)));
        }
        summaryView.setText(summaryText);
        // 8 is View.GONE and 0 is View.VISIBLE, so a null summary, including the case of no
        // formatter, hides the view.
        summaryView.setVisibility(summaryText == null ? 8 : 0);

        header.dispatch();
        BaseAdapter2 adapter = state.adapter;

        StatusListener listener = null;
        if (adapter instanceof StatusListener) listener = (StatusListener) adapter;

        ParameterFragment owner = this.owner;

        // The two snapshots must bracket setValue. If the visible set changed, onReset runs only
        // when the adapter implements StatusListener. Otherwise only the dependents of this item
        // are reset.
        List prevList = owner.getParams().getVisibleItems();
        owner.getParams().setValue(item, isChecked ? 1 : 0);
        List currList = owner.getParams().getVisibleItems();

        if (Checks.areEqual(prevList, currList)) {
            owner.resetDependentParameters(item);
        } else if (listener != null) {
            listener.onReset();
        }

        owner.updateSaveButtonState();
    }
}
