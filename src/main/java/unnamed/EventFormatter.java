/*
 * Wraps a 32-bit value and treats it as unsigned for ordering and text. Equality and hashing use
 * the raw bits, so all of these stay consistent with each other.
 */
package unnamed;

/** One unsigned 32-bit value, kept as a Java int; the text forms read it unsigned. */
public final class EventFormatter implements Comparable<EventFormatter> {
    public final int value;

    public EventFormatter(int value) {
        this.value = value;
    }

    /** Unsigned decimal text, e.g. -1 gives "4294967295". */
    public static String format(int value) {
        return Integer.toUnsignedString(value);
    }

    /** The same unsigned decimal text, used for node numbers. */
    public static String pad(int value) {
        return format(value);
    }

    @Override
    public int compareTo(EventFormatter other) {
        // Unsigned order: 0x80000000 (2147483648) sorts above 1, where a signed comparison would
        // put it below.
        return Integer.compareUnsigned(this.value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventFormatter && ((EventFormatter) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return format(this.value);
    }
}
