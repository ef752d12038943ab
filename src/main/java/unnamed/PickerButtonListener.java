package unnamed;

import android.view.View;

import se.dorrizo.ParameterFloornamePickerView;

/**
 * Buttons of the floor-name picker: kind 0 sets the parameter back to its default, kind 1 sends
 * the name the two wheels show and closes the picker (as the option picker's buttons do).
 */
public final class PickerButtonListener implements View.OnClickListener {
    public final ParameterFloornamePickerView view;
    public final int kind;

    public PickerButtonListener(ParameterFloornamePickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View button) {
        if (this.kind == 0) {
            ParameterFloornamePickerView.notifyChanged(this.view);
            return;
        }
        this.view.confirm();
        this.view.setVisibility(View.GONE);
    }
}
