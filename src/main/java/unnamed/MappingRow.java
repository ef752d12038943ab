/*
 * One list row, either a group header or a single error, with flags marking the ends of the group.
 */
package unnamed;

/**
 * A row of the event-text list: the header of its group when error is null, else one error of
 * the group; first and last mark the group's first and last error.
 */
public final class MappingRow {
    public final MappingGroup group;
    public final ErrItem error;
    public final boolean first;
    public final boolean last;

    public MappingRow(MappingGroup group, ErrItem error, boolean first, boolean last) {
        this.group = group;
        this.error = error;
        this.first = first;
        this.last = last;
    }
}
