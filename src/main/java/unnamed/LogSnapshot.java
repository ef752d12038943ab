/*
 * Upload body built from a LogResult plus identity fields, and also the decoded form that
 * EventLogDTOSerializer produces. Its static childSerializers are shared with LogResultSerializer,
 * so both forms use one serializer instance each for logs, nodes and settings.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Body of POST /logfile (EventLogDTO): a log report (LogResult) with the lift's serial number,
 * its object id and the user's access token. JSON form: see EventLogDTOSerializer.
 */
public final class LogSnapshot {
    public static final Companion Companion = new Companion();
    /** Element serializers by element index: 4 logs, 5 nodes, 6 settings. */
    public static final Lazy[] childSerializers = {null, null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(LogDataDtoSerializer.INSTANCE)),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(Session2Serializer.INSTANCE)),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(SysInfoEntrySerializer.INSTANCE)),
            null};

    public final int serialNumber;
    public final Integer objectId;
    public final String accessToken;
    public final String generated;
    public final List logs;
    public final List nodes;
    public final List settings;
    public final Status status;

    public LogSnapshot(int serialNumber, Integer objectId, String accessToken, LogResult report) {
        this.serialNumber = serialNumber;
        this.objectId = objectId;
        this.accessToken = accessToken;
        // References are assigned as they are, so the snapshot shares its lists and its Status
        // with the report.
        this.generated = report.timestamp;
        this.logs = report.sessions;
        this.nodes = report.rows;
        this.settings = report.entries;
        this.status = report.sections;
    }

    /** Decoded form; seen has bit n set for each element n present (all are required but objectId/accessToken/settings/status may be null). */
    public LogSnapshot(int seen, EventFormatter serialNumber, Integer objectId, String accessToken, String generated, List logs,
            List nodes, List settings, Status status) {
        // All eight bits must be set. A missing element throws through EventLogDTOSerializer's
        // descriptor, even for elements whose value may be null.
        if ((seen & 255) != 255) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 255,
                    EventLogDTOSerializer.INSTANCE.getDescriptor());
        }
        // The int comes from the value field of the decoded EventFormatter argument.
        this.serialNumber = serialNumber.value;
        this.objectId = objectId;
        this.accessToken = accessToken;
        this.generated = generated;
        this.logs = logs;
        this.nodes = nodes;
        this.settings = settings;
        this.status = status;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return EventLogDTOSerializer.INSTANCE;
        }
    }
}
