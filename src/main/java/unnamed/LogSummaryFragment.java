/*
 * Base fragment that shows a summary in a RecyclerView, while subclasses decide which summary to
 * show and whether it is visible. onViewCreated builds the adapter and list once the layout is
 * inflated. refreshSummary later pushes the current summary into that adapter, so it must only be
 * called after the view exists.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LogSummaryFragment extends Fragment {
    public RecyclerView recyclerView;
    public LogSummaryAdapter logSummaryAdapter;

    /**
     * A null result makes refreshSummary do nothing.
     */
    public abstract RecordsData getSummary();

    public abstract boolean isSummaryVisible();

    public final void refreshSummary() {
        RecordsData summary = this.getSummary();
        if(null != summary) {
            LogSummaryAdapter adapter = this.logSummaryAdapter;
            if (adapter == null) {
                Checks.throwUninitialized("logSummaryAdapter");
                throw null;
            }
            // The visibility flag is read on every refresh and passed along with the data.
            adapter.submit(summary, this.isSummaryVisible());
            RecyclerView list = this.recyclerView;
            if (list == null) {
                Checks.throwUninitialized("recyclerView");
                throw null;
            }

            // Restores the list's saved state after the new data has been submitted.
            AppUtils.restoreRecyclerState(list);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return IteratorUtils.inflate(inflater, 2131492988, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // view must be non-null and the inflated layout must contain the RecyclerView id; if
        // either is missing, a NullPointerException is thrown.
        if(null == view) {
            throw new NullPointerException();
        }
        this.logSummaryAdapter = new LogSummaryAdapter();
        View found = view.findViewById(2131297071);
        if (null == found) {
            throw new NullPointerException();
        }
        RecyclerView list = (RecyclerView) found;
        this.recyclerView = list;
        list.getContext();
        // LinearLayoutManager built from a context alone lays items out vertically.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        LogSummaryAdapter adapter = this.logSummaryAdapter;
        if (adapter == null) {
            Checks.throwUninitialized("logSummaryAdapter");
            throw null;
        }

        list.setAdapter(adapter);
        DividerDecoration decoration = new DividerDecoration(list.getContext());
        // A missing divider drawable throws NullPointerException rather than adding a divider with
        // nothing to draw.
        Drawable dividerDrawable = list.getContext().getDrawable(2131165364);
        if (dividerDrawable == null) {
            throw new NullPointerException();
        }

        decoration.setDrawable(dividerDrawable);
        list.addItemDecoration(decoration);
        // Tells RecyclerView that item changes don't alter its own size, so it can skip full
        // relayouts.
        list.setHasFixedSize(true);
    }
}
