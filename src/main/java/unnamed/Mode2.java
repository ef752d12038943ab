/*
 * Value type that pairs a LogEntryType with an optional event, error item and sub-error selection,
 * with equals, hashCode and toString over those four fields. The constructor's flags argument lets
 * a caller drop optional arguments: bits 2, 4 and 8 force the event, error item and selection to
 * null.
 */
package unnamed;

public final class Mode2
{
    public final LogEntryType state;
    public final EventRecord event;
    public final ErrItem err;
    public final ErrorSelection subErrData;

    public Mode2(LogEntryType stateType, EventRecord event, ErrItem err, ErrorSelection data, int flags) {
        // Bit 1 is not tested. For example, flags 10 (8 + 2) sets event and data to null but keeps
        // err.
        if ((flags & 2) != 0) event = null;
        if ((flags & 4) != 0) err = null;
        if ((flags & 8) != 0) data = null;
        this.state = stateType;
        this.event = event;
        this.err = err;
        this.subErrData = data;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // state is compared by identity, and the other three fields with Checks.areEqual.
        result = obj == this;
        if (!result) {
            if (obj instanceof Mode2) {
                Mode2 mode2 = (Mode2) obj;
                if (this.state == mode2.state) {
                    if (Checks.areEqual(this.event, mode2.event)) {
                        if (Checks.areEqual(this.err, mode2.err)) {
                            if (Checks.areEqual(this.subErrData, mode2.subErrData)) {
                                result = true;
                            } else
                                result = false;
                        } else
                            result = false;
                    } else
                        result = false;
                } else
                    result = false;
            } else
                result = false;
        } else
            result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        int hash;
        int part;
        // Uses the usual 31-multiplier combination. state must be non-null or this throws, while a
        // null optional field counts as 0. For example, with all three optional fields null, the
        // result is 29791 times the state's hash, wrapped to int.
        hash = this.state.hashCode();
        part = this.event == null ? 0 : this.event.hashCode();
        hash = 31 * hash + part;
        part = this.err == null ? 0 : this.err.hashCode();
        hash = 31 * hash + part;
        part = this.subErrData == null ? 0 : this.subErrData.hashCode();
        hash = 31 * hash + part;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append("Mode(state=");
        builder.append(this.state);
        builder.append(", event=");
        builder.append(this.event);
        builder.append(", err=");
        builder.append(this.err);
        builder.append(", subErrData=");
        builder.append(this.subErrData);
        builder.append(")");
        return builder.toString();
    }
}
