/*
 * Static helper that sorts a list in place; both methods do exactly the same.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

/** Sorts a mutable list in place. */
public final class ListSorter {
    private ListSorter() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        // Lists with fewer than two elements are never passed to List.sort.
        if (list.size() > 1) {
            list.sort(comparator);
        }
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        sortWith(list, comparator);
    }
}
