/*
 * Keeps the 17 values as TagBits in items, starting zeroed, and writes them back little-endian for
 * saving. load replaces every value from the file bytes. refreshValues marks the current bytes as
 * saved, and hasChanged compares against them. labelFor and stateAt map a node index to its slot
 * and then to a LockState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A lock table of the tags/locks screens, read from a node file of 17 little-endian 16-bit values
 * (34 bytes): slot 0 is the table's own entry, slots 1..16 hold the LockState ordinal of node 0..15
 * (LockEditView writes node n at slot n + 1). kind 1 is the table of the normal mode
 * (/cibes/normal, the cabin-door page), kind 0 the one of the locked mode (/cibes/lock, the floor
 * page). labelFor gives the text shown under a node's toggle.
 */
public final class TagLabelProvider implements ColumnType {
    public static final int SLOTS = 17;

    public final int kind;
    public final ArrayList items = new ArrayList();

    public TagLabelProvider(int kind) {
        this.kind = kind;
        // Starts with 17 zero slots, so labelFor, evaluate and isValid work before any load.
        for (int i = 0; i < SLOTS; i++) {
            this.items.add(new TagBit((short) 0));
        }
    }

    /** Takes the values from the file's bytes (ByteValues); callers pass at least 34 bytes. */
    public final void load(List data) {
        // Clears and rebuilds all 17 slots, so nothing from an earlier load survives. Slot i is
        // read from bytes 2i and 2i+1.
        this.items.clear();
        for (int i = 0; i < SLOTS; i++) {
            this.items.add(new TagBit(AppUtils.readShortLE(i * 2, data)));
        }
    }

    /** The lock state label of node index, or null when the slot holds no known state. */
    public final String labelFor(int index) {
        // Node n sits in slot n + 1, so node 0 reads slot 1 and node 15 reads slot 16. Index -1
        // reads slot 0, and anything below -1 or above 15 gives null.
        int slot = index + 1;
        if (slot < 0 || slot >= this.items.size()) {
            return null;
        }
        // The stored value is read unsigned as a LockState ordinal. A value at or beyond the
        // number of states gives null instead of an exception.
        int value = ((TagBit) this.items.get(slot)).value & 0xFFFF;
        if (value >= LockState.entries.size()) {
            return null;
        }
        return ((LockState) LockState.entries.get(value)).label;
    }

    /** The lock state of node index (Open for a value that is no known state). */
    public final LockState stateAt(int index) {
        int slot = index + 1;
        // A node index out of range reads as 0 and so maps to the first LockState. A stored value
        // past the known states falls back to Open.
        int value = slot >= 0 && slot < this.items.size() ? ((TagBit) this.items.get(slot)).value & 0xFFFF : 0;
        return value < LockState.entries.size() ? (LockState) LockState.entries.get(value) : LockState.Open;
    }

    // As a file of the lock screen (its settings): kind 1 is /cibes/normal, kind 0 /cibes/lock.
    private List savedBytes = Collections.emptyList();

    @Override
    public final int getVersion() {
        // 17 slots × 2 bytes = 34 bytes.
        return SLOTS * 2;
    }

    @Override
    public final NodeInfo getType() {
        // Builds a new NodeInfo on each call. Any kind other than 1 selects the lock file.
        return new NodeInfo(this.kind == 1 ? "/cibes/normal" : "/cibes/lock");
    }

    @Override
    public final List evaluate() {
        ArrayList out = new ArrayList(SLOTS * 2);
        for (Object item : this.items) {
            short value = ((TagBit) item).value;
            // Writes the low byte, then the high byte via an unsigned shift, so 0x0102 becomes
            // 0x02, 0x01.
            out.add(new ByteValue((byte) value));
            out.add(new ByteValue((byte) (value >>> 8)));
        }
        return out;
    }

    @Override
    public final void refreshValues() {
        this.savedBytes = evaluate();
    }

    @Override
    public final boolean hasChanged() {
        return !evaluate().equals(this.savedBytes);
    }

    @Override
    public final boolean isValid() {
        // Always true unless items is changed from outside, since load and the constructor always
        // fill exactly 17 slots.
        return this.items.size() == SLOTS;
    }
}
