// Stand-in for the colour-picker library (not served by a registry): a hue strip over a
// brightness ramp; a touch picks the colour under the finger and tells the observers.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final ObservableColor observableColor = new ObservableColor();
    private final Paint paint = new Paint();

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addColorObserver(ColorObserver observer) {
        observableColor.addObserver(observer);
    }

    public void setColor(int color) {
        observableColor.set(color);
        invalidate();
    }

    public int getColor() {
        return observableColor.getColor();
    }

    /** The colour at a point: hue across the width, brightness down the height. */
    static int colorAt(float x, float y, int width, int height) {
        float hue = 360f * Math.max(0f, Math.min(1f, x / Math.max(1, width)));
        float value = 1f - Math.max(0f, Math.min(1f, y / Math.max(1, height)));
        // Saturation is fixed at 1 and the colour is always opaque here, unlike the library's
        // picker, which also lets the user set saturation.
        return Color.HSVToColor(new float[]{hue, 1f, value});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setColor(colorAt(event.getX(), event.getY(), getWidth(), getHeight()));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = 8;
        for (int x = 0; x < getWidth(); x += step) {
            for (int y = 0; y < getHeight(); y += step) {
                paint.setColor(colorAt(x, y, getWidth(), getHeight()));
                canvas.drawRect(x, y, x + step, y + step, paint);
            }
        }
    }
}
