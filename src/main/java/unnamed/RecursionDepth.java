/*
 * Counter whose close steps depth down by one. Closing at zero reports a mismatched-call error
 * through CoreErrors and leaves depth at zero instead of going negative.
 */
package unnamed;

import java.io.Closeable;

public final class RecursionDepth implements Closeable
{
    public static final ThreadScopedValue DEPTH_GUARD = new ThreadScopedValue(2);
    public int depth;
    
    @Override
    public final void close() {
        final int depth = this.depth;
        if (depth > 0) {
            this.depth = depth - 1;
            return;
        }
        CoreErrors.report("Mismatched calls to RecursionDepth (possible error in core library)");
    }
}
