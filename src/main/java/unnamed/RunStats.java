/*
 * Decodes a fixed 18-byte record from a list into one short and four int counters, read at offsets
 * 0, 2, 6, 10 and 14. equals and hashCode compare all five fields, and toString renders each one
 * through its formatting helper.
 */
package unnamed;

import java.util.List;

public final class RunStats
{
    public short dummy;
    public int startTotal;
    public int startReset;
    public int runTimeTotal;
    public int runTimeReset;

    public RunStats(final List list) {
        // Throws NullPointerException for a null list before any field is read.
        list.getClass();
        this.dummy = 0;
        this.startTotal = 0;
        this.startReset = 0;
        this.runTimeTotal = 0;
        this.runTimeReset = 0;
        this.dummy = AppUtils.readUShortLE(0, list);
        this.startTotal = AppUtils.readIntLE(2, list);
        this.startReset = AppUtils.readIntLE(6, list);
        this.runTimeTotal = AppUtils.readIntLE(10, list);
        this.runTimeReset = AppUtils.readIntLE(14, list);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RunStats)) {
            return false;
        }
        final RunStats runStats = (RunStats)o;
        return this.dummy == runStats.dummy && this.startTotal == runStats.startTotal && this.startReset == runStats.startReset && this.runTimeTotal == runStats.runTimeTotal && this.runTimeReset == runStats.runTimeReset;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over all five fields in declaration order; int overflow
        // simply wraps.
        return ((((this.dummy * 31 + this.startTotal) * 31 + this.startReset) * 31 + this.runTimeTotal) * 31 + this.runTimeReset);
    }

    @Override
    public final String toString() {
        final String b = TagBit.format(this.dummy);
        final String a = EventFormatter.format(this.startTotal);
        final String a2 = EventFormatter.format(this.startReset);
        final String a3 = EventFormatter.format(this.runTimeTotal);
        final String a4 = EventFormatter.format(this.runTimeReset);
        // The output uses the label Stats_InfoTyp and the field name _dummy, which differ from
        // this class's names.
        final StringBuilder o = StringFormat.startBuilder("Stats_InfoTyp(_dummy=", b, ", startTotal=", a, ", startReset=");
        BuilderUtil.appendAll(o, a2, ", runTimeTotal=", a3, ", runTimeReset=");
        return BuilderUtil.appendAndBuild(o, a4, ")");
    }
}
