/*
 * Gives the secondary log a separate view model class, so it keeps its own state.
 */
package unnamed;

/** The same state for the secondary (power unit, "CINK") event log of the log screen. */
public final class SecondaryViewModel extends EventLogViewModel {
    public SecondaryViewModel() {
    }
}
