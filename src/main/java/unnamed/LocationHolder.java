package unnamed;

/**
 * A ".liftinfo" file: a fleet lift exported from FleetElevatorActivity (share "Lift Info") and
 * opened again through FileExtensionActivity, which hands it to FleetElevatorActivity to show
 * offline (NodeLogbookController.setLocation). Holds the lift (ElevatorDTO: name and main
 * controller hsop), its node logs and its nodes.
 */
public final class LocationHolder {
    public static final LocationHolderCompanion Companion = new LocationHolderCompanion();

    public ExportContext lift;
    public LogPayload payload;
    /** The lift's nodes (the GET elevators/<id>/nodes answer). */
    public FleetElevatorNodesDTO deviceInfo;

    public static final class LocationHolderCompanion {
        public final LocationHolderSerializer serializer() {
            return LocationHolderSerializer.INSTANCE;
        }
    }
}
