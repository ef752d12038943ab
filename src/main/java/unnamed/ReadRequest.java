/*
 * Describes one live log read and carries its own progress, since it extends ReadState. The
 * constructor fixes which log is read and how many records, and seeds the time offset from the
 * session.
 */
package unnamed;

/**
 * One event log to read live (SysInfoLogReader): the node's model name, the most records to
 * read, whether it is the main controller's log (else the CINK power unit's), whether the read
 * has claimed the node, and the LogFile the records go into. The read's progress is its state.
 */
public final class ReadRequest extends ReadState {
    public final String name;
    public final int total;
    public final boolean isMain;
    public boolean started;
    public LogFile data;
    /** The progress of this read (this object itself). */
    public final ReadState state = this;

    public ReadRequest(String name, int total, boolean isMain) {
        this.name = name;
        this.total = total;
        this.isMain = isMain;
        Integer timeOffset = SessionState.INSTANCE.timeOffset;
        // With no session offset known yet the read starts at zero, so nothing is taken off the
        // first time stamps.
        this.offset = timeOffset != null ? timeOffset : 0;
    }
}
