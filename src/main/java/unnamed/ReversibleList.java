/*
 * Lets a list supply its own reversed view instead of being wrapped.
 */
package unnamed;

import java.util.List;

/** A list that gives its own reversed view (AppSettings.reverse uses it instead of wrapping). */
public interface ReversibleList {
    List reverse();
}
