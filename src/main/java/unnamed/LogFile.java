/*
 * Mutable record of one log file: a name, a version, first and last record numbers, a data list
 * and a time delta. The constructor starts with an empty list, zero record bounds and the
 * session's current time offset. equals, hashCode and toString all cover the same six fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LogFile {
    public List data;
    public final String hsopName;
    public final String hsopVersion;

    public int firstRecord;
    public int lastRecord;
    /**
     * Copied once from SessionState.INSTANCE.timeOffset at construction, so later changes to that
     * offset do not reach existing instances.
     */
    public int timeDelta;

    public LogFile(String name, String hsop) {
        ArrayList dataList = new ArrayList<>();
        Integer value = SessionState.INSTANCE.timeOffset;
        int timeDel;
        // A missing offset falls back to 0 instead of unboxing null.
        if (null != value) {
            timeDel = value;
        } else {
            timeDel = 0;
        }
        this.hsopName = name;

        this.hsopVersion = hsop;
        this.firstRecord = 0;
        this.lastRecord = 0;
        this.data = dataList;
        this.timeDelta = timeDel;

    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LogFile)) {
                return false;
            } else {
                LogFile that = (LogFile) other;
                // Reference fields go through Checks.areEqual and ints through !=; the first
                // difference returns false.
                if (!Checks.areEqual(this.hsopName, that.hsopName)) {
                    return false;
                } else if (!Checks.areEqual(this.hsopVersion, that.hsopVersion)) {
                    return false;
                } else if (this.firstRecord != that.firstRecord) {
                    return false;
                } else if (this.lastRecord != that.lastRecord) {
                    return false;
                } else if (!Checks.areEqual(this.data, that.data)) {
                    return false;
                } else {
                    return this.timeDelta == that.timeDelta;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // hsopName is hashed without a null check, so it must be non-null here, while hsopVersion
        // and data may be null.
        int result = this.hsopName.hashCode() * 31;
        String version = this.hsopVersion;
        int result1 = (((result + (version == null ? 0 : version.hashCode())) * 31 + this.firstRecord) * 31 + this.lastRecord) * 31;
        return (result1 + (this.data == null ? 0 : this.data.hashCode())) * 31 + this.timeDelta;
    }

    @Override
    public final String toString() {
        // Record numbers are printed as unsigned ints.
        String first = Integer.toUnsignedString(this.firstRecord);
        // lastRecord is printed the same way; for example, a value of -1 prints as 4294967295.
        String last = Integer.toUnsignedString(this.lastRecord);
        List records = this.data;
        int delta = this.timeDelta;
        StringBuilder builder = BuilderUtil.startBuilder("LogFile(HsopName=", this.hsopName, ", HsopVersion=", this.hsopVersion, ", firstRecord=");
        BuilderUtil.appendAll(builder, first, ", lastRecord=", last, ", data=");
        return builder.append(records).append(", timeDelta=").append(delta).append(")").toString();
    }
}
