/*
 * Iterates over a byte array in index order, making a new ByteValue for each byte; the array is
 * kept as given, not copied.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The bytes of a program image as packet bytes (ByteValue), in order; DeviceSession sends them in
 * chunks when it programs a node.
 */
public final class ByteStream implements Iterable<ByteValue> {
    public final byte[] bytes;

    public ByteStream(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final Iterator<ByteValue> iterator() {
        return new Iterator<ByteValue>() {
            // Each iterator starts at 0, so the same stream can be walked more than once.
            private int index;

            @Override
            public boolean hasNext() {
                return this.index < ByteStream.this.bytes.length;
            }

            @Override
            public ByteValue next() {
                // Guarded by hasNext, so reading past the end throws NoSuchElementException with
                // no message.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return new ByteValue(ByteStream.this.bytes[this.index++]);
            }
        };
    }
}
