/*
 * Starts one more read of the setup view's settings file and gives a new FloorDataCallback attempt
 * + 1 and the same kind, so the callback can count retries.
 */
package unnamed;

import se.dorrizo.ElevatorSetupView;

/** Reads the setup view's settings file (its page path) again, as the next attempt. */
public final class SetupRetryRunnable implements Runnable {
    public final ElevatorSetupView view;
    public final int attempt;
    public final int kind;

    public SetupRetryRunnable(ElevatorSetupView view, int attempt, int kind) {
        this.view = view;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SessionState.INSTANCE.readFile(this.view.settings.schema.path, false, true, new FloorDataCallback(this.view, this.attempt + 1, this.kind));
    }
}
