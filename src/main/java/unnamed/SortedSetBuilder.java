/*
 * Builds an o72 from the elements gathered through ElementBuilder, ordered by the default up1.i
 * comparator, after sorting them and dropping duplicates.
 */
package unnamed;

import java.util.Arrays;

public final class SortedSetBuilder extends ElementBuilder {
    public final up1 comparator;

    public SortedSetBuilder() {
        super(4);
        this.comparator = up1.i;
    }

    // Sorts the collected elements and drops neighbours the comparator treats as equal.
    public final o72 build() {
        Object[] contents = this.contents;
        int size = this.size;
        up1 comparator = this.comparator;
        o72 result;
        if (size == 0) {
            // With no elements, the default comparator gets the shared o72.r, and any other
            // comparator gets a new o72 over an empty list.
            if (up1.i != comparator) {
                result = new o72(EmptyCollections.emptyList, comparator);
            } else {
                result = o72.r;
            }
        } else {
            ArrayChecks.checkNotNull(size, contents);
            Arrays.sort(contents, 0, size, comparator);
            int unique = 1;
            // Compaction keeps the first of each run of equal neighbours: [3,1,3,2] sorts to
            // [1,2,3,3], unique ends at 3 and slot 3 is nulled.
            for (int index = 1; index < size; index++) {
                Object element = contents[index];
                if (comparator.compare(element, contents[unique - 1]) != 0) {
                    contents[unique] = element;
                    unique++;
                }
            }
            Arrays.fill(contents, unique, size, null);
            // The array is trimmed only when less than half of it is used; otherwise it is wrapped
            // as it is.
            Object[] elements = unique < contents.length / 2 ? Arrays.copyOf(contents, unique) : contents;
            result = new o72(ListFactory.wrap(unique, elements), comparator);
        }
        this.size = result.q.size();
        this.forceCopy = true;
        return result;
    }
}
