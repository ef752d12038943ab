/*
 * Dispatches on kind with target typed as Object, so each branch tests or casts it. Kind 1 accepts
 * either the lift screen or a progress view and ignores any other type. Kind 2 casts without
 * testing. Any other kind throws when the action runs.
 */
package unnamed;

import se.dorrizo.ElevatorActivity;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

/**
 * Work posted to run a little later on the main thread:
 * kind 1 ends a check that cannot start: for the lift screen the location lookup (location
 * services are off), for a progress view the read (its progress is hidden);
 * kind 2 asks the emergency phone for its settings again (the login check retry).
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 1:
                if (target instanceof ElevatorActivity) {
                    // locationHandler may be null when no lookup is waiting; in that case nothing
                    // is reported.
                    ElevatorLocationHandler handler = ((ElevatorActivity) target).locationHandler;
                    if (handler != null) {
                        // The LocationDisabled result goes through the screen's own handler, so
                        // the screen takes its usual path for a failed lookup.
                        handler.invoke(new LocationResult(LocationStatus.LocationDisabled));
                    }
                } else if (target instanceof ProgressStatusView) {
                    ((ProgressStatusView) target).hide();
                }
                return;
            case 2:
                ((ETSStandaloneStartActivity) target).requestSettings();
                return;
            default:
                throw new IllegalStateException("Unknown delayed action " + this.kind);
        }
    }
}
