/*
 * Holds a mode state together with a mutable file name and a log result that start as given and as
 * null; equality and hashing cover all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Mode {
    public final ModeState state;
    public String fileName;
    public LogResult log;

    public Mode(ModeState state, String fileName, int mask) {
        // Bit 2 of mask replaces the given file name with an empty string.
        if ((mask & 2) != 0) {
            fileName = "";
        }
        this.state = state;
        this.fileName = fileName;
        this.log = null;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Mode)) return false;
        Mode otherMode = (Mode)other;
        if (this.state != otherMode.state) return false;
        // fileName is compared with equals directly, so it must not be null.
        if (!this.fileName.equals(otherMode.fileName)) return false;
        return Intrinsics.areEqual(this.log, otherMode.log);
    }

    public final int hashCode() {
        int hash = this.state.hashCode();
        hash = StringFormat.combine(hash * 31, 31, this.fileName);
        return hash + (this.log == null ? 0 : this.log.hashCode());
    }

    public final String toString() {
        return "Mode(state=" + this.state + ", fileName=" + this.fileName + ", log=" + this.log + ")";
    }
}
