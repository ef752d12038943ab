/*
 * Resets the colour editor to the bound parameter's default colour when clicked.
 */
package unnamed;

import android.view.View;

import se.dorrizo.ParameterColorPickerView;

/**
 * Buttons of the colour editor: kind 0 puts the parameter's default colour in the picker (a
 * parameter without one keeps the current colour).
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final ParameterColorPickerView view;
    public final int kind;

    public ColorPickerClickListener(ParameterColorPickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View button) {
        ParameterEditConfig parameter = this.view.parameter;
        // Without a bound parameter or a default colour, the picker and the selection stay
        // unchanged.
        if (parameter == null || parameter.defaultColor == null) {
            return;
        }
        this.view.colorPicker.setColor(parameter.defaultColor);
        // selectedColor is set as well as the picker, so confirming straight away applies the
        // default even if the picker reports no change.
        this.view.selectedColor = parameter.defaultColor;
    }
}
