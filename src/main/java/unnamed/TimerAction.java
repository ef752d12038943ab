/*
 * A one-shot timer task that clears the shared status report unless a newer one replaced it after
 * this task was made.
 */
package unnamed;

import java.util.TimerTask;

/** Kind 2: the last status report is dropped when no newer one came within two seconds. */
public final class TimerAction extends TimerTask {
    public final int kind;
    public final StatusReport report;

    public TimerAction(int kind) {
        this.kind = kind;
        // Captures the report current at construction; run compares by identity, so any newer
        // report survives, even one with equal contents.
        this.report = SessionState.statusReport;
    }

    @Override
    public void run() {
        if (SessionState.statusReport == this.report) {
            SessionState.statusReport = null;
        }
    }
}
