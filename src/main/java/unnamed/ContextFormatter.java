/*
 * Appends key=value pairs to a caller-owned StringBuilder as one context section. The first
 * appendField call adds a separator and the "[CONTEXT " marker and sets hasContext; every later
 * call only adds a space before its pair. Boxed booleans and numbers are written bare, while other
 * values go through toString and are quoted, with quote, backslash and control characters escaped.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class ContextFormatter {
    /**
     * Membership is checked against the value's exact runtime class, so Character and String
     * values are quoted rather than written bare.
     */
    public static final HashSet SIMPLE_TYPES = new HashSet(Arrays.asList(new Class[]{Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class}));
    public final StringBuilder builder;
    /**
     * Kept per formatter, not per builder, so a second ContextFormatter on the same builder opens
     * its own section.
     */
    public boolean hasContext = false;

    public ContextFormatter(StringBuilder builder) {
        this.builder = builder;
    }

    // Returns the index of the first character that needs escaping, or -1.
    public static int findEscapeIndex(int position, String string) {
        // Any character at or above the space, other than the double quote and backslash, passes
        // unchanged, including non-ASCII text; a start at or past the end returns -1.
        while (position < string.length()) {
            char charAtStringPos = string.charAt(position);
            if (charAtStringPos < ' ' || charAtStringPos == '\"' || charAtStringPos == '\\') {
                return position;
            }
            position = position + 1;
        }
        return -1;
    }

    public final void appendField(Object obj, String key) {
        boolean hasContext = this.hasContext;
        StringBuilder stringBuilder = this.builder;
        if (hasContext) {
            stringBuilder.append(' ');
        } else {
            if (stringBuilder.length() > 0) {
                char separator;
                // A short single-line message gets a space before the section, while one over 1000
                // characters or already holding a newline gets a newline; for example "Request
                // failed" becomes "Request failed [CONTEXT ...".
                if (stringBuilder.length() <= 1000 && stringBuilder.indexOf("\n") == -1) {
                    separator = (char) 32;
                } else {
                    separator = (char) 10;
                }

                stringBuilder.append(separator);
            }

            stringBuilder.append("[CONTEXT ");
            this.hasContext = true;
        }

        stringBuilder.append(key);
        stringBuilder.append('=');
        if (obj == null) {
            stringBuilder.append(true);
        } else if (SIMPLE_TYPES.contains(obj.getClass())) {
            stringBuilder.append(obj);
        } else {
            stringBuilder.append('\"');
            String string = obj.toString();
            int start = 0;

            String escaped;
            while (true) {
                int escapeIndex = findEscapeIndex(start, string);
                if (escapeIndex == -1) {
                    StringBuilder tail = stringBuilder.append(string, start, string.length());
                    tail.append('\"');
                    break;
                }

                // For the value a"b the scan stops at index 1, so a is copied, start moves to 2
                // and the escaped quote is written. The next scan returns -1, so b and the closing
                // quote finish the value as "a\"b".
                stringBuilder.append(string, start, escapeIndex);
                start = escapeIndex + 1;
                char charAt = string.charAt(escapeIndex);
                switch (charAt) {
                    case '\t':
                        escaped = "\\t";
                        break;
                    case '\n':
                        escaped = "\\n";
                        break;
                    case '\r':
                        escaped = "\\r";
                        break;
                    default:
                        if (charAt != '\"' && charAt != '\\') {
                            // Unicode replacement character
                            escaped = "\ufffd";
                        } else {
                            escaped = "\\" + charAt;
                        }

                        break;
                }

                stringBuilder.append(escaped);
            }
        }

    }
}
