/*
 * Static helpers that build strings from parts and make exceptions from iterator elements. Every
 * string helper appends with Java's usual string conversion, so a null part or prefix shows up as
 * the text "null". Several helpers produce identical text under different names, and padNumber is
 * the only one that changes how a number is written.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

/**
 * String building and small helpers shared by the screens: message texts assembled from parts,
 * numbered labels, fragment view inflation and the exceptions thrown for unexpected elements.
 */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** The parts' strings joined in order. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** prefix followed by the number. */
    public static String concat(int value, String prefix) {
        // The number is the first argument but comes last in the text: concat(5, "Floor ") is
        // "Floor 5".
        return prefix + value;
    }

    /** prefix, the number, suffix. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * concat3, concatThree, join and surround all return their three parts joined with no
     * separator.
     */
    public static String concat3(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String concatThree(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    /**
     * concat5 and concatFive both join their five parts with no separator.
     */
    public static String concat5(Object a, Object b, Object c, Object d, Object e) {
        return concat(a, b, c, d, e);
    }

    public static String concatFive(Object a, Object b, Object c, Object d, Object e) {
        return concat(a, b, c, d, e);
    }

    public static String join(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String surround(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    /** prefix, value, suffix. */
    public static String format(Object value, String prefix, String suffix) {
        // format, wrapValue and wrapWithBraces give the same text. wrapWithBraces adds no braces
        // of its own, so wrapWithBraces(7, "{", "}") is "{7}".
        return prefix + value + suffix;
    }

    public static String wrapValue(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapWithBraces(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * labelWithPrefix and formatWithPrefix both put prefix before the value: labelWithPrefix(4,
     * "L") is "L4".
     */
    public static String labelWithPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String formatWithPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** prefix and the number with at least two digits: padNumber(3, "N") is "N03". */
    public static String padNumber(int number, String prefix) {
        // Only 0 to 9 are padded: 12 gives "N12" and -3 gives "N-3".
        return prefix + (number < 10 && number >= 0 ? "0" + number : String.valueOf(number));
    }

    /**
     * No padding here: numberedLabel(3, "N") is "N3".
     */
    public static String numberedLabel(int number, String prefix) {
        return prefix + number;
    }

    /** Appends the parts to builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            // The builder is changed in place and keeps the parts. The returned text includes
            // anything the builder held before the call.
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends the count and then the parts to builder. */
    public static StringBuilder appendWithCount(StringBuilder builder, int count, Object... parts) {
        // Example: a builder holding "x", with count 2 and parts "a" and "b", ends as "x2ab"; the
        // same builder is returned for chaining.
        builder.append(count);
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Appends the parts to builder and returns its text. */
    public static String buildString(StringBuilder builder, Object... parts) {
        return appendAndBuild(builder, parts);
    }

    /** Inflates a fragment's layout into container without attaching it. */
    public static View inflate(LayoutInflater inflater, int layout, ViewGroup container, boolean attach) {
        // attach is passed straight through; fragments pass false because the fragment manager
        // adds the view itself.
        return inflater.inflate(layout, container, attach);
    }

    public static UnsupportedOperationException unsupportedOperation(Iterator<?> it) {
        // This helper and the two below each consume the iterator's next element and use it in the
        // message. On an exhausted iterator, next() throws NoSuchElementException instead, so an
        // element must be left.
        return new UnsupportedOperationException(String.valueOf(it.next()));
    }

    public static IllegalStateException createException(Iterator<?> it) {
        return new IllegalStateException(String.valueOf(it.next()));
    }

    public static IllegalStateException unexpectedElement(Iterator<?> it) {
        return new IllegalStateException("Unexpected element " + it.next());
    }
}
