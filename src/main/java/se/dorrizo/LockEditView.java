/*
 * Panel for editing one node's start and end lock states: two non-wrapping NumberPickers showing
 * the four LockState labels, each with an icon, under the node's title. bindNode must run first to
 * set the node index, the fragment and the picker contents. applySelection later writes the
 * pickers' states into the fragment's startLocks and endLocks and refreshes whichever lock list
 * the fragment shows. The fragment is held weakly, so once it is gone applySelection does nothing.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

import unnamed.ActionClickListener2;
import unnamed.BaseAdapter2;
import unnamed.Checks;
import unnamed.IteratorUtils;
import unnamed.ListFactory;
import unnamed.LockSetupFragment;
import unnamed.LockState;
import unnamed.ScrollAlphaListener;
import unnamed.ValueChangeIconUpdater;
import unnamed.TagBit;
import unnamed.ChildLayoutView;
import unnamed.SetupAdapter;

public final class LockEditView extends ConstraintLayout {
  public final UnderlinedTextView titleView;
  public final NumberPicker startPicker;
  public final NumberPicker endPicker;
  public final ImageView startIcon;
  public final ImageView endIcon;

  public int nodeIndex;
  public WeakReference fragmentRef;

  public LockEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Object systemService = context.getSystemService("layout_inflater");
    systemService.getClass();
    // inflates lock select layout
    ((LayoutInflater) systemService).inflate(R.layout.lock_select, this, true);
    // Each view is checked with getClass(), so a missing id fails here with NullPointerException
    // rather than on first use.
    View titleRaw = findViewById(R.id.titleView);
    titleRaw.getClass();
    this.titleView = (UnderlinedTextView) titleRaw;
    View startPickerRaw = findViewById(R.id.startPicker);
    startPickerRaw.getClass();
    this.startPicker = (NumberPicker) startPickerRaw;
    View endPickerRaw = findViewById(R.id.endPicker);
    endPickerRaw.getClass();
    this.endPicker = (NumberPicker) endPickerRaw;
    View startIconRaw = findViewById(R.id.startIcon);
    startIconRaw.getClass();
    this.startIcon = (ImageView) startIconRaw;
    View endIconRaw = findViewById(R.id.endIcon);
    endIconRaw.getClass();
    this.endIcon = (ImageView) endIconRaw;

    // With wrapping off, scrolling stops at the first and last state instead of cycling.
    startPicker.setWrapSelectorWheel(false);
    endPicker.setWrapSelectorWheel(false);
    final Button closeButton = findViewById(R.id.closeButton);
    closeButton.setOnClickListener(new ActionClickListener2(10, this));
  }

  /**
   * Picker values are used directly as LockState ordinals, which works because bindNode sets each
   * range to 0..entries.size()-1.
   */
  public final void applySelection() {
    int startIndex = this.startPicker.getValue();
    final kotlin.enums.EnumEntries entries = LockState.entries;
    LockState start = (LockState) entries.get(startIndex);
    LockState end = (LockState) entries.get(this.endPicker.getValue());
    // With no bound fragment, or once it has been collected, nothing is stored or refreshed.
    WeakReference weakReference = this.fragmentRef;
    if (weakReference != null) {
      Object obj = weakReference.get();
      if (obj == null) {
        return;
      }
      LockSetupFragment fragment = (LockSetupFragment) obj;
      int index = this.nodeIndex;
      start.getClass();
      end.getClass();
      // Store the chosen start and end lock states. 0 = Open, 1 = In locked, 2 = Out locked, 3 = All locked
      ArrayList startStates = fragment.startLocks.items;
      // Entries are stored one slot after the node index, e.g. node 0 goes to items[1]. Both lists
      // are written before the single refresh below.
      int slot = index + 1;
      short startCode = (short) start.ordinal();
      startStates.set(slot, (Object) new TagBit(startCode));
      ArrayList endStates = fragment.endLocks.items;
      short endCode = (short) end.ordinal();
      endStates.set(slot, (Object) new TagBit(endCode));
      // When elevatorSetup is present, the setup view is relaid out; otherwise only the adapter
      // row at the node index is refreshed. The save button state is rechecked either way.
      if (fragment.elevatorSetup != null) {
        ChildLayoutView layout = fragment.elevatorSetupView;
        if (layout == null) {
          Checks.throwUninitialized("lockSetupView");
          throw null;
        }
        layout.relayout();
      } else {
        SetupAdapter adapter = fragment.adapter;
        if (adapter == null) {
          Checks.throwUninitialized("lockAdapter");
          throw null;
        }
        adapter.refreshItem(index);
      }
      fragment.updateSaveButtonState();
    }
  }

  /**
   * Must run before applySelection, which reads the nodeIndex and fragmentRef set here; start and
   * end must be non-null.
   */
  public final void bindNode(int index, String nodeName, LockState start, LockState end, LockSetupFragment fragment) {
    start.getClass();
    end.getClass();
    this.nodeIndex = index;
    this.fragmentRef = new WeakReference(fragment);
    String title = nodeName;
    if (nodeName == null) {
      // A null name falls back to a numbered label built from index + 1, so node 0 is numbered 1.
      title = IteratorUtils.numberedLabel(index + 1, "N");
    }
    this.titleView.setTitle(title);

    // Label order must match the LockState ordinals, since picker value i shows labels[i] and
    // applySelection reads it back as ordinal i.
    String[] labels = new String[]{"Open", "In locked", "Out locked", "All locked"};
    var labelList = ListFactory.createList(labels);

    NumberPicker startPicker = this.startPicker;
    startPicker.setMinValue(0);
    kotlin.enums.EnumEntries sized = LockState.entries;
    // NumberPicker rejects displayed values shorter than its range, so LockState can have at most
    // these four entries.
    startPicker.setMaxValue(sized.size() - 1);
    startPicker.setDisplayedValues((String[]) ((Collection) labelList).toArray(new String[0]));
    startPicker.setValue(start.ordinal());
    int iconId = 0;
    // The icon is chosen per ordinal, e.g. ordinal 2 shows ic_close_l. Any other ordinal goes to
    // Checks.unreachable and returns before the listeners are attached.
    switch (start.ordinal()) {
      case 0:
        iconId = R.drawable.ic_open_l;
        break;
      case 1:
        iconId = R.drawable.ic_closed_l;
        break;
      case 2:
        iconId = R.drawable.ic_close_l;
        break;
      case 3:
        iconId = R.drawable.ic_closed_both_l;
        break;
      default:
        Checks.unreachable();
        return;
    }
    this.startIcon.setImageResource(iconId);
    NumberPicker startPicker2 = this.startPicker;
    // startPicker2 is the same picker as startPicker; its listener instances take 0 here, while
    // the end picker's take 1.
    startPicker2.setOnValueChangedListener(new ValueChangeIconUpdater(this, 0));
    startPicker.setOnScrollListener(new ScrollAlphaListener(this, 0));
    startPicker.invalidate();
    NumberPicker endPicker = this.endPicker;
    endPicker.setMinValue(0);
    endPicker.setMaxValue(sized.size() - 1);
    endPicker.setDisplayedValues((String[]) ((Collection) labelList).toArray(new String[0]));
    endPicker.setValue(end.ordinal());
    // Same icon mapping as for the start state, applied to the end state.
    switch (end.ordinal()) {
      case 0:
        iconId = R.drawable.ic_open_l;
        break;
      case 1:
        iconId = R.drawable.ic_closed_l;
        break;
      case 2:
        iconId = R.drawable.ic_close_l;
        break;
      case 3:
        iconId = R.drawable.ic_closed_both_l;
        break;
      default:
        Checks.unreachable();
        return;
    }
    this.endIcon.setImageResource(iconId);
    endPicker.setOnValueChangedListener(new ValueChangeIconUpdater(this, 1));
    endPicker.setOnScrollListener(new ScrollAlphaListener(this, 1));
    endPicker.invalidate();
  }
}
