/*
 * Presents an immutable map's entries as a set view backed by a shared entries array, delegating
 * iteration and array copying to a list view built over the same data.
 */
package unnamed;

import java.util.Map;

public final class MapEntrySetView extends ImmutableSetBase {


    @Override
    public final int copyIntoArray(Object[] dst) {
        return this.asList().copyIntoArray(dst);
    }

    @Override
    public final boolean contains(Object obj) {
        boolean result = false;
        if (obj instanceof Map.Entry) {
            Object key = ((Map.Entry<?, ?>) obj).getKey();
            Object value = ((Map.Entry<?, ?>) obj).getValue();

            // Matches only when the value is non-null and equals the map's value for that key, so
            // an entry with a null value is never found.
            if (value != null && value.equals(this.map.get(key))) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final UnmodifiableListIterator listIterator() {
        return this.asList().listIterator(0);
    }

    @Override
    public final ImmutableAsList createAsList() {
        return new AsListImpl(this);
    }

    @Override
    public final int size() {
        // Size comes from entryCount, not from the length of the entries array.
        return this.entryCount;
    }

    public final transient Object[] entries;
    public final transient ImmutableMapBase map;
    public final transient int entryCount;

    public MapEntrySetView(ImmutableMapBase map, Object[] entries, int entryCount) {
        super();
        this.map = map;
        this.entries = entries;
        this.entryCount = entryCount;
    }

}
