/*
 * Panel that inflates its layout and hands five labels, a description text, the value slider and
 * the reset button to the LightGraph view, which then handles them. The panel itself keeps only
 * the title, the confirm button and the graph. No listener is attached to the confirm button here.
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

import unnamed.ActionClickListener2;
import unnamed.SliderChangeListener2;

public final class ParameterLightPickerView extends ConstraintLayout {

    public final UnderlinedTextView titleView;
    public final Button confirmButton;
    public final LightGraph graph;

    public static final int DEFAULT_INDEX;

    public ParameterLightPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater) systemService).inflate(2131493162, this, true);

        View findViewById = findViewById(2131297014);
        findViewById.getClass();
        this.titleView = (UnderlinedTextView) findViewById;

        View findViewById2 = findViewById(2131296575);
        findViewById2.getClass();
        this.confirmButton = (Button) findViewById2;

        View findViewById3 = findViewById(2131296803);
        findViewById3.getClass();
        this.graph = (LightGraph) findViewById3;

        View findViewById4 = findViewById(2131296704);
        findViewById4.getClass();
        // The five labels looked up here go to the graph's first, fourth, second, third and fifth
        // label fields, in that order. The view IDs are not in label order, so keep the pairings
        // below when changing the layout.
        TextView textView = (TextView) findViewById4;

        View findViewById5 = findViewById(2131296705);
        findViewById5.getClass();
        TextView textView2 = (TextView) findViewById5;

        View findViewById6 = findViewById(2131296706);
        findViewById6.getClass();
        TextView textView3 = (TextView) findViewById6;

        View findViewById7 = findViewById(2131296708);
        findViewById7.getClass();
        TextView textView4 = (TextView) findViewById7;

        View findViewById8 = findViewById(2131296707);
        findViewById8.getClass();
        TextView textView5 = (TextView) findViewById8;

        View findViewById9 = findViewById(2131297171);
        findViewById9.getClass();
        Slider slider = (Slider) findViewById9;

        View findViewById10 = findViewById(2131296790);
        findViewById10.getClass();
        TextView textView6 = (TextView) findViewById10;

        View findViewById11 = findViewById(2131296529);
        findViewById11.getClass();
        Button button = (Button) findViewById11;

        // The graph gets these references only here, so it can use them only after this
        // constructor has run.
        graph.firstLabel = textView;
        graph.fourthLabel = textView2;
        graph.secondLabel = textView3;
        graph.thirdLabel = textView4;
        graph.fifthLabel = textView5;
        graph.descriptionView = textView6;
        graph.valueSlider = slider;
        graph.resetButton = button;

        // Clicks on the reset button are handled by the graph through this listener.
        button.setOnClickListener(new ActionClickListener2(8, graph));

        Slider sliderBase = graph.valueSlider;
        // The field was just set to a slider that passed its null check, so the listener is always
        // added here, and slider changes go to the graph.
        if (sliderBase != null) {
            SliderChangeListener2 lightGraphSliderListener = new SliderChangeListener2(graph);
            sliderBase.addOnChangeListener(lightGraphSliderListener);
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
