/*
 * Turns a byte list into a byte array of the same size and order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/** Conversions of the byte lists (lists of ByteValue) that carry packet payloads. */
public final class ByteValues {
    private ByteValues() {
    }

    /** The list's bytes in order. */
    public static byte[] toByteArray(Collection values) {
        byte[] bytes = new byte[values.size()];
        Iterator iterator = values.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // Every element must be a ByteValue; any other element throws ClassCastException.
            bytes[index++] = ((ByteValue) iterator.next()).value;
        }
        return bytes;
    }
}
