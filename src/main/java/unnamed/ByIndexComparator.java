/*
 * Compares two DeviceSession objects by sessionAddress masked to 16 bits, so -1 sorts as 65535,
 * after 1. Any other type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/** Orders nodes (DeviceSession) by their address, read unsigned. */
public final class ByIndexComparator implements Comparator<Object> {
    public final int kind;

    public ByIndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((DeviceSession) first).sessionAddress & 0xffff, ((DeviceSession) second).sessionAddress & 0xffff);
    }
}
