/*
 * Holds the tag names read from the names file and writes them back as one UTF-8 text with the
 * names joined by tabs. Callers set names and call refresh, which publishes the list and stores
 * its bytes as the baseline. hasChanged serializes again and compares with that baseline, so
 * editing a name in items marks the file as changed.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tag names file of the tags screen (/cibes/ID_desc): one name per tag record, separated by
 * tabs. names is what was read; refresh() takes it (as the unchanged state) as items (all 39) and filteredItems (the 38
 * user tags, without the reset tag). The screen's other name for it: TagNameList.
 */
public final class TagNameColumn implements ColumnType {
    public final NodeInfo file = new NodeInfo("/cibes/ID_desc");
    public List items = new ArrayList();
    public List filteredItems = Collections.emptyList();
    public List names;
    private List savedBytes = Collections.emptyList();

    public final void refresh() {
        this.items = this.names != null ? this.names : new ArrayList();
        // Same split as the tag records. With more than 38 names, the list shown is the first 38
        // as a subList view of items; otherwise it is every name.
        this.filteredItems = this.items.size() > TagEditConstants.RESET_INDEX ? this.items.subList(0, TagEditConstants.RESET_INDEX) : this.items;
        // What was read is the unchanged state the save button compares with.
        refreshValues();
    }

    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final NodeInfo getType() {
        return this.file;
    }

    @Override
    public final List evaluate() {
        StringBuilder text = new StringBuilder();
        // Tabs go only between names, so ["a", "b", ""] becomes a, tab, b, tab. An empty list
        // gives no bytes at all.
        for (int i = 0; i < this.items.size(); i++) {
            if (i > 0) {
                text.append('\t');
            }
            text.append((String) this.items.get(i));
        }
        // Each UTF-8 byte becomes one ByteValue, so a name with non-ASCII characters takes more
        // than one element per character.
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        ArrayList out = new ArrayList(bytes.length);
        for (byte b : bytes) {
            out.add(new ByteValue(b));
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
        // Any list of names is accepted, including an empty one.
        return true;
    }
}
