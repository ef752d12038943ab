/*
 * Wraps one byte for the payload byte lists and compares, hashes and prints it as unsigned. equals
 * compares the stored bytes, which agrees with the unsigned ordering.
 */
package unnamed;

/**
 * One unsigned byte as an element of the byte lists that carry packet payloads. The value is
 * kept as a signed Java byte; the text forms read it unsigned (0..255).
 */
public final class ByteValue implements Comparable<ByteValue> {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }

    /** Unsigned decimal text, e.g. (byte) 0xFF gives "255". */
    public static String format(byte value) {
        return String.valueOf(value & 0xff);
    }

    /**
     * formatByte, toUnsignedString and logByte all return format's unsigned decimal text.
     */
    public static String formatByte(byte value) {
        return format(value);
    }

    public static String toUnsignedString(byte value) {
        return format(value);
    }

    /** The text form of a byte whose value is only logged. */
    public static String logByte(byte value) {
        return format(value);
    }

    /** Two-digit upper-case hex text, e.g. (byte) 0x0C gives "0C". */
    public static String toHexString(byte value) {
        return String.format("%02X", value & 0xff);
    }

    public static String toHex(byte value) {
        return toHexString(value);
    }

    /** Every byte is a valid unsigned byte value; returns it unchanged. */
    public static byte validate(byte value) {
        return value;
    }

    @Override
    public int compareTo(ByteValue other) {
        // Unsigned order: (byte) 0x80, read as 128, sorts after (byte) 0x7F, read as 127, which is
        // the reverse of signed order.
        return Integer.compare(this.value & 0xff, other.value & 0xff);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteValue && ((ByteValue) other).value == this.value;
    }

    @Override
    public int hashCode() {
        // The signed byte widened to int, e.g. -1 for 0xFF; equal values have equal hashes, so
        // this agrees with equals.
        return this.value;
    }

    @Override
    public String toString() {
        return format(this.value);
    }
}
