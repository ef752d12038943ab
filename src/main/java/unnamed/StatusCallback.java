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
                NodeEntry entry = (NodeEntry) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.nodeEntry = entry;
                nodeLogbookController.nodeEntryReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                LogRecord record = (LogRecord) object;
                nodeLogbookController.logRecord = record;
                nodeLogbookController.logRecordReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.logRecordError = error;
                nodeLogbookController.logRecordReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                FleetLogSource source = (FleetLogSource) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.cinkLog = source;
                LogbookEntry entry = source.findEntry("CINK");
                List records = entry != null ? entry.records : null;
                RecordsData built = AppSettings.buildRecords("CINK", records);
                built.refreshRecords();
                nodeLogbookController.cinkRecords.setValue(built);
                nodeLogbookController.cinkReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 4: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.cinkError = error;
                nodeLogbookController.cinkReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 5: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.nodeEntryError = error;
                nodeLogbookController.nodeEntryReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 6: {
                FleetLogSource source = (FleetLogSource) object;
                nodeLogbookController.updateCount++;
                LogbookEntry entry = source.findEntry(nodeLogbookController.nodeName);
                nodeLogbookController.nodeLog = entry;
                List records = entry != null ? entry.records : null;
                RecordsData built = AppSettings.buildRecords(nodeLogbookController.nodeName, records);
                built.refreshRecords();
                nodeLogbookController.nodeRecords.setValue(built);
                nodeLogbookController.nodeLogReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 7: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.nodeLogError = error;
                nodeLogbookController.nodeLogReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 8: {
                NodeDetails details = (NodeDetails) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.nodeDetails = details;
                nodeLogbookController.nodeDetailsReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 9: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.nodeDetailsError = error;
                nodeLogbookController.nodeDetailsReady.setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                NodeStatus status = (NodeStatus) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.nodeStatus = status;
                nodeLogbookController.nodeStatusReady.setValue(Boolean.TRUE);
                return unit;
            }
            default: {
                ErrorInfo error = (ErrorInfo) object;
                nodeLogbookController.updateCount++;
                nodeLogbookController.nodeStatusError = error;
                nodeLogbookController.nodeStatusReady.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
