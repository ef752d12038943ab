/*
 * Callback whose kind, set at construction, routes one asynchronous result into the owning
 * NodeLogbookController. Each kind stores either a payload or an ErrorInfo in its own controller
 * field, then sets a Boolean LiveData to true. Observers therefore learn that a request finished
 * whichever way it went. Success and failure of the same request share one flag: 0 and 5 set
 * hasLocation, 1 and 2 set ready, 3 and 4 set hasRecords, 6 and 7 set dataLive, 8 and 9 set
 * hasAccess, and 10 and the default set loaded. Every kind except 1 and 2 also increments
 * revision.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

public final class StatusCallback implements Function1 {
    public final int kind;
    public final NodeLogbookController owner;

    public StatusCallback(NodeLogbookController controller, int n) {
        this.kind = n;
        this.owner = controller;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        NodeLogbookController nodeLogbookController = this.owner;
        switch (this.kind) {
            case 0: {
                // Each cast assumes the caller passes the type this kind expects; a mismatch
                // throws ClassCastException.
                ElevatorConfigs entry = (ElevatorConfigs) object;
                // revision and the payload are updated before setValue, because setValue notifies
                // active observers immediately and they should read the new state.
                nodeLogbookController.revision++;
                nodeLogbookController.accessInfo = entry;
                nodeLogbookController.hasLocation.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                LogRecord record = (LogRecord) object;
                nodeLogbookController.logRecord = record;
                // These two kinds share the ready flag and leave revision unchanged.
                nodeLogbookController.ready.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.logbookMissing = error;
                nodeLogbookController.ready.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                FleetLogSource source = (FleetLogSource) object;
                nodeLogbookController.revision++;
                nodeLogbookController.cinkLog = source;
                // The lookup uses the fixed key CINK, not the session key that kind 6 uses. When
                // no entry is found, records is null and buildRecords receives null.
                FleetElevatorLogDto entry = source.findEntry("CINK");
                List records = entry != null ? entry.records : null;
                RecordsData built = AppSettings.buildRecords("CINK", records);
                // refreshRecords runs before publishing, so observers receive records that are
                // already refreshed.
                built.refreshRecords();
                nodeLogbookController.logbookRecords.setValue(built);
                nodeLogbookController.hasRecords.setValue(Boolean.TRUE);
                return unit;
            }
            case 4: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.revision++;
                nodeLogbookController.logbookError = error;
                nodeLogbookController.hasRecords.setValue(Boolean.TRUE);
                return unit;
            }
            case 5: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.revision++;
                nodeLogbookController.accessError = error;
                nodeLogbookController.hasLocation.setValue(Boolean.TRUE);
                return unit;
            }
            case 6: {
                FleetLogSource source = (FleetLogSource) object;
                nodeLogbookController.revision++;
                // Here the lookup uses the controller's sessionKey, and the found entry, possibly
                // null, is kept in nodeLog.
                FleetElevatorLogDto entry = source.findEntry(nodeLogbookController.sessionKey);
                nodeLogbookController.nodeLog = entry;
                List records = entry != null ? entry.records : null;
                RecordsData built = AppSettings.buildRecords(nodeLogbookController.sessionKey, records);
                built.refreshRecords();
                nodeLogbookController.logbookLive.setValue(built);
                nodeLogbookController.dataLive.setValue(Boolean.TRUE);
                return unit;
            }
            case 7: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.revision++;
                nodeLogbookController.recordsError = error;
                nodeLogbookController.dataLive.setValue(Boolean.TRUE);
                return unit;
            }
            case 8: {
                FleetElevatorNodesDTO details = (FleetElevatorNodesDTO) object;
                nodeLogbookController.revision++;
                nodeLogbookController.connectionInfo = details;
                nodeLogbookController.hasAccess.setValue(Boolean.TRUE);
                return unit;
            }
            case 9: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.revision++;
                nodeLogbookController.connError = error;
                nodeLogbookController.hasAccess.setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                SyncInfo status = (SyncInfo) object;
                nodeLogbookController.revision++;
                nodeLogbookController.syncInfo = status;
                nodeLogbookController.loaded.setValue(Boolean.TRUE);
                return unit;
            }
            default: {
                // Any kind outside 0 to 10 lands here.
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.revision++;
                nodeLogbookController.statusError = error;
                nodeLogbookController.loaded.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
