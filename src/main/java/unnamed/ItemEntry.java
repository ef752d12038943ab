/*
 * Holds only a selection flag, which starts false.
 */
package unnamed;

/**
 * An item of an ItemMarker: the marker selects items, up to its count, by setting selected.
 */
public final class ItemEntry {
    public boolean selected;
}
