/*
 * Fragment for editing elevator tags: it shows a list of tags and a list of reset tags, and opens
 * one of three panels for a chosen entry. The column objects tagData and nameData hold tag states
 * and names side by side by index, and onCreate registers them as settings. onViewCreated looks up
 * each view, hides the panels, sets four node menu entries, calls initMenu and then requestData.
 * showTagEditor and showResetTagEditor bind one row into its panel, show the panel and select the
 * row; both need the adapters and views to be assigned first.
 */
package unnamed;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import se.dorrizo.TagAddView;
import se.dorrizo.TagEditElevatorSetupView;
import se.dorrizo.TagEditResetView;
import se.dorrizo.TagEditView;

public final class ElevatorTagFragment extends ElevatorBaseFragment {
    public View container;
    /**
     * Both lists start as the shared empty list. showTagEditor reads items by index, so calls must
     * wait until real data replaces them.
     */
    public final TagEditConstants tagData;
    /**
     * Names parallel tagData items by index; items starts as its own mutable ArrayList while
     * filteredItems starts empty.
     */
    public final TagNameColumn nameData;
    public TagAdapter tagAdapter;
    public RecyclerView tagRecyclerView;
    public ResetTagAdapter resetTagAdapter;
    public RecyclerView resetTagRecyclerView;
    public TagAddView tagAddView;
    public TagEditView tagEditView;
    public TagEditResetView tagEditResetView;
    /**
     * Only cancelled in onDestroyView; it is not created in this class.
     */
    public Timer timer;
    /**
     * When null, showTagEditor falls back to a setup height of 136.
     */
    public List setupItems;
    public ElevatorMode elevatorMode;
    public TagLabelProvider labelProvider;
    public TagLabelProvider secondaryLabelProvider;

    public ElevatorTagFragment() {
        TagEditConstants tagEditConstants = new TagEditConstants();
        EmptyList emptyList = EmptyList.INSTANCE;
        tagEditConstants.items = emptyList;
        tagEditConstants.filteredItems = emptyList;
        this.tagData = tagEditConstants;
        TagNameColumn tagNameColumn = new TagNameColumn();
        tagNameColumn.items = new ArrayList();
        tagNameColumn.filteredItems = emptyList;
        this.nameData = tagNameColumn;
        this.elevatorMode = ElevatorMode.AOnly;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers the columns in the order tags, then names.
        this.settings = ListFactory.listOf(new ColumnType[]{this.tagData, this.nameData});
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        inflater.getClass();
        // attachToRoot is false, so the parent only supplies layout params and the view is
        // returned unattached.
        return inflater.inflate(2131492990, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels any scheduled timer tasks once the view is gone.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Each lookup is followed by getClass, so a missing view id fails right away with a
        // NullPointerException instead of at first use.
        View findViewById = view.findViewById(2131297284);
        findViewById.getClass();
        this.tagRecyclerView = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(2131297082);
        findViewById2.getClass();
        this.resetTagRecyclerView = (RecyclerView) findViewById2;
        View findViewById3 = view.findViewById(2131296654);
        findViewById3.getClass();
        this.container = findViewById3;
        View findViewById4 = view.findViewById(2131297264);
        findViewById4.getClass();
        this.tagAddView = (TagAddView) findViewById4;
        View findViewById5 = view.findViewById(2131297266);
        findViewById5.getClass();
        this.tagEditView = (TagEditView) findViewById5;
        // Both editing panels get window insets applied.
        AppUtils.applyWindowInsets(this.tagEditView);
        View findViewById6 = view.findViewById(2131297265);
        findViewById6.getClass();
        this.tagEditResetView = (TagEditResetView) findViewById6;
        AppUtils.applyWindowInsets(this.tagEditResetView);
        // The panels show one at a time, when a tag is read, added or opened (showPanel).
        this.tagAddView.setVisibility(View.GONE);
        this.tagEditView.setVisibility(View.GONE);
        this.tagEditResetView.setVisibility(View.GONE);
        // The menu entries are set before initMenu is called.
        this.menuEntries = ListFactory.listOf(new NodeRequest[]{new NodeRequest(new NodeInfo("/cibes/Cabin_Door"), 14), new NodeRequest(new NodeInfo("/cibes/floor"), 14), new NodeRequest(new NodeInfo("/cibes/normal"), 14), new NodeRequest(new NodeInfo("/cibes/lock"), 14)});
        initMenu();
        requestData(new TagScreenCallback(this, 0));
    }

    public final void showResetTagEditor() {
        ElevatorSetupLayout editView = this.tagEditResetView;
        if (editView == null) {
            // The helper throws UninitializedPropertyAccessException naming the field, so the
            // throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("tagEditResetView");
            throw null;
        }
        List names = this.nameData.items;
        int index = TagEditConstants.resetTagIndex;
        // Reads the name at TagEditConstants.resetTagIndex, which must be a valid index into
        // nameData.items.
        String name = (String) names.get(index);
        name.getClass();
        editView.bind(index, "RESET TAG", name, this);
        TagEditResetView resetView = this.tagEditResetView;
        if (resetView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagEditResetView");
            throw null;
        }
        showPanel(resetView);
        SelectableAdapter adapter = this.resetTagAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetTagAdapter");
            throw null;
        }
        // The reset list always selects row 0.
        adapter.select(0);
        // Runs FragmentAction(19, this) on the root view 600 ms after the panel is shown.
        requireRootView().postDelayed(new FragmentAction(19, this), 600L);
    }

    public final void showTagEditor(int index) {
        TagEditView editView = this.tagEditView;
        if (editView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagEditView");
            throw null;
        }
        // index must be valid for both tagData.items and nameData.items, or get throws
        // IndexOutOfBoundsException.
        TagState tag = (TagState) this.tagData.items.get(index);
        String name = (String) this.nameData.items.get(index);
        List items = this.setupItems;
        ElevatorMode mode = this.elevatorMode;
        TagLabelProvider provider = this.labelProvider;
        TagLabelProvider secondaryProvider = this.secondaryLabelProvider;
        tag.getClass();
        name.getClass();
        mode.getClass();
        // The title counts from one: index 0 shows "ID 1".
        editView.bind(index, "ID " + (index + 1), name, this);
        editView.setIndex$app(index);
        editView.tag = tag;
        editView.labelProvider = provider;
        editView.secondaryLabelProvider = secondaryProvider;
        editView.getSetupView$app().getClass();
        // Setup list height: 108 per entry plus padding, capped at 40% of the screen height
        int height;
        // Example: 3 setup items give 3 * 108 + 10 = 334.
        if (items != null) {
            height = items.size() * 108 + 10;
        } else {
            height = 136;
        }
        DisplayMetrics displayMetrics = editView.getResources().getDisplayMetrics();
        // Converts screen pixels to dp and takes 40%. For 800 px at density 2 this gives 800 / 2 *
        // 0.4 = 160, so a height of 334 keeps the full setup view while its scroll view is capped
        // at 160 and scrolls.
        int maxHeight = (int) (displayMetrics.heightPixels / displayMetrics.density * 0.4);
        editView.getSetupView$app().getLayoutParams().height = (int) AppUtils.dpToPx(editView, height);
        if (height < maxHeight) {
            editView.getSetupScrollView$app().getLayoutParams().height = (int) AppUtils.dpToPx(editView, height);
        } else {
            editView.getSetupScrollView$app().getLayoutParams().height = (int) AppUtils.dpToPx(editView, maxHeight);
        }
        // Changing LayoutParams alone does not re-measure, so both views request layout.
        editView.getSetupScrollView$app().requestLayout();
        editView.getSetupView$app().requestLayout();
        TagEditElevatorSetupView setupView = editView.getSetupView$app();
        setupView.getClass();
        setupView.tag = tag;
        setupView.labels = provider;
        // Held weakly, so the setup view does not keep the edit view alive.
        setupView.editViewRef = new WeakReference<>(editView);
        // The toggles follow the floor plan (not suspended).
        setupView.suspended = false;
        setupView.setupItems = items;
        setupView.mode = mode;
        // Runs only after every setup field above is assigned.
        setupView.relayout();
        TagEditView shownView = this.tagEditView;
        if (shownView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagEditView");
            throw null;
        }
        showPanel(shownView);
        SelectableAdapter adapter = this.tagAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagAdapter");
            throw null;
        }
        adapter.select(index);
        RecyclerView recyclerView = this.tagRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagRecyclerView");
            throw null;
        }
        View containerView = this.container;
        if (containerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        // Scrolls the chosen row into view within the container.
        scrollToItem(recyclerView, index, containerView);
    }
}
