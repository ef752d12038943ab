/*
 * Holds one final AtomicReference whose content starts as null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final AtomicReference reference = new AtomicReference<>(null);
}
