/*
 * The base class of decoded values. Each subclass gives its own toBytes, and getText falls back to
 * toString unless a subclass overrides it.
 */
package unnamed;

import java.util.List;

/**
 * One value of a device parameter file, as decoded by PayloadEncoder. toBytes gives the bytes
 * (ByteValue) it takes in the file again.
 */
public abstract class Item {
    public abstract List toBytes();

    /** The value as text. */
    public String getText() {
        return String.valueOf(this);
    }
}
