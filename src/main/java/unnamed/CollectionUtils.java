/*
 * Wraps Kotlin collection functions as static helpers that take plain Object, Iterable or
 * Collection arguments, so callers need no casts or Kotlin imports. Several methods are aliases of
 * one another: first, firstElement, getFirstElement and asString; last and getLast; indices and
 * getLastOf. Changing one of these changes what every caller of its aliases gets. The Object
 * parameters are cast without checks, so passing something that is not an Iterable, or a non-List
 * to getOrNull, throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/** Collection helpers of the app, on top of the Kotlin standard library. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element; throws NoSuchElementException when there is none. */
    public static Object first(Object items) {
        return CollectionsKt.first((Iterable) items);
    }

    public static Object firstElement(Object items) {
        return first(items);
    }

    public static Object getFirstElement(Object items) {
        return first(items);
    }

    /** The first element as the name of a list of names (for example the main controller model). */
    public static Object asString(Object items) {
        // Returns the first element itself, with no conversion to a string; a non-String element
        // comes back as it is.
        return first(items);
    }

    public static Object firstOrNull(Object items) {
        // Unlike first, an empty input gives null instead of throwing.
        return CollectionsKt.firstOrNull((Iterable) items);
    }

    public static Object last(Object items) {
        return CollectionsKt.last((Iterable) items);
    }

    public static Object getLast(Object items) {
        return last(items);
    }

    public static Object lastOrNull(Object items) {
        return CollectionsKt.lastOrNull((Iterable) items);
    }

    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(int index, Object items) {
        // The index comes before the list; a negative index also gives null.
        return CollectionsKt.getOrNull((List) items, index);
    }

    /** The valid indices of a collection, 0..size-1. */
    public static IntRange indices(Collection items) {
        return CollectionsKt.getIndices(items);
    }

    public static IntRange getLastOf(Collection items) {
        // Gives the same range as indices: 0..2 for three elements, and the empty range 0..-1 for
        // an empty collection.
        return indices(items);
    }

    /** The size of a collection, or the given default for other iterables. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        // A plain Iterable is not counted; the given default is returned as is, to be used as a
        // size hint.
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /**
     * The elements joined with the separator between prefix and postfix (null for none); the mask
     * tells which arguments were left at their defaults.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      Function1 transform, int mask) {
        // A null prefix or postfix becomes empty, and the limit -1 joins every element, so the
        // "..." truncation never applies. Example: [1, 2, 3] with ", " and prefix "[" and no
        // postfix gives "[1, 2, 3".
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix,
                -1, "...", transform);
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static List combine(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static List drop(Iterable items, int count) {
        return CollectionsKt.drop(items, count);
    }

    public static List filter(Iterable items, Function1 predicate) {
        return (List) CollectionsKt.filter(items, predicate);
    }

    public static boolean removeIf(List items, Function1 predicate) {
        // Removes the matching elements from items in place and returns true when at least one
        // matched; items must be mutable.
        return CollectionsKt.removeAll(items, predicate);
    }

    public static List orderedBy(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static List listOf(Object[] items) {
        return CollectionsKt.listOf(items);
    }

    public static ArrayList copyOf(Collection items) {
        // copyOf and toArrayList both return a new ArrayList holding the same element references.
        return new ArrayList(items);
    }

    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static List toMutableList(Iterable items) {
        return CollectionsKt.toMutableList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static Map toMap(Map map) {
        return MapsKt.toMap(map);
    }
}
