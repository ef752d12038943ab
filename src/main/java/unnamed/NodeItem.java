/*
 * Describes one row of a node status list and compares rows by value, so two rows with equal
 * fields count as the same item.
 */
package unnamed;

/** One row of a node's status list: a heading, a label with its value text, or a signal strength. */
public final class NodeItem {
    public final RowKind itemType;
    public final String title;
    public final String subtitle;
    /** Signal strength level (0 to 4) of a SignalStrength row. */
    public final ByteValue value;
    public final RowValueType rowType;

    public NodeItem(RowKind itemType, String title, String subtitle, ByteValue value, RowValueType rowType) {
        this.itemType = itemType;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        // A null row type is stored as No, so rowType is never null and equals can compare it with
        // ==.
        this.rowType = rowType != null ? rowType : RowValueType.No;
    }

    /** A plain row; detail is the value text (String) or, for a signal strength row, the level (ByteValue). */
    public NodeItem(RowKind itemType, String title, Object detail) {
        // A detail of any other type, including null, leaves both subtitle and value null.
        this(itemType, title, detail instanceof String ? (String) detail : null, detail instanceof ByteValue ? (ByteValue) detail : null,
                RowValueType.No);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NodeItem)) {
            return false;
        }
        NodeItem item = (NodeItem) other;
        return itemType == item.itemType && java.util.Objects.equals(title, item.title) && java.util.Objects.equals(subtitle, item.subtitle)
                && java.util.Objects.equals(value, item.value) && rowType == item.rowType;
    }

    @Override
    public int hashCode() {
        // The hash uses the same five fields that equals compares, which keeps the two consistent.
        return java.util.Objects.hash(itemType, title, subtitle, value, rowType);
    }

    @Override
    public String toString() {
        // The text leaves out value and rowType, so two unequal rows can print the same.
        return "NodeItem(itemType=" + itemType + ", title=" + title + ", subtitle=" + subtitle + ")";
    }
}
