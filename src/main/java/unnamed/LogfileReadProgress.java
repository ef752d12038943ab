/*
 * Immutable progress snapshot for reading a log file: phase, a text field hsop, done and total
 * counts, the oldest date in the current block, and an optional error. Equality and hashing cover
 * all six fields, and toString renders the counts through EventFormatter.format.
 */
package unnamed;

import java.util.Date;

public final class LogfileReadProgress {
    public final int done;
    public final ErrorInfo error;
    public final String hsop;
    public final Date oldestInBlock;
    public final LogReadPhase state;
    public final int total;

    /**
     * The phase is always taken as passed; only bits 2 to 32 are checked. Example: i3 = 2|4|8 = 14
     * yields an empty hsop and zero done and total, while the date and error keep their arguments.
     */
    public LogfileReadProgress(LogReadPhase logReadPhase, String str, int i, int i2, Date date, ErrorInfo errorInfo, int i3) {
        // bits of i3 mark the arguments that take their default values
        if ((i3 & 2) != 0) {
            str = "";
        }
        this.state = logReadPhase;
        this.hsop = str;
        this.done = (i3 & 4) != 0 ? 0 : i;
        this.total = (i3 & 8) != 0 ? 0 : i2;
        this.oldestInBlock = (i3 & 16) != 0 ? null : date;
        this.error = (i3 & 32) != 0 ? null : errorInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LogfileReadProgress) {
            // State is compared by reference, hsop with equals, and the nullable date and error
            // through Checks.equal.
            if (this.state == ((LogfileReadProgress) obj).state && this.hsop.equals(((LogfileReadProgress) obj).hsop) && this.done == ((LogfileReadProgress) obj).done && this.total == ((LogfileReadProgress) obj).total && Checks.equal(this.oldestInBlock, ((LogfileReadProgress) obj).oldestInBlock) && Checks.equal(this.error, ((LogfileReadProgress) obj).error)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 before adding each
        // field's hash.
        int m = ((StringFormat.combine(this.state.hashCode() * 31, 31, this.hsop) + this.done) * 31 + this.total) * 31;
        Date date = this.oldestInBlock;
        int i2 = 0;
        // A null date or error contributes 0 to the hash.
        int hashCode = (m + (date == null ? 0 : date.hashCode())) * 31;
        ErrorInfo errorInfo = this.error;
        if (errorInfo != null) {
            i2 = errorInfo.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public final String toString() {
        // done and total are formatted with EventFormatter.format rather than appended as raw
        // ints.
        String doneText = EventFormatter.format(this.done);
        String totalText = EventFormatter.format(this.total);
        StringBuilder builder = new StringBuilder("LogfileReadProgress(state=");
        builder.append(this.state);
        builder.append(", hsop=");
        builder.append(this.hsop);
        builder.append(", done=");
        BuilderUtil.appendAll(builder, doneText, ", total=", totalText, ", oldestInBlock=");
        builder.append(this.oldestInBlock);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(")");
        return builder.toString();
    }
}
