package unnamed;

/** Steps of a log read, queued in SysInfoLogReader.commandQueue and run in order. */
public enum ReadPhase {
    /** Status of the main, CINK and shaft IO nodes. */
    COLLECT_STATUS,
    /** The node's settings files. */
    READ_SETTINGS,
    /** The CINK power unit's log. */
    READ_POWER_LOG,
    /** The main controller's log (/sys/log). */
    READ_MAIN_LOG
}
