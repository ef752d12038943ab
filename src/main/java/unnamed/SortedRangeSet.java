/*
 * Exposes one segment of the owner's elements array as a Set. offsets mark segment ends, index -1
 * means the first segment, and contains binary-searches only that segment.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public final class SortedRangeSet extends AbstractSet {
    
    public final SortedSetData owner;
    public final int index;
    
    public final int end() {
        return this.owner.offsets[this.index + 1];
    }
    
    public final int start() {
        int idx = this.index;
        
        // Segment -1 starts at 0 and ends at offsets[0]; for example, offsets {3, 5} give -1 the
        // range 0 to 3 and 0 the range 3 to 5, sizes 3 and 2.
        if (idx == -1) {
            return 0;
        }
        
        int val = this.owner.offsets[idx];
        return val;
    }
    
    @Override
    public final boolean contains(Object object) {
        int s = start();
        int e = end();
        
        Comparator c;
        if (this.index == -1) c = SortedSetData.rootComparator;
        else c = ComparatorHolder.comparator;
        
        // The segment must be sorted by the comparator chosen above, or binary search may miss
        // elements.
        return Arrays.binarySearch(this.owner.elements, s, e, object, c) >= 0;
    }
    
    @Override
    public final Iterator iterator() {
        return new RangeIterator(this, 0);
    }
    
    @Override
    public final int size() {
        return end() - start();
    }
    
    public SortedRangeSet(SortedSetData parent, int idx) {
        this.owner = parent;
        this.index = idx;
    }
}
