/*
 * Mutable record of timing counts, totals, extremes and timestamps, with no methods.
 */
package unnamed;

public final class TimingStats {

    public long count;
    public long total;
    public long endTime;
    public long max;
    public long min;

    public long elapsed;
    public long startTime;
}
