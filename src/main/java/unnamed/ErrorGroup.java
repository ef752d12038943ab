/*
 * Collects one error type's occurrences under its header so the list can show them as a group; id
 * and category are both taken from that header when the group is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors of one error type in the log analysis: the type's header (id, title, colour), the
 * index the groups are sorted by, and the error occurrences that belong to it.
 */
public final class ErrorGroup {
    public final ColorEntry header;
    /** The same header, under the name the list adapter reads it by. */
    public final ColorEntry category;
    /** The header's key (the error type); unique per group, so list rows derive their ids from it. */
    public final int id;
    public final int sortIndex;
    public List entries = new ArrayList();

    public ErrorGroup(ColorEntry header, int sortIndex) {
        this.header = header;
        this.category = header;
        this.id = header.key;
        this.sortIndex = sortIndex;
    }

    /**
     * Appends in call order; nothing stops the same occurrence from being added twice.
     */
    public final void add(ErrorOccurrenceInfo occurrence) {
        this.entries.add(occurrence);
    }
}
