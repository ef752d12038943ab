/*
 * Keeps a node group's slot claim. The constructor starts the slot at the handle, release moves
 * the slot elsewhere, and selectItem appends to the selection. Subclasses decide in markUnselected
 * which items to add, bounded by count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A claim on a slot of a node group by a set of items, of which up to count may be selected.
 * The group keeps its markers in DeviceGroup.markers; a session reset releases their slots.
 */
public abstract class BaseMarker {
    public final short handle;
    public final DeviceGroup group;
    public final boolean flag;
    public final int count;
    /** The items of the marker. */
    public final List items = new ArrayList<>();
    /** The items selected so far, in the order they were selected. */
    public final List selectedItems = new ArrayList<>();
    public int state;
    /** The slot held, or -1 when free. */
    public int slot;

    public BaseMarker(short handle, DeviceGroup group, boolean flag, int count) {
        this.handle = handle;
        this.group = group;
        this.flag = flag;
        this.count = count;
        // The slot starts equal to the handle, so a new marker already holds the slot numbered
        // like itself.
        this.slot = handle;
    }

    /** Selects items that are not selected yet, up to count. */
    public abstract void markUnselected();

    public void selectItem(Object item) {
        // Neither count nor duplicates are checked here, so an item selected twice is listed
        // twice.
        this.selectedItems.add(item);
    }

    /** Gives the slot up for newSlot (-1: none). */
    public void release(short newSlot) {
        // Only the slot changes; the items and the selection are kept.
        this.slot = newSlot;
    }
}
