/*
 * Only static helpers; the private constructor means no instances are made.
 */
package unnamed;

/**
 * The app's string-joining helper (what Kotlin string templates compile to): the parts joined in
 * order, a null part written as "null".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // With no parts, the result has length zero.
            builder.append(part);
        }
        return builder.toString();
    }

    public static String join(String first, String second, String third) {
        // Plain + concatenation, so a null argument also shows up as "null".
        return first + second + third;
    }
}
