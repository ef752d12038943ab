/*
 * Applies the colour editor's current choice when its confirm button is clicked, then hides the
 * editor. The fragment is reached through a Reference, so the change is dropped when the fragment
 * is gone, but the editor still hides.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;

import se.dorrizo.ParameterColorPickerView;

/**
 * Confirm button of the colour editor (kind 1): the picked colour goes to the parameter page for
 * the editor's row, then the editor closes.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ParameterColorPickerView view;
    public final int kind;

    public ColorClickListener(ParameterColorPickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View button) {
        ParameterColorPickerView view = this.view;
        ParameterEditConfig parameter = view.parameter;
        if (parameter == null) {
            // With no parameter bound, the click does nothing and the editor stays visible.
            return;
        }
        Reference delegate = view.delegate;
        ParameterFragment fragment = delegate != null ? (ParameterFragment) delegate.get() : null;
        if (fragment != null) {
            fragment.applyParameterChange(parameter, view.selectedColor, view.listener, view.position);
        }
        view.setVisibility(View.GONE);
    }
}
