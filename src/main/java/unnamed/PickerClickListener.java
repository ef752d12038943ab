package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.util.List;

import se.dorrizo.ParameterPickerView;

/**
 * Buttons of the option picker: kind 0 sets the parameter back to its default, kind 1 confirms
 * the picked option and closes the picker. The value goes to the parameter page, which shows it
 * in the parameter's row.
 */
public final class PickerClickListener implements View.OnClickListener {
    public final ParameterPickerView view;
    public final int kind;

    public PickerClickListener(ParameterPickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View button) {
        ParameterPickerView view = this.view;
        ParameterEditConfig parameter = view.parameter;
        if (parameter == null) {
            return;
        }
        List options = parameter.options;
        int value;
        if (this.kind == 0) {
            value = parameter.defaultValue;
            int index = value - parameter.min;
            if (options != null) {
                for (int i = 0; i < options.size(); i++) {
                    if (((ParameterOption) options.get(i)).value == value) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= view.picker.getMinValue() && index <= view.picker.getMaxValue()) {
                view.picker.setValue(index);
            }
        } else {
            int index = view.picker.getValue();
            value = options != null && index < options.size() ? ((ParameterOption) options.get(index)).value : parameter.min + index;
        }
        Reference delegate = view.delegate;
        ParameterFragment fragment = delegate != null ? (ParameterFragment) delegate.get() : null;
        if (fragment != null) {
            fragment.applyParameterChange(parameter, value, view.listener, view.selectedIndex);
        }
        if (this.kind != 0) {
            view.setVisibility(View.GONE);
        }
    }
}
