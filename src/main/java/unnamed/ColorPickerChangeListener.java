/*
 * Copies each colour the picker reports into the editor's selectedColor, which the confirm button
 * later applies.
 */
package unnamed;

import com.rarepebble.colorpicker.ColorObserver;
import com.rarepebble.colorpicker.ObservableColor;

import se.dorrizo.ParameterColorPickerView;

/** Keeps the colour editor's picked colour while the user moves the picker. */
public final class ColorPickerChangeListener implements ColorObserver {
    public final ParameterColorPickerView view;

    public ColorPickerChangeListener(ParameterColorPickerView view) {
        this.view = view;
    }

    @Override
    public final void updateColor(ObservableColor observableColor) {
        // Only the latest colour is kept; each move overwrites the one before.
        this.view.selectedColor = observableColor.getColor();
    }
}
