/*
 * Supplies the list of user tag records by mapping each list position straight to its record
 * number, and labels records counting from 1. It also gives the node indices a tag should show.
 * The item count is read from the tag file's filteredItems, so it follows the last refresh of that
 * file.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The user tags of the tags screen (records 0 to 37, position = record), "ID n" with the name;
 * with a floor plan (setupItems) a tag counts only the nodes placed on the floors.
 */
public final class TagAdapter extends BaseTagAdapter {
    public final List setupItems;

    public TagAdapter(TagEditConstants tags, TagNameColumn names, List setupItems, Function1 onClick) {
        super(tags, names, onClick);
        this.setupItems = setupItems;
    }

    @Override
    public final int getItemCount() {
        // filteredItems stops before the reset record, so no position ever reaches it.
        return this.tags.filteredItems.size();
    }

    @Override
    public final int slotAt(int position) {
        return position;
    }

    @Override
    public final String titleOf(int slot) {
        // Labels count from 1, so record 0 is shown as ID 1.
        return "ID " + (slot + 1);
    }

    @Override
    public final int[] nodesOf() {
        // Without a floor plan, the base class decides which nodes are shown.
        if (this.setupItems == null) {
            return super.nodesOf();
        }
        // Collects node indices floor by floor, in order. Floors holding [0, 1] and [2] give [0,
        // 1, 2], and a node listed on two floors appears twice.
        ArrayList nodes = new ArrayList();
        for (Object floor : this.setupItems) {
            for (Object entry : ((Floor) floor).nodes) {
                nodes.add(((FloorEntry) entry).index);
            }
        }
        int[] out = new int[nodes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (Integer) nodes.get(i);
        }
        return out;
    }
}
