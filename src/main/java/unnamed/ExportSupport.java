/*
 * Gathers reports until both the serial number and the server object id of the connected lift are
 * known, then uploads them. prepare starts a new lift by clearing everything and starting the
 * serial fetch, and updateState supplies the object id. refresh is the single point that sends,
 * and it does nothing until both values are present, so it can be called after either one arrives.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.serialization.KSerializer;

/**
 * What the reports to the server need to know about the connected lift, and the reports waiting
 * for it: the lift's serial number (read from the controller's /sys/serialno, or handed out by
 * the server when the controller has none) and the lift's object id on the server (known once the
 * lift is identified). Programming reports and the event-log report made before both are known
 * wait here and are uploaded as soon as they are.
 */
public final class ExportSupport {
    /** Server path that hands out a serial number for a controller without one (GET ?deviceId=). */
    public static final String SERIAL_NUMBER_KEY = "serialNumber";

    /** The lift's serial number, null until known. */
    public static EventFormatter formatter;
    /** The lift's object id on the server, null until the lift is identified. */
    public static Integer lastId;
    /** Programming reports (ProgrammingDto) waiting for the serial number and object id. */
    public static final ArrayList queue = new ArrayList();
    /** The last event-log report waiting for them, or null. */
    public static LogResult pendingReport;
    public static SerialNumberFetcher taskDispatcher;

    private ExportSupport() {
    }

    /** A lift was connected: forget the previous lift and start reading this one's serial number. */
    public static void prepare() {
        // Clearing first drops the previous lift's serial number, object id and waiting reports,
        // so they cannot be sent under the new lift.
        clearState();
        SerialNumberFetcher fetcher = new SerialNumberFetcher();
        taskDispatcher = fetcher;
        fetcher.fetchSerialNumber(0, SERIAL_NUMBER_KEY, new MultiActionFunction(2));
    }

    public static void clearState() {
        formatter = null;
        lastId = null;
        queue.clear();
        pendingReport = null;
    }

    /** The lift was identified on the server under this object id. */
    public static void updateState(int objectId) {
        lastId = Integer.valueOf(objectId);
        // Calling refresh here sends the queued reports at once if the serial number arrived
        // earlier.
        refresh();
    }

    /** The error of the last lift lookup (null: the lookup succeeded). */
    public static void reportError(ErrorInfo error) {
        ExportGlobals.lastError = error;
    }

    /** Uploads the waiting reports once the serial number and the object id are both known. */
    public static void refresh() {
        EventFormatter serial = formatter;
        Integer objectId = lastId;
        if (serial == null || objectId == null) {
            return;
        }
        // The loop walks a copy and the live queue is emptied first, so each waiting report is
        // sent once, and reports added during the loop stay queued for a later refresh.
        Iterator it = new ArrayList(queue).iterator();
        queue.clear();
        while (it.hasNext()) {
            ProgrammingDto dto = (ProgrammingDto) it.next();
            // Each report gets the serial number and object id stamped just before encoding,
            // overwriting whatever it held.
            dto.serialNumber = serial;
            dto.objectId = objectId;
            String json = JsonInstances.json.encodeToString((KSerializer) ProgrammingDto.Companion.serializer(), dto);
            Uploader.upload(json, "programming", new MultiActionFunction(0));
        }
        LogResult report = pendingReport;
        if (report != null) {
            pendingReport = null;
            // The user name goes into the log report only when the privacy setting readLog allows
            // it; otherwise null is sent.
            String userName = AppSettings.loadPrivacySettings().readLog ? AppUtils.getAuthState().userName : null;
            LogSnapshot snapshot = new LogSnapshot(serial.value, objectId.intValue(), userName, report);
            String json = JsonInstances.json.encodeToString((KSerializer) LogSnapshot.Companion.serializer(), snapshot);
            Uploader.upload(json, "logfile", new MultiActionFunction(0));
        }
    }
}
