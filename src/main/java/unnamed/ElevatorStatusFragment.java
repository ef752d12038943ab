/*
 * Shows a lift status list. On view creation it copies the flag entries of the shared
 * SettingsViewModel into statusItems, keeping only entries with both path and data. It then builds
 * a LiftStatusModel that points weakly at that collection and hands its rows to the status view.
 */
package unnamed;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import se.dorrizo.ElevatorStatusView;

public class ElevatorStatusFragment  extends Fragment {
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
            new ViewModelOwnerSupplier(this, 0),
            new ViewModelOwnerSupplier(this,2),
            new ViewModelOwnerSupplier(this,1));

    public LiftStatusModel statusManager;
    public final InfoCollection statusItems = new InfoCollection();

    public ElevatorStatusFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SettingsViewModel viewModel = (SettingsViewModel) this.viewModel.getValue();

        // With no flag data the collection stays empty, and the rows are built from nothing.
        List status = (List) viewModel.flagData.getValue();
        if (status != null) {
            List<ConfigData> items = status;
            if (items != null) {
                for (ConfigData item : items) {
                    String code = item.path;
                    String name = item.data;
                    TagBit type = item.type;

                    // An entry with a null path or null data is skipped, so only complete entries
                    // are copied.
                    if (code != null && name != null) {
                        statusItems.items.add(new ConfigData(code, name, type, item.product));
                    }
                }
            }
        }

        // The model keeps only a weak reference, so statusItems stays reachable through this
        // fragment's own field.
        WeakReference<InfoCollection> controllSet = new WeakReference<>(statusItems);
        LiftStatusModel model = new LiftStatusModel();
        model.target = controllSet;
        statusManager = model;
        model.busy = true;

        View root = getView();
        if(root != null) {
            ElevatorStatusView itemView = (ElevatorStatusView) root.findViewById(R.id.view_status);
            if (itemView != null) {
                // Rows are built with true and set only when the root view and its status view
                // both exist.
                itemView.setStatusItems(statusManager.buildStatusRows(true));
            }
        }
    }
}
