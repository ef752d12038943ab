/*
 * Runnable that applies a new default data-collection flag to the owner's host. It logs when the
 * value did not change or when the host's effective state does not line up with it, then asks the
 * owner to refresh.
 */
package unnamed;

import java.util.Objects;

public final class DataCollectionTask implements Runnable {

    public final MeasurementComponent owner;
    public final boolean enabled;

    public DataCollectionTask(final MeasurementComponent owner, final boolean enabled) {
        this.enabled = enabled;
        this.owner = Objects.requireNonNull(owner);
    }

    @Override
    public final void run() {
        final MeasurementHost host = (MeasurementHost) owner.host;
        // Read before the write so the later check can tell whether setting the default changed
        // the effective state.
        final var wasEnabled = host.isEnabled();
        // A null default counts as false.
        final boolean previous = host.defaultDataCollection != null && host.defaultDataCollection.booleanValue();
        host.defaultDataCollection = enabled;
        if (previous == enabled) {
            final MeasurementLogger logger = host.logger;
            MeasurementHost.checkInitialized(logger);
            logger.verbose.logValue(enabled, "Default data collection state already set to");
        }
        // Warns when the effective state stayed the same or does not match the stored default; for
        // example enabled=true with isEnabled false both before and after triggers it.
        if (host.isEnabled() == wasEnabled || host.isEnabled() != (host.defaultDataCollection != null && host.defaultDataCollection.booleanValue())) {
            final MeasurementLogger logger = host.logger;
            MeasurementHost.checkInitialized(logger);
            logger.warning.logValues(enabled, wasEnabled, "Default data collection is different than actual status");
        }
        // Runs after the checks whichever branch fired.
        owner.refreshState();
    }
}
