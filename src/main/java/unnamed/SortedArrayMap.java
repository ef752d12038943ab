/*
 * A map for Comparable keys that stores the smallest keys, at most 16, as OwnedMapEntry objects in
 * a sorted list. Larger keys go into a TreeMap. create() starts both stores as shared empty
 * collections; the list becomes an ArrayList and the map a TreeMap on first insert. Every mutator
 * calls checkMutable first, so setting immutable freezes the map. Lookups binary-search the list
 * and fall back to the large map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Keeps up to 16 entries in a sorted list and moves the rest into a TreeMap.
public final class SortedArrayMap extends AbstractMap {
    public static final int LINEAR_SIZE;

    /**
     * After the large map is created, this field holds the TreeMap's descending view; until then
     * it is the same empty map.
     */
    public Map descendingMap;

    public boolean immutable;
    /**
     * Created on the first entrySet() call and reused afterwards.
     */
    public volatile MapEntrySet entrySetView;
    public Map largeMap;
    public List smallEntries;

    static {
        LINEAR_SIZE = 0;
    }

    // Binary search in the small entries; returns -(insertion point + 1) when absent.
    public final int indexOf(Comparable key) {

        int low = 0;
        int high = smallEntries.size() - 1;
        // The key is first compared with the last, largest small key. A greater key returns the
        // insertion point after it without a search. For example, with 3 entries high is 2 and the
        // result is -4, which is insertion point 3.
        if (high >= 0) {
            int cmp = key.compareTo(((OwnedMapEntry) smallEntries.get(high)).key);
            if (cmp > 0) {
                return -(high+1+1);
            }
            if (cmp == 0) {
                return high;
            }
        }

        // For example, with keys [10, 20, 30] and a search for 15: mid=1 (20) sets high=0, then
        // mid=0 (10) sets low=1, and the method returns -2, which is insertion point 1.
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo(((OwnedMapEntry) smallEntries.get(mid)).key);
            if (cmp < 0) {
                high = mid - 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Throws UnsupportedOperationException once immutable is set.
     */
    public final void checkMutable() {
        if ((this.immutable ? 1 : 0) != 0) {
            throw new UnsupportedOperationException();
        }
    }

    public final Map.Entry getSmallEntry(int i) {
        return (Map.Entry) this.smallEntries.get(i);
    }


    /**
     * An empty store is left alone, so the shared empty collections from create() are never
     * modified.
     */
    public final void clear() {
        checkMutable();
        if (!this.smallEntries.isEmpty()) {
            this.smallEntries.clear();
        }
        if (!this.largeMap.isEmpty()) {
            this.largeMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Comparable comparable = (Comparable) key;
        // A key found in the list needs no map lookup; otherwise the large map decides. A key that
        // is not Comparable fails the cast with ClassCastException.
        return indexOf(comparable) >= 0 || this.largeMap.containsKey(comparable);
    }


    /**
     * Returns the shared empty set while the large map is empty, which includes the initial
     * EMPTY_MAP.
     */
    public final Set getLargeEntries() {
        return this.largeMap.isEmpty() ? Collections.EMPTY_SET : this.largeMap.entrySet();
    }

    /**
     * Swaps in a TreeMap only when the current map is both empty and not already a TreeMap, so
     * existing entries are never dropped. descendingMap is pointed at the new tree's reverse view.
     */
    public final SortedMap ensureLargeMap() {
        checkMutable();
        if (this.largeMap.isEmpty() && !(this.largeMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.largeMap = treeMap;
            this.descendingMap = treeMap.descendingMap();
        }
        return (SortedMap) this.largeMap;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapEntrySet(1, this);
        }
        return this.entrySetView;
    }

    /**
     * Between two SortedArrayMaps, different total sizes mean not equal. Different list sizes fall
     * back to comparing the entry sets. Otherwise the list entries are compared pairwise by
     * position, and the large maps are compared only when entries remain beyond the list.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortedArrayMap)) {
            return super.equals(obj);
        }
        SortedArrayMap sortedArrayMap = (SortedArrayMap) obj;
        int size = size();
        if (size != sortedArrayMap.size()) {
            return false;
        }
        int size2 = this.smallEntries.size();
        if (size2 != sortedArrayMap.smallEntries.size()) {
            return ((AbstractSet) entrySet()).equals(sortedArrayMap.entrySet());
        }
        for (int i = 0; i < size2; i++) {
            if (!getSmallEntry(i).equals(sortedArrayMap.getSmallEntry(i))) {
                return false;
            }
        }
        if (size2 != size) {
            return this.largeMap.equals(sortedArrayMap.largeMap);
        }
        return true;
    }


    /**
     * For an existing small key, the value is replaced in place and the old value returned. A new
     * key whose insertion point is 16 or more goes straight into the large map. Otherwise, a full
     * list first moves its last entry into the large map. For example, with keys 10 to 160 in
     * steps of 10, putting 25 gives i=2, moves 160 out, and inserts 25 at index 2.
     */
    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int indexOf = indexOf(comparable);
        if (indexOf >= 0) {
            return ((OwnedMapEntry) this.smallEntries.get(indexOf)).setValue(obj);
        }
        checkMutable();
        // The first insert replaces the EMPTY_LIST from create() with a growable list of capacity
        // 16.
        if (this.smallEntries.isEmpty() && !(this.smallEntries instanceof ArrayList)) {
            this.smallEntries = new ArrayList(16);
        }
        // Turns the negative indexOf result back into the insertion point.
        int i = (-indexOf) - 1;
        if (i >= 16) {
            return ensureLargeMap().put(comparable, obj);
        }
        if (this.smallEntries.size() == 16) {
            OwnedMapEntry ownedMapEntry = (OwnedMapEntry) this.smallEntries.remove(15);
            ensureLargeMap().put((Comparable) ownedMapEntry.key, ownedMapEntry.value);
        }
        this.smallEntries.add(i, new OwnedMapEntry(this, comparable, obj));
        return null;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOf = indexOf(comparable);
        if (indexOf >= 0) {
            return ((OwnedMapEntry) this.smallEntries.get(indexOf)).value;
        }
        return this.largeMap.get(comparable);
    }

    /**
     * After the removal, the smallest large-map entry, first in TreeMap order, is appended to the
     * list. It is larger than every listed key, so the list stays sorted and filled.
     */
    public final Object removeSmallEntry(int i) {
        checkMutable();
        Object obj = ((OwnedMapEntry) this.smallEntries.remove(i)).value;
        if (!this.largeMap.isEmpty()) {
            Iterator it = ensureLargeMap().entrySet().iterator();
            List list = this.smallEntries;
            Map.Entry next = (Map.Entry) it.next();
            list.add(new OwnedMapEntry(this, (Comparable) next.getKey(), next.getValue()));
            it.remove();
        }
        return obj;
    }

    @Override
    public final int hashCode() {
        // The hash is the sum of the list entries' hashes plus the large map's hash, the latter
        // added only when that map is non-empty.
        int size = this.smallEntries.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += ((OwnedMapEntry) this.smallEntries.get(i2)).hashCode();
        }
        if (this.largeMap.size() > 0) {
            return i + this.largeMap.hashCode();
        }
        return i;
    }


    @Override
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }


    /**
     * A hit in the list goes through removeSmallEntry so the list is refilled from the large map.
     * An empty large map returns null without a lookup.
     */
    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int indexOf = indexOf(comparable);
        if (indexOf >= 0) {
            return removeSmallEntry(indexOf);
        }
        if (this.largeMap.isEmpty()) {
            return null;
        }
        return this.largeMap.remove(comparable);
    }

    @Override
    public final int size() {
        return this.largeMap.size() + this.smallEntries.size();
    }

    /**
     * The constructor alone leaves smallEntries, largeMap and descendingMap null, and the methods
     * dereference them, so this factory supplies the initial empty stores.
     */
    public static SortedArrayMap create() {
        SortedArrayMap sortedArrayMap = new SortedArrayMap();
        sortedArrayMap.smallEntries = Collections.EMPTY_LIST;
        sortedArrayMap.descendingMap = sortedArrayMap.largeMap = Collections.EMPTY_MAP;
        return sortedArrayMap;
    }

    public SortedArrayMap() {
    }
}
