/*
 * Shows a log's nodes in a RecyclerView built in code, with no layout file. The whole list is
 * rebuilt each time the view model's flagData changes. The observer is tied to the view's
 * lifecycle, so it stops when the view is destroyed and is registered again for each new view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * Nodes tab of the log screen: one row per node read with the log (SummaryViewModel's Session2
 * list), shown as HistoryAdapter groups without history.
 */
public final class LogNodesFragment extends Fragment {
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SummaryViewModel.class),
            new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 2), new ViewModelOwnerSupplier(this, 1));
    public final HistoryAdapter adapter = new HistoryAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(this.adapter);
        return list;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SummaryViewModel) this.viewModelLazy.getValue()).flagData.observe(getViewLifecycleOwner(), value -> {
            // Clearing first keeps old rows from piling up across updates; a null value leaves the
            // list empty.
            this.adapter.groups.clear();
            if (value != null) {
                for (Object node : (List) value) {
                    // The cast expects every element to be a Session2; any other element throws
                    // ClassCastException.
                    this.adapter.groups.add(new HistoryGroup((Session2) node, null));
                }
            }
            this.adapter.notifyDataChanged();
        });
    }
}
