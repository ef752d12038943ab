/*
 * Collects one error type's errors under a header for the event-text list, with order as the key
 * for sorting groups.
 */
package unnamed;

import java.util.ArrayList;

/** The errors of one error type in the event-text list, under the type's header; order sorts the groups. */
public final class MappingGroup {
    public final ColorEntry entry;
    public final int order;
    /**
     * errors starts empty and is filled after construction.
     */
    public final ArrayList errors = new ArrayList();

    public MappingGroup(ColorEntry entry, int order) {
        this.entry = entry;
        this.order = order;
    }
}
