/*
 * Totals recent events in two shared, synchronized lists of RateEntry records and reports whether
 * their sum exceeds 450. Each check first prunes both lists with a cutoff 500 ms before now, then
 * sums each list's count fields while holding that list's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class RateWindow {
    public static final List windowA = Collections.synchronizedList(new ArrayList());
    public static final List windowB = Collections.synchronizedList(new ArrayList());
    public static Date epoch = new Date(0);

    public static void pruneWindowB() {
        long cutoff = new Date().getTime() - 500;
        synchronized (windowB) {
            windowB.removeIf(new TimestampCutoff(cutoff, 0));
        }
    }

    public static void pruneWindowA() {
        long cutoff = new Date().getTime() - 500;
        synchronized (windowA) {
            windowA.removeIf(new TimestampCutoff(cutoff, 1));
        }
    }

    public static boolean isOverLimit() {
        pruneWindowA();
        pruneWindowB();
        int count = 0;
        synchronized (windowA) {
            // Iterating a synchronizedList requires holding its lock by hand, because the wrapper
            // guards only single calls.
            for (RateEntry entry : (List<RateEntry>) windowA) {
                count += entry.count;
            }
        }
        synchronized (windowB) {
            for (RateEntry entry : (List<RateEntry>) windowB) {
                count += entry.count;
            }
        }
        // The int sum is compared as a double, so 451 is over the limit and 450 is not.
        return count > 450.0d;
    }
}
