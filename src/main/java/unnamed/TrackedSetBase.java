/*
 * Base component giving subclasses one insertion-ordered LinkedHashSet of items.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class TrackedSetBase extends BaseComponent {
    public final LinkedHashSet items = new LinkedHashSet();
}
