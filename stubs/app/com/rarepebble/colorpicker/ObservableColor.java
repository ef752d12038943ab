// Stand-in for the colour-picker library (not served by a registry): the picked colour that
// observers read.
package com.rarepebble.colorpicker;

import java.util.ArrayList;
import java.util.List;

public final class ObservableColor {
    private final List<ColorObserver> observers = new ArrayList<>();
    private int color;

    public int getColor() {
        return color;
    }

    void addObserver(ColorObserver observer) {
        observers.add(observer);
    }

    void set(int newColor) {
        color = newColor;
        for (ColorObserver observer : observers) {
            observer.updateColor(this);
        }
    }
}
