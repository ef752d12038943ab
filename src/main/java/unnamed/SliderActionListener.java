/*
 * Moves the slider editor's value one step down or up, or to the parameter's default, when one of
 * its buttons is pressed; the new value goes through slider.setValue, so the slider's change
 * listener passes it on.
 */
package unnamed;

import android.view.View;

import com.google.android.material.slider.Slider;

import se.dorrizo.ParameterSliderView;

/**
 * Buttons of the slider editor: kind 0 steps the value down, kind 1 steps it up, kind 2 sets the
 * parameter's default. The slider's change listener hands the new value to the parameter page.
 */
public final class SliderActionListener implements View.OnClickListener {
    public final ParameterSliderView view;
    public final int kind;

    public SliderActionListener(ParameterSliderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View button) {
        ParameterSliderView view = this.view;
        Slider slider = view.slider;
        float value;
        switch (this.kind) {
            case 0:
                // With value 3.0 and step 0.5, kind 0 gives 2.5 before clamping.
                value = slider.getValue() - view.step;
                break;
            case 1:
                value = slider.getValue() + view.step;
                break;
            default:
                ParameterEditConfig parameter = view.parameter;
                // Without a parameter there is no default value, so the press does nothing.
                if (parameter == null) {
                    return;
                }
                value = parameter.defaultValue;
                break;
        }
        // The slider rejects values outside its range, so the value is kept within it.
        value = Math.max(slider.getValueFrom(), Math.min(slider.getValueTo(), value));
        // With range 0 to 10, value 10 and step 1, kind 1 gives 11, which is clamped to 10, so the
        // value stays at 10.
        slider.setValue(value);
    }
}
