/*
 * Static list helpers: read-only views, growable copies, and thin calls into Kotlin's
 * CollectionsKt. The read-only views wrap the passed array rather than copy it, so later writes to
 * that array show through; the growable ones copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/** List building helpers (the Kotlin collection functions the code calls by these names). */
public final class ListFactory {
    private ListFactory() {
    }

    /** Read-only list of the given items. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // A zero-length array gives the shared empty list instead of a new one; writes to either
        // kind of result throw.
        return items.length == 0 ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return listOf(items);
    }

    public static List createList(Object... items) {
        return listOf(items);
    }

    /** Fixed-size list backed by the array. */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        // Copies the elements, so the returned list does not depend on the array and can grow.
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> createArrayList(T... items) {
        return arrayListOf(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> newList(T... items) {
        return arrayListOf(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> mutableListOf(T... items) {
        return arrayListOf(items);
    }

    /** Read-only list of the first count elements of the array. */
    public static List wrap(int count, Object[] elements) {
        // subList throws IndexOutOfBoundsException if count is negative or larger than the array;
        // example: count 2 over {x, y, z} gives [x, y].
        return Collections.unmodifiableList(Arrays.asList(elements).subList(0, count));
    }

    /** The valid indices of the collection, 0 to size - 1. */
    public static IntRange indices(Collection collection) {
        // An empty collection gives the empty range 0..-1.
        return CollectionsKt.getIndices(collection);
    }

    public static IntRange getIndices(Collection collection) {
        return CollectionsKt.getIndices(collection);
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
