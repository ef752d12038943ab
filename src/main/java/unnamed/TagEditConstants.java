/*
 * Holds the tag records read from the tag file and turns them back into bytes for saving. Callers
 * set tags and then call refresh, which publishes the records and stores their bytes as the
 * baseline. hasChanged serializes again and compares with that baseline, so edits made to the
 * TagState objects in items count as changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tag file of the tags screen (/cibes/ID_param): 39 TagState records of 12 bytes. tags is
 * what was read; refresh() takes it (as the unchanged state) as items (all 39 records) and filteredItems (the 38 user tags
 * shown in the tag list; record RESET_INDEX is the reset tag, listed apart).
 */
public final class TagEditConstants implements ColumnType {
    public static final int RECORDS = 39;
    public static final int RESET_INDEX = 38;
    public static final int resetTagIndex = RESET_INDEX;

    public final NodeInfo file = new NodeInfo("/cibes/ID_param");
    public List items = Collections.emptyList();
    public List filteredItems = Collections.emptyList();
    public List tags;
    /**
     * Bytes of items as of the last refresh or refreshValues. This is what hasChanged compares
     * against.
     */
    private List savedBytes = Collections.emptyList();

    /** Takes the read records (tags) as the shown ones. */
    public final void refresh() {
        this.items = this.tags != null ? this.tags : Collections.emptyList();
        // With more than 38 records, the list shown is the first 38 as a subList view of items, so
        // an edit through either list reaches the same record objects. With 38 or fewer, the whole
        // list is shown.
        this.filteredItems = this.items.size() > RESET_INDEX ? this.items.subList(0, RESET_INDEX) : this.items;
        // What was read is the unchanged state the save button compares with.
        refreshValues();
    }

    @Override
    public final int getVersion() {
        // Expected file length: 39 × 12 = 468 bytes.
        return RECORDS * TagState.SIZE;
    }

    @Override
    public final NodeInfo getType() {
        return this.file;
    }

    @Override
    public final List evaluate() {
        // Records are joined in order at 12 bytes each, so a full table gives 468 bytes and an
        // empty one gives none.
        ArrayList out = new ArrayList(RECORDS * TagState.SIZE);
        for (Object tag : this.items) {
            out.addAll(((TagState) tag).toBytes());
        }
        return out;
    }

    @Override
    public final void refreshValues() {
        this.savedBytes = evaluate();
    }

    @Override
    public final boolean hasChanged() {
        return !evaluate().equals(this.savedBytes);
    }

    @Override
    public final boolean isValid() {
        // Only a table of exactly 39 records is valid. A shorter or longer read fails this check.
        return this.items.size() == RECORDS;
    }
}
