/*
 * Static helpers that fill the long ParameterDescriptor constructor for common kinds of parameter:
 * patterned text, fixed-size text, a 16-bit choice from options and a colour. Each helper fixes
 * the type and sets only the arguments its kind needs, leaving the rest null or 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds parameter descriptors (ParameterDescriptor.Companion). Where a caller passes a mask (the
 * optional arguments it left out), those arguments are passed as null and taken as they are.
 */
public final class FieldFactory {
    /** Longest text of a zero-terminated text parameter. */
    public static final int MAX_TEXT_LENGTH = 100;

    /** Pattern for minDigits to maxDigits decimal digits. */
    public static String digitsPattern(int minDigits, int maxDigits) {
        // For example, 4 and 6 give "^[0-9]{4,6}$", which matches a whole text of four to six
        // digits.
        return "^[0-9]{" + minDigits + "," + maxDigits + "}$";
    }

    /** Zero-terminated text that must match regExp. */
    public static ParameterDescriptor patternDescriptor(FieldFactory companion, String regExp, String defaultString, String explanation,
            int mask) {
        // The length runs from 0 to MAX_TEXT_LENGTH, and defaultString is the starting text.
        return new ParameterDescriptor(ParameterType.NULL_TERMINATED_STRING, 0, MAX_TEXT_LENGTH, 0, defaultString, regExp, null, null,
                null, explanation, null, 0);
    }

    /** Text of a fixed size in bytes. */
    public static ParameterDescriptor stringDescriptor(FieldFactory companion, int size, String explanation, int mask) {
        return new ParameterDescriptor(ParameterType.STRING, 0, size, 0, null, null, null, null, null, explanation, null, 0);
    }

    /** 16-bit value that must be one of the options' values; defaultValue is the starting one. */
    public static ParameterDescriptor ofOptions(List options, int defaultValue) {
        ArrayList values = new ArrayList(OptionLists.valuesOf(options));
        int min = 0;
        int max = 0;
        // min and max start from the first value and then widen. Values 3, 1 and 7 give the range
        // 1 to 7, and an empty option list leaves both at 0.
        for (int i = 0; i < values.size(); i++) {
            int value = (Integer) values.get(i);
            min = i == 0 ? value : Math.min(min, value);
            max = i == 0 ? value : Math.max(max, value);
        }
        return new ParameterDescriptor(ParameterType.UINT16, min, max, defaultValue, null, null, null, values, null, null, null, 0);
    }

    /** Colour value starting at the given colour. */
    public static ParameterDescriptor ofColor(int color) {
        return new ParameterDescriptor(ParameterType.RGB_COLOR, 0, 0, 0, null, null, Integer.valueOf(color), null, null, null, null, 0);
    }
}
