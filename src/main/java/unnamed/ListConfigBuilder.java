/*
 * A builder over a Zone message held in the base class's message field. Reads go straight to the
 * message. Every setter and adder calls ensureMutable before it writes, so changes pass through
 * that base-class step first. The entry list is handed out read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListConfigBuilder extends ViewDragBase {
    public final List getEntriesList() {
        // The list is wrapped as unmodifiable, so callers can't add or remove entries through it;
        // changes must go through addEntry.
        return Collections.unmodifiableList(((Zone) message).getEntriesList());
    }

    public final int getEntriesCount() {
        return ((Zone) message).getEntriesCount();
    }

    public final ConfigEntry getEntry(int index) {
        return ((Zone) message).getEntry(index);
    }

    public final void addEntry(ConfigEntry value) {
        // Must come before the write; calling the Zone setter directly would skip the base-class
        // check.
        ensureMutable();
        ((Zone) message).addEntry(value);
    }

    public final void addEntry(ConfigEntryBuilder builderForValue) {
        // Builds the entry from the given builder at the moment of the call, so later changes to
        // that builder don't reach the stored entry.
        ensureMutable();
        ((Zone) message).addEntry((ConfigEntry) builderForValue.build());
    }

    public final void setMaxEntries(int value) {
        ensureMutable();
        ((Zone) message).setMaxEntries(value);
    }

    public final String getName() {
        return ((Zone) message).getName();
    }

    public final void setName(String value) {
        ensureMutable();
        ((Zone) message).setName(value);
    }

    public final long getCreatedAt() {
        return ((Zone) message).getCreatedAt();
    }

    public final long getUpdatedAt() {
        return ((Zone) message).getUpdatedAt();
    }

    public final void setCreatedAt(long value) {
        ensureMutable();
        ((Zone) message).setCreatedAt(value);
    }

    public final boolean isEnabled() {
        return ((Zone) message).isEnabled();
    }

    public final void setUpdatedAt(long value) {
        ensureMutable();
        ((Zone) message).setUpdatedAt(value);
    }

    public final boolean isActive() {
        return ((Zone) message).isActive();
    }

    public final long getTotal() {
        return ((Zone) message).getTotal();
    }

    public ListConfigBuilder(DragHost target) {
        // The target goes to ViewDragBase, which supplies the message and ensureMutable used here.
        super(target);
    }
}
