package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Lambda;

/**
 * Builds the rows of a settings page (ParameterEditConfig.Companion). A row's visibility rule is a
 * serializable predicate over the page's DataContext (true hides the row); it is stored in the
 * row as Base64 of its Java serialization, which ParameterEditConfig.isExcluded reads back through
 * decodeRule.
 * Where a caller passes a mask (the optional arguments it left out), those arguments are passed
 * as null and are taken as they are.
 */
public final class ParameterEditConfigCompanion {

    /** Base64 text of the serialized predicate, or null for none. */
    public static String encodeRule(Object predicate) {
        if (predicate == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(predicate);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalArgumentException("Visibility rule can not be stored", e);
        }
    }

    /**
     * The rule that encodeRule stored. Only the app's own rules (Lambda subclasses of this package)
     * and their Lambda base are read; text naming any other class is refused.
     */
    public static Object decodeRule(String text) throws IOException, ClassNotFoundException {
        return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, 0))) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class<?> type = super.resolveClass(desc);
                if (type != Lambda.class && !(Lambda.class.isAssignableFrom(type) && type.getName().startsWith("unnamed."))) {
                    throw new InvalidClassException(desc.getName(), "not a settings rule");
                }
                return type;
            }
        }.readObject();
    }

    private static ParameterEditConfig row(Integer dataIndex, String name, ParameterEditorType type, List options, String unit,
            float factor, int decimals, SettingsSection subMenu, Integer keyboardType, Object rule) {
        return new ParameterEditConfig(dataIndex, name, 0, 0, type, options, unit, factor, decimals, subMenu, keyboardType,
                encodeRule(rule), 0);
    }

    /** The options of a picker: options are kept, texts become options valued by their position. */
    public static ArrayList toOptionList(List labels) {
        ArrayList options = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {
            Object label = labels.get(i);
            options.add(label instanceof ParameterOption ? label : new ParameterOption(i, (String) label));
        }
        return options;
    }

    /** A heading row with no value. */
    public static ParameterEditConfig createSection(String title, Object rule) {
        return row(null, title, ParameterEditorType.SECTION, null, null, 1.0f, 0, null, null, rule);
    }

    public static ParameterEditConfig header(String title, Object rule) {
        return createSection(title, rule);
    }

    public static ParameterEditConfig section(String title, Object rule) {
        return createSection(title, rule);
    }

    /** On/off switch. */
    public static ParameterEditConfig switchField(int dataIndex, String name, Object rule) {
        return row(dataIndex, name, ParameterEditorType.EDIT_SWITCH, null, null, 1.0f, 0, null, null, rule);
    }

    /** Picker over the descriptor's range (ParameterEditConfig.applyConfig makes the options). */
    public static ParameterEditConfig createNumber(int dataIndex, String name) {
        return row(dataIndex, name, ParameterEditorType.EDIT_PICKER, null, null, 1.0f, 0, null, null, null);
    }

    /** Picker over the given options. */
    public static ParameterEditConfig optionField(int dataIndex, String name, List options, Object rule) {
        return row(dataIndex, name, ParameterEditorType.EDIT_PICKER, options, null, 1.0f, 0, null, null, rule);
    }

    public static ParameterEditConfig options(int dataIndex, String name, List labels, Object rule) {
        return optionField(dataIndex, name, toOptionList(labels), rule);
    }

    public static ParameterEditConfig optionFieldDefault(ParameterEditConfigCompanion companion, int dataIndex, String name, List options,
            Object rule, int mask) {
        return optionField(dataIndex, name, options, rule);
    }

    /** Picker over the given options or texts (see toOptionList). */
    public static ParameterEditConfig createFilteredSelection(int dataIndex, String name, List labels, Object rule) {
        return optionField(dataIndex, name, toOptionList(labels), rule);
    }

    public static ParameterEditConfig createSelection(ParameterEditConfigCompanion companion, int dataIndex, String name, List labels,
            Object rule, int mask) {
        return createFilteredSelection(dataIndex, name, labels, rule);
    }

    public static ParameterEditConfig selection(ParameterEditConfigCompanion companion, int dataIndex, String name, List labels,
            Object rule, int mask) {
        return createSelection(companion, dataIndex, name, labels, rule, mask);
    }

    public static ParameterEditConfig stringOptionFieldDefault(ParameterEditConfigCompanion companion, int dataIndex, String name,
            List labels, Object rule, int mask) {
        return createSelection(companion, dataIndex, name, labels, rule, mask);
    }

    /** Slider; the value is shown times factor with the given decimals and unit. */
    public static ParameterEditConfig numberField(int dataIndex, String name, String unit, float factor, int decimals, Object rule) {
        return row(dataIndex, name, ParameterEditorType.EDIT_SLIDER, null, unit, factor, decimals, null, null, rule);
    }

    public static ParameterEditConfig number(int dataIndex, String name, String unit, float factor, int decimals, Object rule) {
        return numberField(dataIndex, name, unit, factor, decimals, rule);
    }

    /** Slider of whole units. */
    public static ParameterEditConfig unitField(int dataIndex, String name, String unit, Object rule) {
        return numberField(dataIndex, name, unit, 1.0f, 0, rule);
    }

    public static ParameterEditConfig percentage(int dataIndex, String name, String unit, Object rule) {
        return numberField(dataIndex, name, unit, 1.0f, 0, rule);
    }

    public static ParameterEditConfig numberFieldDefault(ParameterEditConfigCompanion companion, int dataIndex, String name, String unit,
            float factor, int decimals, Object rule, int mask) {
        return numberField(dataIndex, name, unit, factor, decimals, rule);
    }

    public static ParameterEditConfig createSlider(ParameterEditConfigCompanion companion, int dataIndex, String name, String unit,
            float factor, int decimals, Object rule, int mask) {
        return numberFieldDefault(companion, dataIndex, name, unit, factor, decimals, rule, mask);
    }

    public static ParameterEditConfig createDefault(ParameterEditConfigCompanion companion, int dataIndex, String name, String unit,
            float factor, int decimals, Object rule, int mask) {
        return numberFieldDefault(companion, dataIndex, name, unit, factor, decimals, rule, mask);
    }

    /** Colour picker. */
    public static ParameterEditConfig createColor(int dataIndex, String name, Object rule) {
        return row(dataIndex, name, ParameterEditorType.EDIT_COLOR_PICKER, null, null, 1.0f, 0, null, null, rule);
    }

    /** Text typed on the keyboard; keyboardType is an android.text.InputType class (1 text, 2 number, 3 phone). */
    public static ParameterEditConfig textField(int dataIndex, String name, int keyboardType, Object rule) {
        return row(dataIndex, name, ParameterEditorType.EDIT_KEYBOARD_STRING, null, null, 1.0f, 0, null, keyboardType, rule);
    }

    /** A code typed on the keyboard, not shown in clear. */
    public static ParameterEditConfig codeField(int dataIndex, String name, int keyboardType, Object rule) {
        return row(dataIndex, name, ParameterEditorType.EDIT_KEYBOARD_CODE, null, null, 1.0f, 0, null, keyboardType, rule);
    }

    /**
     * Row that opens the sub menu item; name null takes the item's title. dataIndex names a value
     * shown as the row's summary.
     */
    public static ParameterEditConfig subMenu(ParameterEditConfigCompanion companion, SettingsSection item, String name, Integer dataIndex,
            Object rule, int mask) {
        String title = name == null ? item.title : name;
        return row(dataIndex, title, ParameterEditorType.SUB_MENU, null, null, 1.0f, 0, item, null, rule);
    }

    public static ParameterEditConfig subMenuFieldDefault(ParameterEditConfigCompanion companion, SettingsSection item, String name,
            Integer dataIndex, Object rule, int mask) {
        return subMenu(companion, item, name, dataIndex, rule, mask);
    }

    // The names below are the ones the Kotlin files (AppUtils.kt, ElevatorConfig.kt) use.

    public static ParameterEditConfig toggle(int dataIndex, String name, Object rule) {
        return switchField(dataIndex, name, rule);
    }

    public static ParameterEditConfig numeric(int dataIndex, String name, String unit, float factor, int decimals, Object rule, int mask) {
        return numberField(dataIndex, name, unit, factor, decimals, rule);
    }

    public static ParameterEditConfig numberWithDefaults(ParameterEditConfigCompanion companion, int dataIndex, String name, String unit,
            float factor, int decimals, Object rule, int mask) {
        return numberField(dataIndex, name, unit, factor, decimals, rule);
    }

    public static ParameterEditConfig duration(int dataIndex, String name, String unit, Object rule) {
        return unitField(dataIndex, name, unit, rule);
    }

    public static ParameterEditConfig choice(int dataIndex, String name, List labels, Object rule, int mask) {
        return createFilteredSelection(dataIndex, name, labels, rule);
    }

    public static ParameterEditConfig choice(ParameterEditConfigCompanion companion, int dataIndex, String name, List labels, Object rule,
            int mask) {
        return createFilteredSelection(dataIndex, name, labels, rule);
    }

    public static ParameterEditConfig optionChoice(int dataIndex, String name, List labels, Object rule, int mask) {
        return createFilteredSelection(dataIndex, name, labels, rule);
    }

    /** Picker of a floor over the descriptor's range. */
    public static ParameterEditConfig floorChoice(int dataIndex, String name) {
        return createNumber(dataIndex, name);
    }

    public static ParameterEditConfig color(int dataIndex, String name, Object rule) {
        return createColor(dataIndex, name, rule);
    }

    /** Text typed on the keyboard as plain text. */
    public static ParameterEditConfig textField(int dataIndex, String name) {
        return textField(dataIndex, name, android.text.InputType.TYPE_CLASS_TEXT, null);
    }

    public static ParameterEditConfig pageLink(SettingsSection item, String name, Integer dataIndex, Object rule) {
        return subMenu(null, item, name, dataIndex, rule, 0);
    }

    public static ParameterEditConfig subPage(SettingsSection item, String name, Integer dataIndex, Object rule, int mask) {
        return subMenu(null, item, name, dataIndex, rule, mask);
    }
}
