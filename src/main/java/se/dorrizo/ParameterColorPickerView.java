/*
 * Colour-picker panel for editing a parameter. It inflates its layout and keeps the title, picker
 * and confirm button. Clicks on the default button and colour changes go to listener objects that
 * hold this view.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rarepebble.colorpicker.ColorPickerView;

import java.lang.ref.WeakReference;

import unnamed.ParameterEditConfig;
import unnamed.ColorPickerChangeListener;
import unnamed.ColorPickerClickListener;
import unnamed.ParameterViewHolder;

public final class ParameterColorPickerView extends ConstraintLayout {

    public final UnderlinedTextView titleView;
    public final ColorPickerView colorPicker;
    public final Button confirmButton;
    public ParameterEditConfig parameter;
    public ParameterViewHolder listener;
    public int selectedColor;
    public WeakReference delegate;

    public static final int DEFAULT_COLOR;

    public ParameterColorPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Object systemService = context.getSystemService("layout_inflater");
        // getClass() here and below throws NullPointerException on a null result, so a layout
        // missing one of these views fails inside the constructor.
        systemService.getClass();
        ((LayoutInflater) systemService).inflate(2131493160, this, true);

        View findViewById = findViewById(2131297014);
        findViewById.getClass();
        this.titleView = (UnderlinedTextView) findViewById;

        View findViewById2 = findViewById(2131296485);
        findViewById2.getClass();
        this.colorPicker = (ColorPickerView) findViewById2;

        View findViewById3 = findViewById(2131296529);
        findViewById3.getClass();
        // Kept only as a local, because nothing but its click listener is needed after
        // construction.
        Button defaultButton = (Button) findViewById3;

        View findViewById4 = findViewById(2131296575);
        findViewById4.getClass();
        this.confirmButton = (Button) findViewById4;

        defaultButton.setOnClickListener(new ColorPickerClickListener(this, 0));

        ColorPickerChangeListener colorPickerChangeListener = new ColorPickerChangeListener(this);
        // Colour changes in the picker are reported through this observer, which holds this view.
        colorPicker.addColorObserver(colorPickerChangeListener);
    }

    static {
        DEFAULT_COLOR = 0;
    }

    /** The row of the parameter being edited, handed on with the confirmed colour. */
    public int position;
}
