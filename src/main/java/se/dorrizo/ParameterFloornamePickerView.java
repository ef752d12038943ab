/*
 * Two-wheel picker that edits a floor-name parameter as a zone label followed by a floor label,
 * both taken from the same option list. bind() must run first: it fills both wheels and stores the
 * parameter, row listener, slot and a weak reference to the ParameterFragment. It then sets the
 * wheels from the current value. confirm() packs the chosen labels into a 16-bit value and passes
 * it to applyParameterChange; notifyChanged passes the parameter's default value in the same way.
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
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import kotlin.collections.ArraysKt;
import unnamed.ParameterOption;
import unnamed.ParameterEditConfig;
import unnamed.ParameterViewHolder;
import unnamed.ParameterFragment;
import unnamed.PickerButtonListener;
import unnamed.PickerValueListener;
import unnamed.StatusListener;
import unnamed.StringUtils;
import kotlin.text.StringsKt;

public final class ParameterFloornamePickerView extends ConstraintLayout {

    public final UnderlinedTextView titleView;
    public final NumberPicker floorPicker;
    public final NumberPicker zonePicker;
    public final Button defaultButton;
    public final Button confirmButton;
    public ParameterEditConfig parameter;
    public ParameterViewHolder listener;
    public int slot;
    /**
     * Held weakly so this view does not keep the fragment alive; changes are dropped once the
     * fragment is collected.
     */
    public WeakReference delegate;

    public static final int DEFAULT_VALUE;

    public ParameterFloornamePickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Object systemService = context.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(2131493161, this, true);

        View findViewById = findViewById(2131297014);
        this.titleView = (UnderlinedTextView) findViewById;

        View findViewById2 = findViewById(2131297031);
        this.floorPicker = (NumberPicker) findViewById2;

        View findViewById3 = findViewById(2131297032);
        this.zonePicker = (NumberPicker) findViewById3;

        // Both wheels start at index 0 and stop at their ends. The maximum is set in bind() to the
        // option count minus one.
        floorPicker.setWrapSelectorWheel(false);
        floorPicker.setMinValue(0);
        // The same listener class serves both wheels: it is created with 0 here and with 1 for the
        // zone wheel.
        floorPicker.setOnValueChangedListener(new PickerValueListener(this, 0));

        zonePicker.setWrapSelectorWheel(false);
        zonePicker.setMinValue(0);
        zonePicker.setOnValueChangedListener(new PickerValueListener(this, 1));

        View findViewById4 = findViewById(2131296529);
        this.defaultButton = (Button) findViewById4;

        View findViewById5 = findViewById(2131296575);
        this.confirmButton = (Button) findViewById5;

        // The confirm button is wired in bind(), not here, so it does nothing until a parameter is
        // bound.
        defaultButton.setOnClickListener(new PickerButtonListener(this, 0));
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Positions the wheels for a value by formatting it. Character 1 is looked up among the floor
     * wheel's labels and character 0 among the zone wheel's. For a formatted "B2", the zone wheel
     * moves to "B" and the floor wheel to "2". A character with no equal label gives index -1 and
     * leaves that wheel where it was. The formatted string needs at least two characters, or
     * substring throws.
     */
    private final void setPickers(int n) {
        ParameterEditConfig choiceSetting = this.parameter;
        // Requires a bound parameter, so this may be called only after bind().
        choiceSetting.getClass();
        String substring = choiceSetting.formatValue(n);
        String substring2 = substring.substring(1, 2);
        String substring3 = substring.substring(0, 1);
        String[] displayedValues = floorPicker.getDisplayedValues();
        displayedValues.getClass();
        int indexOf = ArraysKt.indexOf(displayedValues, substring2);
        String[] displayedValues2 = zonePicker.getDisplayedValues();
        displayedValues2.getClass();
        int indexOf2 = ArraysKt.indexOf(displayedValues2, substring3);
        if (indexOf >= 0) {
            this.floorPicker.setValue(indexOf);
        }
        if (indexOf2 >= 0) {
            zonePicker.setValue(indexOf2);
        }
    }

    /**
     * Resets to the parameter's default: it moves the wheels to that value and passes the raw
     * default value to the fragment, not a value repacked from the wheels. It does nothing when no
     * parameter is bound.
     */
    public static void notifyChanged(ParameterFloornamePickerView view) {
        ParameterEditConfig choiceSetting = view.parameter;
        if (choiceSetting != null) {
            int def = choiceSetting.defaultValue;
            view.setPickers(def);

            WeakReference weakReference = view.delegate;
            if (weakReference != null) {
                ParameterFragment parameterFragment = (ParameterFragment) weakReference.get();
                if (parameterFragment != null) {
                    ParameterEditConfig choiceSetting2 = view.parameter;
                    choiceSetting2.getClass();
                    parameterFragment.applyParameterChange(choiceSetting2, def, view.listener, view.slot);
                }
            }
        }
    }

    /**
     * Reads both wheel indexes as positions in options, so the wheels must have been filled from
     * that same list in bind(). It does nothing when there is no parameter or no option list.
     */
    public final void confirm() {
        ParameterEditConfig choiceSetting = this.parameter;
        if (choiceSetting != null) {
            List<ParameterOption> options = choiceSetting.options;
            if (options != null) {
                // Spaces in the floor name are encoded as NUL characters
                String string = StringsKt.replace(options.get(zonePicker.getValue()).label
                        + options.get(floorPicker.getValue()).label, ' ', '\0', true);
                // The joined string, zone label first, is turned into a two-slot byte list and
                // read back from offset 0 as a 16-bit value.
                List paddedBytes = AppUtils.stringToPaddedBytes(2, string);
                short value = AppUtils.readUnsignedShortLE(0, paddedBytes);

                WeakReference weakReference = this.delegate;
                if (weakReference != null) {
                    ParameterFragment parameterFragment = (ParameterFragment) weakReference.get();
                    if (parameterFragment != null) {
                        ParameterEditConfig choiceSetting2 = this.parameter;
                        choiceSetting2.getClass();
                        // The & 0xFFFF mask passes the short as an unsigned int. For example, a
                        // short of -1 becomes 65535, so values above 32767 are never sent as
                        // negative numbers.
                        parameterFragment.applyParameterChange(choiceSetting2, value & 0xFFFF, listener, slot);
                    }
                }
            }
        }
    }

    public final void bind(ParameterEditConfig setting, int numericValue, ParameterViewHolder statusListener, int n, ParameterFragment parameterFragment) {
        setting.getClass();
        titleView.setTitle(setting.name);
        this.parameter = setting;
        this.listener = (ParameterViewHolder) statusListener;
        this.slot = n;
        this.delegate = new WeakReference(parameterFragment);

        // The button shows the default formatted the same way that setPickers reads values.
        String defaultText = "Default: " + setting.formatValue(setting.defaultValue);
        defaultButton.setText(defaultText);

        List<ParameterOption> options = setting.options;
        // With a null or empty option list, the wheels keep their previous labels and range and
        // are not positioned.
        if (options != null && !options.isEmpty()) {
            ArrayList<String> labels = new ArrayList<>();
            List<ParameterOption> options2 = setting.options;
            options2.getClass();
            for (ParameterOption option : options2) {
                labels.add(option.label);
            }
            List<ParameterOption> options3 = setting.options;
            options3.getClass();
            int size = options3.size() - 1;
            NumberPicker numberPicker = this.floorPicker;
            // The labels are cleared before the range changes. NumberPicker rejects a label array
            // shorter than its range, and clearing keeps the old array from clashing with the new
            // maximum.
            numberPicker.setDisplayedValues(null);
            numberPicker.setMaxValue(size);
            numberPicker.setDisplayedValues((String[]) labels.toArray(new String[0]));

            List<ParameterOption> options4 = setting.options;
            options4.getClass();
            int size2 = options4.size() - 1;
            NumberPicker numberPicker2 = this.zonePicker;
            numberPicker2.setDisplayedValues(null);
            numberPicker2.setMaxValue(size2);
            // Both wheels get the same labels, which confirm() relies on when it indexes options
            // with either wheel.
            numberPicker2.setDisplayedValues((String[]) labels.toArray(new String[0]));

            // Runs only after both wheels have their labels, because setPickers searches them.
            setPickers(numericValue);
        }

        // Set on every bind, replacing the previous listener.
        confirmButton.setOnClickListener(new PickerButtonListener(this, 1));
    }
}
