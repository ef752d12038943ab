/*
 * Immutable row data for a grouped list.
 */
package unnamed;

/** A node group's header row of IssueAdapter's node list: name, group index and whether it has nodes. */
public final class SectionHeader {
    public final String name;
    public final int index;
    /**
     * false marks a group that has no child rows to show under it.
     */
    public final boolean hasItems;

    public SectionHeader(String name, int index, boolean hasItems) {
        this.name = name;
        this.index = index;
        this.hasItems = hasItems;
    }
}
