/*
 * Static collection helpers over lists and iterables. Many methods are aliases that forward to a
 * core method (first, getOrNull, contains, toList or concat), so changing a core method changes
 * every alias. The copying helpers return new lists that callers may change without touching the
 * source; toImmutable instead returns a read-only copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Collection helpers used across the app: first/last/indexed access that tolerates missing
 * elements, copies, concatenation, sorting and joining.
 */
public final class ByteConverters {
    private ByteConverters() {
    }

    /** The first element; throws when the list is empty. */
    public static <T> T first(List<T> list) {
        // Checked before get, so an empty list throws NoSuchElementException rather than
        // IndexOutOfBoundsException.
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T firstOf(List<T> list) {
        return first(list);
    }

    public static <T> T firstElement(List<T> list) {
        return first(list);
    }

    /**
     * asString and parseByteOrThrow convert nothing: they return the first element and throw on an
     * empty list, as first does.
     */
    public static <T> T asString(List<T> list) {
        return first(list);
    }

    public static <T> T parseByteOrThrow(List<T> list) {
        return first(list);
    }

    public static <T> T firstOrNull(List<T> list) {
        // Null for an empty list, but also when the first element is itself null.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last element; throws when the list is empty. */
    public static <T> T last(List<T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static <T> T lastOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The element at index, or null when index is outside the list. */
    public static <T> T getOrNull(int index, List<T> list) {
        // Example: index 2 of a two-element list gives null, and so does any negative index;
        // neither case throws.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Same as getOrNull, with the index first.
     */
    public static <T> T convert(int index, List<T> list) {
        return getOrNull(index, list);
    }

    public static boolean contains(Iterable<?> items, Object value) {
        // A Collection answers through its own contains, which for a Set avoids a full scan.
        if (items instanceof Collection) {
            return ((Collection<?>) items).contains(value);
        }
        for (Object item : items) {
            // Null-safe equality: a null value matches a null element.
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsItem(Iterable<?> items, Object value) {
        return contains(items, value);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        // Always a new ArrayList, in the iterable's order.
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> copyList(Iterable<? extends T> items) {
        return toList(items);
    }

    /**
     * readBlocks only copies the blocks into a new list; it reads nothing else.
     */
    public static <T> List<T> readBlocks(Iterable<? extends T> blocks) {
        return toList(blocks);
    }

    public static <T> ArrayList<T> copyToList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    /**
     * Copies one level only: nested collections stay as single elements.
     */
    public static <T> Collection<T> flatten(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        // LinkedHashSet drops duplicates by equals and keeps the order in which elements were
        // first seen.
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }

    public static <T> List<T> toImmutable(List<? extends T> items) {
        // Copied first, so later changes to items do not show through the returned view.
        return java.util.Collections.unmodifiableList(new ArrayList<T>(items));
    }

    /** A new list with the elements of a followed by those of b. */
    public static <T> ArrayList<T> concat(Collection<? extends T> a, Iterable<? extends T> b) {
        // Example: [1, 2] and [3] give [1, 2, 3]; neither input is changed.
        ArrayList<T> list = new ArrayList<>(a);
        for (T item : b) {
            list.add(item);
        }
        return list;
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> a, Iterable<? extends T> b) {
        return concat(a, b);
    }

    /**
     * Returns target so calls can be chained; target keeps its own rules, e.g. a Set drops
     * duplicates.
     */
    public static <T, C extends Collection<? super T>> C addAllTo(Iterable<? extends T> items, C target) {
        for (T item : items) {
            target.add(item);
        }
        return target;
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = toList(items);
        // List.sort is stable, so elements the comparator calls equal keep their iteration order.
        list.sort(comparator);
        return list;
    }

    /** Removes the elements the predicate accepts; true when any was removed. */
    public static <T> boolean removeAll(List<T> list, Function1<? super T, Boolean> predicate) {
        boolean removed = false;
        // Removing through the iterator avoids ConcurrentModificationException; the list must
        // support removal.
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            if (predicate.invoke(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static byte[] toByteArray(Collection<Byte> bytes) {
        byte[] out = new byte[bytes.size()];
        int i = 0;
        for (Byte b : bytes) {
            // Unboxing a null element throws NullPointerException.
            out[i++] = b;
        }
        return out;
    }

    /**
     * Joins the elements' strings with separator, between prefix and postfix (null means none).
     * transform, when a Function1, maps each element first. The mask is kept for the callers'
     * call form and does not change the result.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int mask) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        int count = 0;
        for (Object item : items) {
            // The separator goes before every element except the first; a null separator becomes
            // ", ".
            if (count++ > 0) {
                sb.append(separator != null ? separator : ", ");
            }
            // A transform that is not a Function1, null included, leaves each element as it is.
            Object value = transform instanceof Function1 ? ((Function1) transform).invoke(item) : item;
            sb.append(value);
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }

    public static String joinToString$default(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int mask) {
        // Same arguments and same text as joinToString.
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
