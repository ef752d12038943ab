/*
 * Shows a list of floors: the fragment obtains a StateHolderBase through its view-model wrapper,
 * reads the current list from its state, and hands it, wrapped in FloorData, to a FloorListAdapter
 * on a RecyclerView with spacing decoration.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ItemListFragment extends dv0 {
    public final od1 viewModel;

    public ItemListFragment() {
        // The wrapper receives the class reference and the three ItemListProvider instances in the
        // order of indices 0, 2 and 1.
        nr classRef = t62.a(StateHolderBase.class);
        ItemListProvider provider1 = new ItemListProvider(this, 0);
        ItemListProvider provider2 = new ItemListProvider(this, 1);
        ItemListProvider provider3 = new ItemListProvider(this, 2);
        od1 wrapper = new od1(classRef, provider1, provider3, provider2);
        this.viewModel = wrapper;
    }

    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return IteratorUtils.inflate(inflater, R.layout.fragment_floor_listview, container, false);
    }

    public void P(View view, Bundle savedState) {
        view.getClass();
        // The RecyclerView is looked up in the stored view Z, not in the view argument, and
        // nothing is set up while Z is null or lacks rvFloorList.
        View container = this.Z;
        if (container != null) {
            RecyclerView recyclerView = (RecyclerView)container.findViewById(R.id.rvFloorList);
            if (recyclerView != null) {
                recyclerView.getContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                recyclerView.setLayoutManager(layoutManager);
                FloorListAdapter adapter = new FloorListAdapter();
                StateHolderBase stateHolder = (StateHolderBase) viewModel.getValue();
                // The list is read once here; a missing value falls back to rg0.i.
                List items = (List)stateHolder.state.d();
                if (items == null) items = rg0.i;
                FloorData floorData = new FloorData();
                floorData.items = items;
                adapter.loadFloorData(floorData);
                recyclerView.setAdapter(adapter);
                recyclerView.i(new SpacingItemDecoration());
            }
        }
    }
}
