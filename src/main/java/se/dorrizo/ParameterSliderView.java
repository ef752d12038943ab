/*
 * Slider panel for a parameter. It inflates its layout and keeps the title, value text, slider,
 * and the default, confirm and save buttons. Three buttons share one SliderActionListener class.
 * The step field starts at 1 and, like the parameter and the weak delegate, is left for other code
 * to change.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import java.lang.ref.WeakReference;

import unnamed.ParameterEditConfig;
import unnamed.SliderActionListener;

public final class ParameterSliderView extends ConstraintLayout {

    public final UnderlinedTextView titleView;
    public final TextView valueText;
    public final Slider slider;
    public final Button defaultButton;
    public final Button confirmButton;
    public final SpinnerButtonInverted saveButton;
    /**
     * Starts at 1 in the constructor; nothing in this class changes it.
     */
    public int step;
    public ParameterEditConfig parameter;
    public WeakReference delegate;

    public static final int DEFAULT_INDEX;

    public ParameterSliderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.step = 1;

        Object systemService = context.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(2131493164, this, true);

        View findViewById = findViewById(2131297014);
        this.titleView = (UnderlinedTextView) findViewById;

        View findViewById2 = findViewById(2131296790);
        this.valueText = (TextView) findViewById2;

        View findViewById3 = findViewById(2131297171);
        this.slider = (Slider) findViewById3;

        View findViewById4 = findViewById(2131296529);
        this.defaultButton = (Button) findViewById4;

        View findViewById5 = findViewById(2131296575);
        this.confirmButton = (Button) findViewById5;

        // These two views are not kept in fields; they only receive click listeners below.
        View findViewById6 = findViewById(2131296345);
        View findViewById7 = findViewById(2131297216);
        View findViewById8 = findViewById(2131297099);
        this.saveButton = (SpinnerButtonInverted) findViewById8;

        AutoRepeatButton autoRepeatButton = (AutoRepeatButton) findViewById6;
        // The auto-repeat button, the second button and the default button get listeners of one
        // class, created with 0, 1 and 2.
        autoRepeatButton.setOnClickListener(new SliderActionListener(this, 0));

        Button button = (Button) findViewById7;
        button.setOnClickListener(new SliderActionListener(this, 1));

        defaultButton.setOnClickListener(new SliderActionListener(this, 2));
    }

    /**
     * Exposes the save button, which gets no listener in this class.
     */
    public final SpinnerButtonInverted getSaveButton() {
        return this.saveButton;
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
