/*
 * Holds the logs of a fleet lift's nodes and finds one of them by its hsop, scanning groups in
 * order and returning the first match.
 */
package unnamed;

import java.util.List;

/**
 * The logs of a fleet lift's nodes as the server answers GET elevators/<id>/log?node=<hsop>
 * (ChallengeDialogs.showChallenge): one FleetElevatorLogDto per node hsop.
 */
public final class FleetLogSource {
    public static final FleetLogSourceCompanion Companion = new FleetLogSourceCompanion();

    public List groups;

    /** The log of the node with this hsop, or null. */
    public final FleetElevatorLogDto findEntry(String hsop) {
        // groups stays null when the answer had no groups element, and the lookup treats that as
        // no match.
        if (this.groups == null) {
            return null;
        }
        for (Object group : this.groups) {
            // A null hsop never matches, not even an entry whose own hsop is null. Each element is
            // cast to FleetElevatorLogDto, so an element of any other type throws.
            if (hsop != null && hsop.equals(((FleetElevatorLogDto) group).hsop)) {
                return (FleetElevatorLogDto) group;
            }
        }
        return null;
    }

    public static final class FleetLogSourceCompanion {
        public final FleetLogSourceSerializer serializer() {
            return FleetLogSourceSerializer.INSTANCE;
        }
    }
}
