/*
 * Exposes the constant NO_CACHE, fixed at 0 in the static initializer.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    public static final int NO_CACHE;

    static {
        NO_CACHE = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
