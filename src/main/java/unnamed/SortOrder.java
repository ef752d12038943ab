/*
 * Sorts ConfigData records by an unsigned 16-bit address, lowest first, and records with no type
 * come before all others.
 */
package unnamed;

import java.util.Comparator;

/** Kind 18: stored node status records (ConfigData) by their node address (type), lowest first. */
public final class SortOrder implements Comparator<Object> {
    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(address((ConfigData) a), address((ConfigData) b));
    }

    private static long address(ConfigData config) {
        // The mask keeps the low 16 bits as unsigned, so a value of -1 becomes 65535, while a null
        // type gives -1, below every masked address.
        return config.type == null ? -1L : config.type.value & 0xFFFFL;
    }
}
