/*
 * Helpers for the printf-style '%' escapes in format strings: "%%" for a literal percent sign and
 * "%n" for a line break. One helper expands these escapes in a range of text, and the other finds
 * the next real format specifier.
 */
package unnamed;

public abstract class FormatUtils {
    public static final String lineSeparator;

    static {
        // Takes the system line separator only when it is exactly "\n", "\r" or "\r\n". Any other
        // value, or a SecurityException while reading the property, falls back to "\n".
        String property;
        try {
            property = System.getProperty("line.separator");
            if (!property.matches("\\n|\\r(?:\\n)?")) {
                property = "\n";
            }
        } catch (SecurityException e) {
            property = "\n";
        }
        lineSeparator = property;
    }

    /**
     * Copies str from i up to i2 into sb. It turns "%%" into "%" and "%n" into lineSeparator, and
     * copies any other '%' sequence unchanged; for example, "a%%b%nc" becomes "a%b", the
     * separator, then "c". A lone '%' at the end of the range is copied as well. i4 marks the
     * start of the text that has not been copied yet.
     */
    public static void appendEscaped(StringBuilder sb, String str, int i, int i2) {
        int i3 = i;
        int i4 = i3;
        while (i3 < i2) {
            int i5 = i3 + 1;
            char charAt = str.charAt(i3);
            if (charAt != '%') {
                i3 = i5;
            } else if (i5 == i2) {
                break;
            } else {
                char charAt2 = str.charAt(i5);
                if (charAt2 == '%') {
                    // Appends up to and including the first '%', so one percent sign stays and the
                    // second is skipped.
                    sb.append(str, i4, i5);
                    i3 += 2;
                    i4 = i3;
                } else if (charAt2 == 'n') {
                    sb.append(str, i4, i3);
                    sb.append(lineSeparator);
                    i3 += 2;
                    i4 = i3;
                } else {
                    i3 = i5;
                }
            }
        }
        if (i4 < i2) {
            sb.append(str, i4, i2);
        }
    }

    /**
     * Returns the index of the first '%' at or after start that is not part of "%%" or "%n", or -1
     * when there is none; for example, "x%%%d" gives 3. A '%' as the last character throws
     * FormatParseException with code 8.
     */
    public static int findFormatSpecifier(int start, String str) {
        while (true) {
            int i = start;
            if (i >= str.length()) {
                return -1;
            }
            start = i + 1;
            if (str.charAt(i) == '%') {
                if (start >= str.length()) {
                    throw new FormatParseException(FormatParseException.describe(i, -1, "trailing unquoted '%' character", str), 8);
                }
                char charAt = str.charAt(start);
                if (charAt != '%' && charAt != 'n') {
                    return i;
                }
                start = i + 2;
            }
        }
    }
}
