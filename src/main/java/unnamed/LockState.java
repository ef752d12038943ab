/*
 * Lock states of a node with display labels; declaration order fixes the stored values Open 0,
 * InLocked 1, OutLocked 2 and AllLocked 3, so reordering the constants changes the meaning of
 * every stored value.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The lock state of a node in the lock tables (/cibes/normal, /cibes/lock): its ordinal is the
 * stored 16-bit value. The pickers of LockEditView index entries by that value.
 */
public enum LockState {
    Open("Open"),
    InLocked("In locked"),
    OutLocked("Out locked"),
    AllLocked("All locked");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /** The same list under the name ValueChangeIconUpdater reads. */
    public static final EnumEntries ENTRIES = entries;

    public final String label;

    LockState(String label) {
        this.label = label;
    }
}
