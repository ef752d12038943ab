/*
 * Static helpers that wrap one element in an immutable single-element list; both methods behave
 * alike.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Single-element lists. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static <T> List<T> toList(T element) {
        return Collections.singletonList(element);
    }
}
