/*
 * Static helpers with no shared state. concat starts a new builder, while build, appendValue and
 * appendPair write into the caller's builder, which keeps the added text afterwards.
 */
package unnamed;

/**
 * Small string helpers: texts joined from parts, toString texts continued on a builder, null-safe
 * equality, and closing a resource.
 */
public final class Strings {
    private Strings() {
    }

    /** The parts' strings joined in order. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Appends the parts to builder and returns its text. */
    public static String build(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        // Returns the builder's whole text, including anything it held before the parts.
        return builder.toString();
    }

    public static String appendValue(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    /** Appends the parts to builder and returns the builder for more. */
    public static StringBuilder appendPair(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** prefix, index, middle, size: joinInts(3, 2, "index: ", ", size: ") is "index: 3, size: 2". */
    public static String joinInts(int index, int size, String prefix, String middle) {
        return prefix + index + middle + size;
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal, a null and a non-null are not, and otherwise the equals of a's
        // class decides.
        return a == null ? b == null : a.equals(b);
    }

    /** Closes a resource that is AutoCloseable. */
    public static void release(Object resource) throws Exception {
        // Anything that is not AutoCloseable, null included, is ignored, and an exception from
        // close passes to the caller.
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        }
    }
}
