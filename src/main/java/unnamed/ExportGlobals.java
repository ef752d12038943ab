/*
 * Keeps process-wide state about the connected lift's fleet record in static fields and runs the
 * server lookup that fills it. apply decides whether a lookup is needed, exportSysInfo sends it on
 * the io dispatcher, and its callback stores the decoded lift or an error, then asks the activity
 * to refresh. reset and select are used around a lift save: reset drops a running lookup and
 * select marks the saved lift as the current one.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

import se.dorrizo.ElevatorActivity;

/**
 * The connected lift as the fleet server knows it. When the main node's custom data names a fleet
 * lift (SysInfo identity), the lift is looked up on the server (GET ApiConfig.elevatorsUrl/<id>
 * with the access token); the answer is current, a failure lastError (code 4: the server reports
 * the lift deleted, HTTP 410). ElevatorActivity (activityRef) is refreshed when a lookup ends.
 */
public final class ExportGlobals {
    public static ExportContext current;
    /** The fleet id current belongs to, or is being looked up for. */
    public static String currentId;
    /** A lift save (AddElevatorActivity) is running. */
    public static boolean saving;
    /** A lookup is running; pendingTask is its request. */
    public static boolean busy;
    public static RequestChain pendingTask;
    public static ErrorInfo lastError;
    public static Reference activityRef;
    public static boolean exportEnabled = true;
    /** The fleet identity of the connected lift (its object id goes into a log report as exportId). */
    public static NavigationTarget context;
    /** State of the session's running request, reset by SessionState when it can send again. */
    public static Object progress;
    public static Timer timer;
    public static boolean running;
    public static boolean finished;
    public static Object activeRequest;

    private ExportGlobals() {
    }

    /** New custom data of the main node: looks the lift up when its fleet identity changed. */
    public static void apply(SysInfo sysInfo) {
        NavigationTarget identity = sysInfo.getIdentity();
        // A main node without a fleet identity clears the previous lift, its id and its error, so
        // nothing stale is shown.
        if (identity.id == null) {
            current = null;
            currentId = null;
            lastError = null;
            return;
        }
        // An id equal to the previous one starts no lookup, even after a failed one; a retry has
        // to go through exportSysInfo.
        if (!identity.id.equals(currentId)) {
            exportSysInfo(sysInfo);
        }
    }

    /** Looks the lift of sysInfo up on the server again (also after a failed lookup). */
    public static void exportSysInfo(SysInfo sysInfo) {
        final String id = sysInfo.getIdentity().id;
        // currentId is set before the token check, so when there is no access token no request is
        // sent, yet apply treats this id as handled.
        currentId = id;
        if (id == null) {
            return;
        }
        String accessToken = AppUtils.getAuthState().accessToken;
        if (accessToken == null) {
            return;
        }
        HttpRequest request = HttpClients.newRequest(ApiConfig.elevatorsUrl + "/" + id, false);
        request.addQueryParameter("accessToken", accessToken);
        busy = true;
        lastError = null;
        final RequestChain task = BuilderUtil.create(Dispatchers.io, Dispatchers.io, new RequestTask(request));
        pendingTask = task;
        task.subscribe(new Function1() {
            @Override
            public Object invoke(Object result) {
                // A result from a lookup that was replaced by a newer one, or dropped by reset, is
                // ignored, so it cannot overwrite current or lastError.
                if (pendingTask != task) {
                    return Unit.INSTANCE;
                }
                HttpResponse response = (HttpResponse) result;
                ErrorInfo error = response.error();
                // HTTP 410 replaces whatever error the response gave with one of code 4.
                if (response.code == 410) {
                    error = new ErrorInfo("This lift has been deleted from the fleet", 4);
                }
                String text = response.text();
                if (error == null && text != null) {
                    try {
                        // current is replaced only when decoding succeeds; on any error it keeps
                        // the previous lift.
                        current = (ExportContext) JsonInstances.json.decodeFromString((KSerializer) ElevatorDtoSerializer.INSTANCE, text);
                    } catch (Exception e) {
                        error = new ErrorInfo("Invalid data", 0);
                    }
                } else if (error == null) {
                    error = new ErrorInfo("No data", 0);
                }
                // The state is settled before the activity is told, so its refresh sees busy as
                // false and the final error.
                busy = false;
                pendingTask = null;
                lastError = error;
                Reference ref = activityRef;
                ElevatorActivity activity = ref != null ? (ElevatorActivity) ref.get() : null;
                if (activity != null) {
                    activity.refreshOnMain();
                }
                return Unit.INSTANCE;
            }
        });
    }

    /** Whether b cannot continue a UTF-8 sequence (is not 10xxxxxx). */
    public static boolean isNotTrailingByte(byte b) {
        // Bytes are signed, so the 10xxxxxx bytes 0x80 to 0xBF read as -128 to -65. For example,
        // 0xC3 is -61 and passes, while 0x80 is -128 and fails.
        return b > -65;
    }

    /**
     * A new lift was saved to the fleet: a lookup still running for an earlier id is dropped, and
     * its result or error no longer applies.
     */
    public static void reset() {
        pendingTask = null;
        busy = false;
        lastError = null;
    }

    /**
     * The saved lift (current) is the one of this fleet id, so the main node's custom data naming
     * it needs no new lookup.
     */
    public static void select(Integer objectId) {
        currentId = objectId != null ? String.valueOf(objectId.intValue()) : null;
    }
}
