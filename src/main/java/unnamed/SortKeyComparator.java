/*
 * Sorts firmware entries by firmwareId, lowest first; both arguments must be FirmwareEntry, or the
 * cast throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders by a sort key chosen by kind. Kind 9: firmware entries (FirmwareEntry) by their firmware
 * id, the id their cached files are named by, so the downloads of a library update run in id order.
 */
public final class SortKeyComparator implements Comparator<Object> {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Integer.compare does not overflow the way subtraction would, for example with
        // Integer.MIN_VALUE against 1.
        return Integer.compare(((FirmwareEntry) a).firmwareId, ((FirmwareEntry) b).firmwareId);
    }
}
