/*
 * Lists the log's settings pages in a RecyclerView built in code. Each flagData change replaces
 * the adapter's items with buildDeviceSettings of the node list, and taps are passed up to the
 * activity.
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

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Settings tab of the log screen: the settings pages of the log's nodes (SummaryViewModel's
 * Session2 list); a tap on a page asks the host (SettingsHost) to show it, read-only, from the
 * settings files read with the log.
 */
public final class LogSettingsFragment extends Fragment {
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SummaryViewModel.class),
            new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 2), new ViewModelOwnerSupplier(this, 1));
    /**
     * The click callback is a Kotlin function, so it returns Unit. Taps on other item types, or in
     * an activity that is not a SettingsHost, do nothing.
     */
    public final ItemAdapter adapter = new ItemAdapter(item -> {
        if (item instanceof SettingsSection && getActivity() instanceof SettingsHost) {
            ((SettingsHost) getActivity()).showLiftSettingsFragment((SettingsSection) item, null);
        }
        return Unit.INSTANCE;
    });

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
            // A null value builds from an empty list, so the tab shows nothing instead of failing.
            // The whole item list is replaced, not merged.
            this.adapter.items = ElevatorConfigKt.buildDeviceSettings(value != null ? (List) value : kotlin.collections.EmptyList.INSTANCE);
            // A full refresh redraws every row, matching the wholesale replacement above.
            this.adapter.notifyDataSetChanged();
        });
    }
}
