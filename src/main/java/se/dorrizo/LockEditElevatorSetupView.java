/*
 * Shows floors with a row of lock tags for each entry, starting in ElevatorMode.AOnly with no node
 * selected. Each row is a LockTagView built from the start and end TagLabelProviders, the current
 * selection and the setup fragment. A touch on a node in a row selects that node in the fragment's
 * setup view, binds the fragment's LockEditView to it and shows the editor. setSelectedNode
 * relayouts only when the selection actually changes.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActionRunnableApp;
import unnamed.Checks;
import unnamed.ElevatorMode;
import unnamed.FloorTagListView;
import unnamed.LockNodeView;
import unnamed.LockSetupFragment;
import unnamed.LockTagView;
import unnamed.TagLabelProvider;
import unnamed.TagRowHolder;

public final class LockEditElevatorSetupView extends FloorTagListView {
  /**
   * -1 means no node is selected.
   */
  public int selectedNode;
  public WeakReference fragmentRef;
  public TagLabelProvider startState;
  public TagLabelProvider endState;

  public LockEditElevatorSetupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mode = ElevatorMode.AOnly;
    selectedNode = -1;
  }

  @Override
  public final void drawContent(Canvas canvas) {
    drawFloors(canvas);
  }

  @Override
  public final boolean requestChildRectangle(View view, Rect rect, int x, int y) {
    view.getClass();
    rect.getClass();
    if (!(view instanceof LockTagView)) {
      view = null;
    }
    LockTagView lockTagView = (LockTagView) view;
    if (lockTagView != null) {
      Object row = lockTagView.findChildAt(x, y);
      Object rowView = null;
      if (row != null) {
        View lockNodeView = ((TagRowHolder) row).view;
        rowView = lockNodeView;
      }
      if (!(rowView instanceof LockNodeView)) {
        rowView = null;
      }
      LockNodeView nodeView = (LockNodeView) rowView;
      if (nodeView != null) {
        WeakReference lockSetupFragment = lockTagView.fragmentRef;
        if (lockSetupFragment != null) {
          LockSetupFragment fragment = (LockSetupFragment) lockSetupFragment.get();
          if (fragment != null) {
            int nodeIndex = nodeView.getIndex();
            String node = nodeView.getNode();
            node.getClass();
            LockEditElevatorSetupView setupView = fragment.elevatorSetupView;
            // An unset setup or editor view aborts with an exception; throw null also raises
            // NullPointerException if throwUninitialized returns.
            if (setupView == null) {
              Checks.throwUninitialized("lockSetupView");
              throw null;
            }
            setupView.setSelectedNode(nodeIndex);
            LockEditView editView = fragment.lockEditView;
            if (editView == null) {
              Checks.throwUninitialized("lockEditView");
              throw null;
            }
            // The editor is bound to the node's index, its name and the fragment's current start
            // and end states before it is shown.
            editView.bindNode(nodeIndex, node, fragment.startLocks.stateAt(nodeIndex), fragment.endLocks.stateAt(nodeIndex), fragment);
            LockEditView editView2 = fragment.lockEditView;
            if (editView2 == null) {
              Checks.throwUninitialized("lockEditView");
              throw null;
            }
            fragment.showEditor(editView2);
            // The runnable gets the fragment and the touched rect and runs 400 ms later, after the
            // editor has been shown.
            fragment.requireRootView().postDelayed(new ActionRunnableApp(11, fragment, rect), 400L);
          }
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean hasTags() {
    return (startState != null && endState != null);
  }

  @Override
  public final View createTagRow(boolean first, boolean last, int index, ArrayList entries) {
    Context context = getContext();
    context.getClass();
    LockTagView tagView = new LockTagView(context, null);
    tagView.touchedRow = -1;
    tagView.selectedNode = -1;
    // The row gets a copy of selectedNode taken now; a later change to this field does not alter
    // that copy.
    int selected = selectedNode;
    TagLabelProvider startState = this.startState;
    startState.getClass();
    TagLabelProvider endState = this.endState;
    endState.getClass();
    WeakReference lockSetupFragment = fragmentRef;
    LockSetupFragment lockFragment = lockSetupFragment != null ? (LockSetupFragment) lockSetupFragment.get() : null;
    tagView.startProvider = startState;
    tagView.endProvider = endState;
    tagView.selectedNode = selected;
    // Wraps the fragment, or null when fragmentRef is unset or cleared. In that case
    // requestChildRectangle skips the editor steps.
    tagView.fragmentRef = new WeakReference(lockFragment);
    tagView.isLast = last;
    tagView.position = index;
    tagView.entries = entries;
    tagView.isFirst = first;
    tagView.touchedRow = -1;
    tagView.setup();
    return tagView;
  }

  public final void setSelectedNode(int node) {
    // Equal values are ignored, so selecting the same node again does not relayout.
    if (node != selectedNode) {
      selectedNode = node;
      relayout();
    }
  }
}
