/*
 * Handles the two buttons of the lift data view, chosen by kind: 1 toggles the map and any other
 * kind opens the edit screen for the lift. The listener is held through a Reference, so the
 * activity may already be gone when the click arrives, and then the click does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.lang.ref.Reference;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.MetaDataView;

/**
 * Buttons of the lift's data view (MetaDataView): kind 0 opens the lift's edit screen
 * (AddElevatorActivity, not in add mode) from the listening ElevatorActivity; kind 1 shows or
 * hides the map.
 */
public final class ClickAction implements View.OnClickListener {
    public final MetaDataView view;
    public final int kind;

    public ClickAction(MetaDataView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View button) {
        if (this.kind == 1) {
            MetaDataView.toggleMap(this.view);
            return;
        }
        Reference reference = this.view.getListener();
        // Both a missing reference and a cleared one leave activity null.
        ElevatorActivity activity = reference != null ? (ElevatorActivity) reference.get() : null;
        if (activity != null) {
            activity.startActivity(new Intent(activity, AddElevatorActivity.class).putExtra("isAddMode", false));
        }
    }
}
