/*
 * Drives one text field that edits a parameter of a parameter row. edit picks the soft keyboard
 * for the parameter's kind, and the text watcher made in the constructor sends each change back
 * through this object. colorFor checks typed text against the current setting and gives the
 * field's first color or red, while formatter and hintView supply the hint text. The setting
 * starts as the one passed to the constructor and is replaced by edit whenever the row shows
 * another parameter.
 */
package unnamed;

import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/**
 * Text editor of a keyboard parameter (string, multi-line string, number, code): while the field
 * has focus each edit goes to the parameter page (ParameterFragment.setParameterName), the text is
 * red while the parameter does not accept it, and the hint view shows what formatter (text to
 * hint, or null for none) gives for it (TextWatcherDispatcher, kinds above 11). A keyboard row of
 * a parameter page keeps one and hands it the parameter that it shows (edit).
 */
public final class ParameterEditor {
    public final EditText editText;
    public final TextView hintView;
    public ParameterEditConfig setting;
    public final ParameterFragment fragment;
    public final Function1 formatter;
    public final int normalColor;

    public ParameterEditor(EditText editText, TextView hintView, ParameterEditConfig setting, ParameterFragment fragment, Function1 formatter) {
        this.editText = editText;
        this.hintView = hintView;
        this.setting = setting;
        this.fragment = fragment;
        this.formatter = formatter;
        // Read once, before any recoloring, so colorFor can always go back to the field's first
        // color after red was shown.
        this.normalColor = editText.getCurrentTextColor();
        // Registered once, in the constructor; edit only swaps setting and the input type, so it
        // never adds a second watcher.
        editText.addTextChangedListener(new TextWatcherDispatcher(12, this));
    }

    /** Edits setting from now on, on its keyboard: its keyboardType, else the one of its kind. */
    public final void edit(ParameterEditConfig setting) {
        this.setting = setting;
        int inputType;
        switch (setting.type) {
            case EDIT_KEYBOARD_MULTILINE_STRING:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            case EDIT_KEYBOARD_NUMBER:
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case EDIT_KEYBOARD_CODE:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
            // Any other kind, including EDIT_KEYBOARD_STRING, gets a plain text keyboard.
            default:
                inputType = InputType.TYPE_CLASS_TEXT;
        }
        // A non-null keyboardType replaces the kind's default entirely; no flags are merged with
        // it.
        Integer keyboard = setting.keyboardType;
        this.editText.setInputType(keyboard != null ? keyboard.intValue() : inputType);
    }

    /** The text color for text: the field's own color when the parameter accepts it, else red. */
    public final int colorFor(String text) {
        ParameterEditConfig setting = this.setting;
        // Before any setting is known nothing can be checked, so the text keeps its normal color.
        if (setting == null) {
            return this.normalColor;
        }
        // The typed text is wrapped in a FixedText sized to its length, the form that isValid
        // takes.
        FixedText value = new FixedText(text.length());
        value.text = text;
        return setting.isValid(value) ? this.normalColor : Color.RED;
    }
}
