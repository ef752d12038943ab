/*
 * Immutable row model with four optional parts. Callers set only the part the row's kind needs.
 */
package unnamed;

/**
 * A row of the floor report list (FloorListAdapter): a header text, a message (shown in an empty
 * view), a floor row or a node row; the set field picks the row kind. The last argument is the
 * Kotlin default-arguments mask of the callers (defaulted fields are null, as passed).
 */
public final class FloorListItem {
    public final String text;
    public final String toggleTitle;
    public final FloorRow floorRow;
    public final NodeRow nodeRow;

    /**
     * mask is not stored. All four fields are kept exactly as given, so callers pass null for the
     * parts a row lacks.
     */
    public FloorListItem(String text, String toggleTitle, FloorRow floorRow, NodeRow nodeRow, int mask) {
        this.text = text;
        this.toggleTitle = toggleTitle;
        this.floorRow = floorRow;
        this.nodeRow = nodeRow;
    }
}
