/*
 * Handles clicks on a TagAddView in one of two modes fixed at construction. Mode 0 takes the tag
 * chosen in the view's picker, clears that tag's name and state in the referenced
 * ElevatorTagFragment, fills its values from the view's items, and opens the matching editor. Any
 * other mode only asks that fragment to refresh. Both paths do nothing when the view has no
 * listener reference or the referent is gone, and mode 0 also does nothing when selectedTags is
 * null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import se.dorrizo.TagAddView;

public final class TagAddClickListener implements View.OnClickListener {
    public final int mode;
    public final TagAddView tagAddView;

    public TagAddClickListener(TagAddView view, int mode) {
        this.mode = mode;
        tagAddView = view;
    }

    @Override
    public void onClick(View view) {
        int i = mode;
        TagAddView tagView = tagAddView;
        switch (i) {
            case 0:
                ArrayList arrayList = tagView.selectedTags;
                if (arrayList != null) {
                    Reference reference = tagView.listenerRef;
                    if (reference == null) {
                        return;
                    }
                    ElevatorTagFragment elevatorTagFragment = (ElevatorTagFragment) reference.get();
                    if (elevatorTagFragment != null) {
                        // The picker value indexes selectedTags, and the first element of that
                        // pair is the tag index used below. For example, picker value 2 whose pair
                        // starts with 38 makes intValue 38.
                        int intValue = ((Number) ((Pair2) arrayList.get(tagView.tagPicker.getValue())).first).intValue();
                        List list = tagView.tagItems;
                        elevatorTagFragment.nameData.items.set(intValue, "");
                        TagEditConstants tagEditConstants = elevatorTagFragment.tagData;
                        // The state is reset to two EventFormatter(0) values with kind, option and
                        // flags zeroed. Its values are then replaced by the view's tagItems, taken
                        // from the same list position.
                        TagState tagState = (TagState) tagEditConstants.items.get(intValue);
                        EventFormatter eventFormatter = new EventFormatter(0);
                        EventFormatter eventFormatter2 = new EventFormatter(0);
                        tagState.values = ListFactory.listOf(new EventFormatter[]{eventFormatter, eventFormatter2});
                        tagState.kind = 0;
                        tagState.option = 0;
                        tagState.flags = 0;
                        TagState tagState2 = (TagState) tagEditConstants.items.get(intValue);
                        tagState2.values = list;
                        // The fragment is notified and its save button state is updated before any
                        // editor is shown.
                        elevatorTagFragment.dispatchStart();
                        elevatorTagFragment.updateSaveButtonState();
                        // Tag index 38 opens the reset editor instead of the general tag editor.
                        if (intValue == 38) {
                            elevatorTagFragment.showResetTagEditor();
                            return;
                        } else {
                            elevatorTagFragment.showTagEditor(intValue);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                Reference reference2 = tagView.listenerRef;
                if (reference2 == null) {
                    return;
                }
                // The referent is cast to ElevatorTagFragment and held as a SettingsFragment, so a
                // referent of any other type throws ClassCastException.
                SettingsFragment settingsFragment = (ElevatorTagFragment) reference2.get();
                if (settingsFragment != null) {
                    settingsFragment.dispatchRefresh();
                    return;
                }
                return;
        }
    }
}
