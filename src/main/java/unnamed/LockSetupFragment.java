package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import se.dorrizo.LockEditElevatorSetupView;
import se.dorrizo.LockEditView;
import se.dorrizo.R;

public final class LockSetupFragment extends ElevatorBaseFragment {
    public SetupAdapter adapter;
    public final TagLabelProvider startLocks = new TagLabelProvider(1);
    public ElevatorMode displayMode = ElevatorMode.AOnly;
    public LockEditElevatorSetupView elevatorSetupView;
    public final TagLabelProvider endLocks = new TagLabelProvider(0);
    public List elevatorSetup;
    public LockEditView lockEditView;
    public RecyclerView recyclerView;
    public View placeholderView;
    public ConstraintLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's files are its two lock tables: normal mode (start) first, then key-locked mode (end).
        this.settings = ListFactory.listOf(new TagLabelProvider[]{this.startLocks, this.endLocks});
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

    /** The editor panel shown (the LockEditView bound to a node), or null. */
    public View selectedGroup;

    /**
     * Shows panel as the open editor (showPanel hides the others); null closes the open one.
     * LockEditView's close button (ActionClickListener2 10) passes null.
     */
    public final void selectGroup(View panel) {
        View open = this.selectedGroup;
        this.selectedGroup = panel;
        if (panel != null) {
            showPanel(panel);
        } else if (open != null) {
            open.setVisibility(View.GONE);
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Leaves the lock setup as the system back key does. */
    public final void navigateBack() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /** The editor was bound to a node: it shows, and the list marks the node. */
    public final void showEditor(LockEditView editor) {
        selectGroup(editor);
    }

    /** A node row of the list was tapped. */
    public final void openNode(int index) {
        this.lockEditView.bindNode(index, null, this.startLocks.stateAt(index), this.endLocks.stateAt(index), this);
        showEditor(this.lockEditView);
    }

    /**
     * The lock tables are read: with a floor plan the nodes show on it (one 108 dp row per floor),
     * else as a list.
     */
    public final void showLocks() {
        if (this.elevatorSetup != null) {
            this.recyclerView.setVisibility(View.GONE);
            LockEditElevatorSetupView setupView = this.elevatorSetupView;
            setupView.setVisibility(View.VISIBLE);
            setupView.setupItems = this.elevatorSetup;
            setupView.mode = this.displayMode;
            setupView.startState = this.startLocks;
            setupView.endState = this.endLocks;
            setupView.fragmentRef = new WeakReference(this);
            setupView.getLayoutParams().height = (int) AppUtils.dpToPx(setupView, this.elevatorSetup.size() * FloorTagListView.ROW_DP + 2 * FloorTagListView.PADDING_DP);
            setupView.requestLayout();
            setupView.relayout();
            bindEditors(Collections.emptyList(), ListFactory.listOf(new View[]{this.lockEditView}), null);
        } else {
            this.elevatorSetupView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.adapter = new SetupAdapter(this);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.recyclerView.setAdapter(this.adapter);
            bindEditors(ListFactory.listOf(new SetupAdapter[]{this.adapter}), ListFactory.listOf(new View[]{this.lockEditView}), null);
        }
        this.selectedGroup = null;
        this.lockEditView.setVisibility(View.GONE);
        updateSaveButtonState();
    }
}
