package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.WeakHashMap;

import se.dorrizo.LockEditElevatorSetupView;
import se.dorrizo.LockEditView;
import se.dorrizo.R;

public final class LockSetupFragment extends ElevatorBaseFragment {
    public SetupAdapter adapter;
    public final TagLabelProvider cabinDoorCallback = new TagLabelProvider(1);
    public ElevatorMode displayMode = ElevatorMode.AOnly;
    public LockEditElevatorSetupView elevatorSetupView;
    public final TagLabelProvider floorCallback = new TagLabelProvider(0);
    public List items;
    public LockEditView lockEditView;
    public RecyclerView recyclerView;
    public View placeholderView;
    public ConstraintLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages are ordered cabin door first, then floor.
        this.pages = ListFactory.listOf(new TagLabelProvider[]{this.cabinDoorCallback, this.floorCallback});
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here; the caller attaches the returned view.
        return inflater.inflate(2131492981, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View recycler = view.findViewById(R.id.elevator_recycler);

        recyclerView = (RecyclerView) recycler;

        View infoText = view.findViewById(R.id.elevator_info_text);
        // getClass() serves as a null check, so a missing view id fails at once with a
        // NullPointerException.
        infoText.getClass();
        placeholderView = infoText;

        View editView =view.findViewById(R.id.locked_elevator_edit_view);
        editView.getClass();

        lockEditView = (LockEditView) editView;

        AppUtils.applyWindowInsets(lockEditView);


         View setupView =view.findViewById(R.id.locked_elevator_setup_view);
        setupView.getClass();

        elevatorSetupView =(LockEditElevatorSetupView)setupView;

        View root= view.findViewById(R.id.elevator_root_layout);


        root.getClass();
        rootLayout = (ConstraintLayout) root;

       // Menu items follow the same order as the pages: cabin door, then floor.
       menuEntries = ListFactory.listOf(new NodeRequest[]{new NodeRequest(new NodeInfo("/cibes/Cabin_Door"), 14), new NodeRequest(new NodeInfo("/cibes/floor"), 14)});


        // setupViews runs only after every view field above is assigned, and the ready callback is
        // posted last.
        setupViews();
        postReady(new SetupCallback(this, 0));
    }
}
