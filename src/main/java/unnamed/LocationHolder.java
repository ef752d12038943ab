/*
 * Plain holder for the parts of a saved fleet lift, read and written by LocationHolderSerializer;
 * every part is optional and null until set or decoded.
 */
package unnamed;

/**
 * A ".liftinfo" file: a fleet lift exported from FleetElevatorActivity (share "Lift Info") and
 * opened again through FileExtensionActivity, which hands it to FleetElevatorActivity to show
 * offline (NodeLogbookController.setLocation). Holds the lift (ElevatorDTO: name and main
 * controller hsop), its node logs and its nodes.
 */
public final class LocationHolder {
    /**
     * serializer() always returns the one shared LocationHolderSerializer.
     */
    public static final LocationHolderCompanion Companion = new LocationHolderCompanion();

    public ExportContext lift;
    public LogPayload payload;
    /** The lift's nodes (the GET elevators/<id>/nodes answer). */
    public FleetElevatorNodesDTO deviceInfo;
    /** The lift's settings files (the GET elevators/<id>/activity answer). */
    public ElevatorConfigs configs;
    /** The lift's connection status (the GET elevators/<id>/status answer). */
    public SyncInfo metaData;

    public static final class LocationHolderCompanion {
        public final LocationHolderSerializer serializer() {
            return LocationHolderSerializer.INSTANCE;
        }
    }
}
