/*
 * Thin static wrappers over kotlin.text.StringsKt that fix the flags callers do not pass:
 * containsChar and split always match case, and split has no limit. take takes its arguments in
 * the reverse of the library's order, and appendSuffix is plain concatenation.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * The app's text helpers, under the names its screens call them by; each is the Kotlin standard
 * library function of the same meaning.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** True when the text contains the character c. */
    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        // Returns text unchanged when it does not end with suffix.
        return StringsKt.removeSuffix(text, suffix);
    }

    /** text followed by suffix. */
    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static List split(CharSequence text, char[] delimiters) {
        // A limit of 0 means no limit, and empty parts are kept: "a,,b" split on ',' gives ["a",
        // "", "b"].
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String replaceText(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        // Strips every character Kotlin counts as whitespace from both ends, not only spaces.
        return StringsKt.trim(text);
    }

    /** The first n characters of text (all of it when shorter). */
    public static String take(int n, String text) {
        // A negative n makes take throw IllegalArgumentException, and n beyond the length returns
        // the whole text.
        return StringsKt.take(text, n);
    }
}
