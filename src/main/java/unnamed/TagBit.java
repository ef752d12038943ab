/*
 * Wraps a 16-bit value kept in a signed short and treats it as unsigned wherever it is shown or
 * ordered. The static helpers work on a bare short, so callers need not build a TagBit first. The
 * variously named helpers all delegate to format or matches.
 */
package unnamed;

/**
 * Unsigned 16-bit value (node addresses, tag bits, 16-bit readings). Kept as a short; shown and
 * compared as 0 to 65535.
 */
public final class TagBit implements Comparable<TagBit> {
    public final short value;

    public TagBit(short value) {
        this.value = value;
    }

    /** The value as 0 to 65535. */
    public final int toInt() {
        // Masking with 0xffff removes sign extension, so short -1 becomes 65535.
        return value & 0xffff;
    }

    /** Unsigned text of a 16-bit value. */
    public static String format(short value) {
        return String.valueOf(value & 0xffff);
    }

    public static String toUnsignedString(short value) {
        return format(value);
    }

    /** True when other is a TagBit holding the same 16 bits as value. */
    public static boolean matches(short value, Object other) {
        // Compares the raw 16 bits, so the signed and unsigned views always agree on equality.
        return other instanceof TagBit && ((TagBit) other).value == value;
    }

    public static boolean addressEquals(short value, Object other) {
        return matches(value, other);
    }

    public static boolean isDoorMatch(short value, Object other) {
        return matches(value, other);
    }

    /** Unsigned text of a 16-bit value, as written to the log. */
    public static String logShort(short value) {
        return format(value);
    }

    @Override
    public int compareTo(TagBit other) {
        // Ordering uses the unsigned value, so 0x8000 (32768) sorts after 0x7FFF even though it is
        // negative as a short.
        return Integer.compare(toInt(), other.toInt());
    }

    @Override
    public boolean equals(Object other) {
        return matches(value, other);
    }

    @Override
    public int hashCode() {
        // Hashes the signed short. Equal values always share a hash, which is all equals requires.
        return value;
    }

    @Override
    public String toString() {
        return format(value);
    }
}
