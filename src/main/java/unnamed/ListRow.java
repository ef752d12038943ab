/*
 * Holds one row of a sectioned list, whose kind depends only on whether an item is set.
 */
package unnamed;

/**
 * One row of a sectioned list: a header row carries its title and no item; an item row carries
 * the item (a configuration package, a frequency configuration...) and no title. The issue list
 * uses header and session instead.
 */
public final class ListRow {
    public String title;
    public Object item;
    public SectionHeader header;
    public DeviceSession session;

    public ListRow() {
    }

    public ListRow(String title, Object item) {
        this.title = title;
        this.item = item;
    }

    /**
     * Decided by item alone, so a row whose item is null counts as a header even when header or
     * session is set.
     */
    public final boolean isHeader() {
        return this.item == null;
    }
}
