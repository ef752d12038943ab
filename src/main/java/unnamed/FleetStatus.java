/*
 * Plain holder filled by FleetStatusSerializer. Both fields stay null when the answer leaves them
 * out. It also implements Java Serializable.
 */
package unnamed;

import java.io.Serializable;

/**
 * The status of a fleet lift as the fleet list shows it (ElevatorDTO "status"): a label and
 * whether the lift is active (an inactive lift's label is shown in the warning colour).
 */
public final class FleetStatus implements Serializable {
    public static final FleetStatusCompanion Companion = new FleetStatusCompanion();

    public String label;
    /**
     * The Boolean is boxed, so an absent value (null) stays distinct from false.
     */
    public Boolean active;

    public static final class FleetStatusCompanion {
        public final FleetStatusSerializer serializer() {
            return FleetStatusSerializer.INSTANCE;
        }
    }
}
