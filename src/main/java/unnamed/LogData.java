/*
 * Carries the parts of one read log together from the reader to the log screen.
 */
package unnamed;

import java.util.List;

/**
 * A log ready for the log screen (what LogFileTabActivity.applyLogData spreads over its tabs):
 * the main controller's event log and, where the lift has one, the power unit's ("CINK") log as
 * RecordsData; the node summaries of the log's main and secondary parts; and the settings and
 * status data read with the log.
 */
public final class LogData {
    /**
     * All five references are final and set once in the constructor; the lists are shared with the
     * caller, not copied.
     */
    public final RecordsData primary;
    public final RecordsData secondary;
    public final List mainEntries;
    public final List secondaryEntries;
    public final List readData;

    public LogData(RecordsData primary, RecordsData secondary, List mainEntries, List secondaryEntries, List readData) {
        this.primary = primary;
        this.secondary = secondary;
        this.mainEntries = mainEntries;
        this.secondaryEntries = secondaryEntries;
        this.readData = readData;
    }
}
