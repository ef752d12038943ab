/*
 * Wraps a byte array without copying it and iterates over it, making a new ByteValue for each
 * element.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An array of unsigned bytes (storage), read one ByteValue at a time. */
public final class ByteArrayWrapper implements Iterable<ByteValue> {
    public final byte[] storage;

    public ByteArrayWrapper(byte[] storage) {
        this.storage = storage;
    }

    @Override
    public final Iterator<ByteValue> iterator() {
        return new Iterator<ByteValue>() {
            // Starts at 0, and each iterator keeps its own position, so two loops over the same
            // wrapper do not affect each other.
            private int index;

            @Override
            public boolean hasNext() {
                return index < storage.length;
            }

            @Override
            public ByteValue next() {
                // Reading past the end throws, with the index as the message, e.g. "3" for a
                // three-byte array.
                if (index >= storage.length) {
                    throw new NoSuchElementException(String.valueOf(index));
                }
                return new ByteValue(storage[index++]);
            }
        };
    }
}
