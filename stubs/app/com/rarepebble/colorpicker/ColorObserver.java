// Stand-in for the colour-picker library (not served by a registry): the observer that a
// ColorPickerView tells of each colour change.
package com.rarepebble.colorpicker;

public interface ColorObserver {
    void updateColor(ObservableColor observableColor);
}
