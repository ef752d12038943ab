/*
 * A sorted map that keeps up to 16 entries in a key-ordered array searched by binary search and
 * places further entries in a TreeMap overflow. put and remove keep every array key below every
 * overflow key. When the array is full, put moves its last entry into overflow, and remove refills
 * the array with overflow's smallest entry. get, containsKey and remove look in the array first,
 * then in overflow. Each mutator calls checkMutable, which throws once immutable is set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {

    public boolean immutable;
    /**
     * Allocated lazily with 16 slots; only the first entryCount slots hold entries.
     */
    public Object[] entries;
    public int entryCount;
    public volatile EntrySetView entrySetView;

    /**
     * Holds the empty-map constant until the first spill, when ensureOverflowMap replaces it with
     * a TreeMap.
     */
    public Map overflow = Collections.EMPTY_MAP;
    /**
     * Descending view of the same TreeMap, set together with overflow in ensureOverflowMap.
     */
    public Map descendingOverflow = Collections.EMPTY_MAP;

    public final SmallEntry getArrayEntry(int i) {
        if (i >= this.entryCount) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return (SmallEntry) this.entries[i];
    }

    public final Set overflowEntrySet() {
        if (this.overflow.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return this.overflow.entrySet();
    }

    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        int i = binarySearchIndex(key);
        if (i >= 0) {
            // An existing key only has its value replaced, and the previous value is returned.
            return ((SmallEntry) this.entries[i]).setValue(value);
        }
        checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        // Decodes the insertion point from the negative search result as -(i+1); for example, -3
        // gives index 2.
        int i2 = -(i + 1);
        // A key whose slot would fall past the 16th goes straight to overflow.
        if (i2 >= 16) {
            return ensureOverflowMap().put(key, value);
        }
        // With the array full, its largest entry moves to overflow to make room, which keeps the
        // array keys below the overflow keys.
        if (this.entryCount == 16) {
            SmallEntry removed = (SmallEntry) this.entries[16 - 1];
            this.entryCount--;
            ensureOverflowMap().put(removed.key, removed.value);
        }
        Object[] objArr = this.entries;
        // Shifts the slots from i2 one place to the right. Copying 16 - i2 - 1 elements drops slot
        // 15, which is either empty or was just spilled.
        System.arraycopy(objArr, i2, objArr, i2 + 1, (16 - i2) - 1);
        this.entries[i2] = new SmallEntry(this, key, value);
        this.entryCount++;
        return null;
    }



    public final void clear() {
        checkMutable();
        if (this.entryCount != 0) {
            // Dropping the array lets the next put allocate a fresh one.
            this.entries = null;
            this.entryCount = 0;
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return binarySearchIndex(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object value = ((SmallEntry) this.entries[i]).value;
        Object[] objArr = this.entries;
        // Closes the gap by shifting the later entries one place left.
        System.arraycopy(objArr, i + 1, objArr, i, (this.entryCount - i) - 1);
        this.entryCount--;
        // Moving overflow's smallest key into the freed last slot keeps the array full while
        // overflow has entries.
        if (!this.overflow.isEmpty()) {
            Iterator it = ensureOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries[this.entryCount] = new SmallEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entryCount++;
            it.remove();
        }
        return value;
    }

    public final int binarySearchIndex(Comparable comparable) {
        int i2 = this.entryCount;
        int i3 = i2 - 1;
        int i4 = 0;
        if (i3 >= 0) {
            // Compares with the last array key first. A larger key returns the slot past the end
            // without a search; for example, with 3 entries it returns -4.
            int compareTo = comparable.compareTo(((SmallEntry) this.entries[i3]).key);
            if (compareTo <= 0) {
                if (compareTo == 0) {
                    return i3;
                }
            } else {
                return -(i2 + 1);
            }
        }
        while (i4 <= i3) {
            int i5 = (i4 + i3) / 2;
            int compareTo2 = comparable.compareTo(((SmallEntry) this.entries[i5]).key);
            if (compareTo2 < 0) {
                i3 = i5 - 1;
            } else if (compareTo2 <= 0) {
                return i5;
            } else {
                i4 = i5 + 1;
            }
        }
        // Not found: the insertion point i4 is encoded as -(i4+1), so it is always negative and
        // index 0 becomes -1.
        return -(i4 + 1);
    }

    public final Set entrySet() {
        if (this.entrySetView == null) {
            // Created on first request and reused after that.
            this.entrySetView = new EntrySetView(2, this);
        }
        return this.entrySetView;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SmallSortedMap)) {
                return super.equals(obj);
            }
            SmallSortedMap other = (SmallSortedMap) obj;
            int size = size();
            // Maps with different total sizes cannot be equal.
            if (size != other.size()) {
                return false;
            }
            int i = this.entryCount;
            if (i != other.entryCount) {
                // If the two maps split their entries differently between array and overflow, the
                // whole entry sets are compared instead.
                return entrySet().equals(other.entrySet());
            }
            for (int i2 = 0; i2 < i; i2++) {
                if (!getArrayEntry(i2).equals(other.getArrayEntry(i2))) {
                    return false;
                }
            }
            // When the array parts match, overflow is compared only if this map has any overflow.
            return i != size ? this.overflow.equals(other.overflow) : true;
        }
        return true;
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final SortedMap ensureOverflowMap() {
        checkMutable();
        // Only the empty-map constant is replaced; an existing TreeMap is reused even when it is
        // empty.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int i = binarySearchIndex(comparable);
        return i >= 0 ? ((SmallEntry) this.entries[i]).value : this.overflow.get(comparable);
    }

    public final int hashCode() {
        int i = this.entryCount;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            i2 += this.entries[i3].hashCode();
        }
        // Sums the hashes of the array entries and adds overflow's hash only when overflow has
        // entries.
        return this.overflow.size() > 0 ? i2 + this.overflow.hashCode() : i2;
    }


    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }

    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int i = binarySearchIndex(comparable);
        if (i >= 0) {
            return removeArrayEntry(i);
        }
        // With no array match and no overflow, the key is absent.
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    public final int size() {
        // The size counts both the array entries and the overflow entries.
        return this.overflow.size() + this.entryCount;
    }
}
