package unnamed;

import android.widget.NumberPicker;

import java.lang.ref.Reference;
import java.util.List;

import se.dorrizo.ParameterFloornamePickerView;
import se.dorrizo.ParameterPickerView;

/**
 * Wheel moves of the parameter pickers go to the parameter page at once, as the slider's do:
 * on the option picker the picked option's value (the option's index above min when the parameter
 * has no options) for the row at position; on the floor-name picker (kind 0 floor wheel, kind 1
 * zone wheel) the name the two wheels now show.
 */
public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final ParameterPickerView pickerView;
    public final ParameterEditConfig parameter;
    public final ParameterViewHolder holder;
    public final int position;
    public final ParameterFloornamePickerView floornameView;
    public final int kind;

    public PickerValueListener(ParameterPickerView pickerView, ParameterEditConfig parameter, ParameterViewHolder holder, int position) {
        this.pickerView = pickerView;
        this.parameter = parameter;
        this.holder = holder;
        this.position = position;
        this.floornameView = null;
        this.kind = -1;
    }

    public PickerValueListener(ParameterFloornamePickerView floornameView, int kind) {
        this.pickerView = null;
        this.parameter = null;
        this.holder = null;
        this.position = 0;
        this.floornameView = floornameView;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldIndex, int newIndex) {
        if (this.floornameView != null) {
            this.floornameView.confirm();
            return;
        }
        ParameterEditConfig parameter = this.parameter;
        List options = parameter.options;
        int value = options != null && newIndex < options.size() ? ((ParameterOption) options.get(newIndex)).value : parameter.min + newIndex;
        Reference delegate = this.pickerView.delegate;
        ParameterFragment fragment = delegate != null ? (ParameterFragment) delegate.get() : null;
        if (fragment != null) {
            fragment.applyParameterChange(parameter, value, this.holder, this.position);
        }
    }
}
