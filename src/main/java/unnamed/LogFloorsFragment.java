/*
 * Shows the floor list of the log screen in a RecyclerView, filling a FloorListAdapter once from
 * the shared StateHolderBase view model when the view is created.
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

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

/**
 * Floors tab of the log screen (ItemListFragment's job): the floor report made from the settings
 * files read with the log (the activity's StateHolderBase state).
 */
public final class LogFloorsFragment extends Fragment {
    /**
     * Created on the first getValue; the three suppliers give, in ViewModelLazy's argument order,
     * the store, the factory and the creation extras.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StateHolderBase.class),
            new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 2), new ViewModelOwnerSupplier(this, 1));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to container.
        return inflater.inflate(R.layout.fragment_floor_listview, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvFloorList);
        // Without the list view in the layout, nothing is shown and no adapter is set.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        FloorListAdapter adapter = new FloorListAdapter();
        // Before the log is applied the state holds no list yet.
        List items = (List) ((StateHolderBase) this.viewModelLazy.getValue()).state.getValue();
        FloorData floorData = new FloorData();
        // Read only once, so the list shows what the state held when the view was created; a null
        // list gives an empty floor list.
        floorData.items = items != null ? items : EmptyList.INSTANCE;
        adapter.loadFloorData(floorData);
        recyclerView.setAdapter(adapter);
    }
}
