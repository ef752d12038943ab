/*
 * A plain holder for one history entry; both fields are filled by HistoryItemSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * One entry of a lift's node history (FleetElevatorNodesDTO.fleetCpus): the server's running id of
 * the report and the node as it was then. JSON {id, node}: see HistoryItemSerializer.
 */
public final class HistoryItem {
    public static final Companion Companion = new Companion();

    /** The report's id; a higher id is a later report. */
    public int position;
    /**
     * Never null after deserialize, because the serializer rejects input without "node".
     */
    public Session2 session;

    public static final class Companion {
        public KSerializer serializer() {
            return HistoryItemSerializer.INSTANCE;
        }
    }
}
