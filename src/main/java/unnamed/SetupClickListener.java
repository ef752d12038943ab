/*
 * Serves both buttons of one tag editor panel, told apart by kind. It reaches the
 * ElevatorTagFragment through the layout's delegate reference and the edited record through the
 * layout's index. Both kinds then hide the panel, clear the list selections and refresh. Save also
 * starts a write unless one is already running.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;

/**
 * The buttons of a tag editor panel (ElevatorSetupLayout): kind 0 (delete) empties the edited tag
 * record (no codes, no node bits, no name); kind 1 (save) writes the changed tag files to the lift.
 * Either way the panel closes and the lists show the new values.
 */
public final class SetupClickListener implements View.OnClickListener {
    public final ElevatorSetupLayout layout;
    public final int kind;

    public SetupClickListener(ElevatorSetupLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Reference delegate = this.layout.getDelegate$app();
        ElevatorTagFragment fragment = delegate != null ? (ElevatorTagFragment) delegate.get() : null;
        // With the fragment gone, the click does nothing, not even hiding the panel.
        if (fragment == null) {
            return;
        }
        int index = this.layout.getIndex$app();
        if (this.kind == 0) {
            // An index outside a list leaves that list untouched. The tag list and the name list
            // are bounds-checked separately.
            if (index >= 0 && index < fragment.tagData.items.size()) {
                TagState tag = (TagState) fragment.tagData.items.get(index);
                tag.values = ListFactory.listOf(new EventFormatter[]{new EventFormatter(0), new EventFormatter(0)});
                tag.kind = 0;
                tag.option = 0;
                tag.flags = 0;
            }
            if (index >= 0 && index < fragment.nameData.items.size()) {
                fragment.nameData.items.set(index, "");
            }
        }
        AppUtils.hideKeyboard(this.layout);
        this.layout.setVisibility(View.GONE);
        if (fragment.tagAdapter != null) {
            fragment.tagAdapter.select(-1);
        }
        if (fragment.resetTagAdapter != null) {
            fragment.resetTagAdapter.select(-1);
        }
        fragment.refresh();
        // The panel is closed and the lists refreshed before the save starts. The saving flag
        // prevents a second write while one is running.
        if (this.kind == 1 && !fragment.saving) {
            fragment.saveChanges();
        }
    }
}
