/*
 * Single-wheel picker panel for a parameter. It inflates its layout, keeps the title, the wheel
 * and two buttons, and fixes the wheel's lower bound. The fields for the parameter, listener,
 * selected index and weak delegate are left for other code to fill. Only the default button gets a
 * listener here.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import unnamed.ParameterEditConfig;
import unnamed.ParameterViewHolder;
import unnamed.PickerClickListener;

public final class ParameterPickerView extends ConstraintLayout {

    public final UnderlinedTextView titleView;
    public final NumberPicker picker;
    public final Button defaultButton;
    public final Button confirmButton;
    public ParameterEditConfig parameter;
    public ParameterViewHolder listener;
    public int selectedIndex;
    public WeakReference delegate;

    public ParameterPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Object systemService = context.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(2131493163, this, true);

        View findViewById = findViewById(2131297014);
        this.titleView = (UnderlinedTextView) findViewById;

        View findViewById2 = findViewById(2131297030);
        this.picker = (NumberPicker) findViewById2;

        // No wrap-around and a lower bound of 0. The upper bound and labels are not set in this
        // class.
        picker.setWrapSelectorWheel(false);
        picker.setMinValue(0);

        View findViewById3 = findViewById(2131296529);
        this.defaultButton = (Button) findViewById3;

        View findViewById4 = findViewById(2131296575);
        this.confirmButton = (Button) findViewById4;

        // The listener is built with this view and 0, the same pattern the other pickers use for
        // their default buttons.
        defaultButton.setOnClickListener(new PickerClickListener(this, 0));
    }
}
