/*
 * Static helpers built on two primitives: builderOf appends each part to a new StringBuilder, and
 * combine folds one value into a data class hash. The other names forward to these, some with
 * their arguments in another order, so changing a primitive changes every alias. mutableCopy asks
 * the list for a larger slice sized from its current size.
 */
package unnamed;


/**
 * Text and hash helpers shared by the value classes: toString texts built from parts, string
 * builders started with parts, and the hash step of data classes.
 */
public final class StringFormat {
    private StringFormat() {
    }

    /** The parts' strings joined in order. */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String formatFields(Object... parts) {
        return concat(parts);
    }

    /** A builder holding the parts, for more to be appended. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes String.valueOf of the part, so a null part becomes "null".
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder begin(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder startBuilder(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder builder(Object... parts) {
        return builderOf(parts);
    }

    /** A builder holding key and the separator after it. */
    public static StringBuilder pair(Object key, String separator) {
        return new StringBuilder().append(key).append(separator);
    }

    /** Appends prefix and index to sb and returns the text. */
    public static String appendIndex(int index, String prefix, StringBuilder sb) {
        // appendIndex(3, "item", sb) on a builder holding "x" returns "xitem3" and leaves sb
        // holding that text.
        return sb.append(prefix).append(index).toString();
    }

    /** One step of a data class hash: (hash + the value's hash, 0 for null) * factor. */
    public static int combine(int hash, int factor, Object value) {
        // With hash 1, factor 31 and value "a" (hash 97), the result is (1 + 97) * 31 = 3038, and
        // int overflow wraps around silently.
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int mixHash(int hash, int factor, Object value) {
        return combine(hash, factor, value);
    }

    public static int addHash(int hash, int factor, Object value) {
        return combine(hash, factor, value);
    }

    public static int combineHash(Object value, int hash, int factor) {
        // The same step as combine, taking its arguments in a different order.
        return combine(hash, factor, value);
    }

    /** The hash step for an array field, which hashes by content. */
    public static int hashListWith(Object value, int hash, int factor) {
        // Only byte arrays are hashed by content through Arrays.hashCode, so two arrays with equal
        // bytes give equal hashes.
        int valueHash = value instanceof byte[] ? java.util.Arrays.hashCode((byte[]) value) : (value == null ? 0 : value.hashCode());
        return (hash + valueHash) * factor;
    }

    /** A mutable copy of a protobuf list with room to grow. */
    public static ImmutableListView mutableCopy(ImmutableListView list) {
        int size = list.size();
        // The argument is twice the size, or 10 for an empty list: a list of 4 passes 8.
        return list.slice(size == 0 ? 10 : size * 2);
    }
}
