package unnamed;
import androidx.lifecycle.ViewModelLazy;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import se.dorrizo.ElevatorStatusView;

public class ElevatorStatusFragment  extends Fragment {
    public final ViewModelLazy viewModel = new ViewModelLazy(ClassRefs.of(StatusViewModel.class),
            new FragmentProvider(this, 0),
            new FragmentProvider(this,2),
            new FragmentProvider(this,1));

    public LiftStatusModel statusManager;
    public final StatusItemSet statusItems = new StatusItemSet();

    public ElevatorStatusFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutHelper.inflate(inflater, R.layout.fragment_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Copies status entries that have both a code and a name into the item set; entries
        // missing either are dropped.
        StatusViewModel viewModel = (StatusViewModel) this.viewModel.getValue();

        StatusReport status = (StatusReport) viewModel.status.getValue();
        if (status != null) {
            List<StatusEntry> items = status.items;
            if (items != null) {
                for (StatusEntry item : items) {
                    String code = item.code;
                    String name = item.name;
                    TagBit type = item.type;

                    if (code != null && name != null) {
                        statusItems.items.add(new StatusEntry(8, type, code, name));
                    }
                }
            }
        }

        // The model holds the item set only weakly, and the fragment's field keeps it alive.
        WeakReference<StatusItemSet> controllSet = new WeakReference<>(statusItems);
        LiftStatusModel model = new LiftStatusModel();
        model.target = controllSet;
        statusManager = model;
        model.busy = true;

        View root = getView();
        // The status view is filled only if the root view already exists.
        if(root != null) {
            ElevatorStatusView itemView = (ElevatorStatusView) root.findViewById(R.id.view_status);
            if (itemView != null) {
                itemView.setStatusItems(statusManager.buildStatusRows(true));
            }
        }
    }
}
