/*
 * Changes which labels the setup view shows when the user picks a segment. Selecting a tab swaps
 * the label source and then lays the view out again.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import se.dorrizo.TagEditElevatorSetupView;
import se.dorrizo.TagEditView;

/**
 * The segments of the tag editor (kind 3, TagEditView): "Normal" shows the lock labels of the
 * normal mode under the node toggles, "KeyLocked" those of the key-locked mode.
 */
public final class SegmentSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TagEditView view;
    public final int kind;

    public SegmentSelectionListener(TagEditView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        TagEditElevatorSetupView setupView = this.view.getSetupView$app();
        // Position 0 chooses the first provider; any other position chooses the secondary one.
        setupView.labels = tab.getPosition() == 0 ? this.view.labelProvider : this.view.secondaryLabelProvider;
        // Without relayout the view keeps drawing the previous labels.
        setupView.relayout();
    }

    /**
     * Leaving or reselecting a tab changes nothing, so reselecting the current segment does no
     * work.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
