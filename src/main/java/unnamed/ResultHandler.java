/*
 * Dispatches mainly on which constructor filled it rather than on kind. With onError set, it reads
 * an HttpResponse; with only onSuccess set, it passes the result straight on; with neither, it
 * acts as the update-document end. On the request path, kind 3 gets a decoded logbook and every
 * other kind gets the raw answer text. On the bare path, it stores the text only for kind 2 and
 * then, for any kind, posts the mandatory-update check to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

/**
 * Handlers of server answers, chosen by kind (kotlin Function1).
 * Kinds 2 and 3 are the two ends of the start screen's update check (MainActivity, GET updates,
 * subscribed through ResultCallback kind 1): 2 gets the fetched update document as text, keeps it
 * in ElevatorConfig.repo and checks it for a mandatory release; 3 gets the ErrorInfo of a failed
 * fetch, and the document kept from an earlier fetch is checked instead.
 * The (onError, onSuccess, kind) forms are request subscribers (kind 3 logbook, 28 translations);
 * (kind, callback) kinds 25-27 hand a loaded logbook on. AddElevatorActivity's activity results
 * and the lift detail handlers are not written here yet.
 */
public final class ResultHandler implements Function1 {
    public final int kind;
    /** The (onError, onSuccess, kind) form: the subscriber of a request. */
    public final Function1 onError;
    public final Function1 onSuccess;

    /**
     * Used for the kinds of the update check; both functions stay null, so invoke takes the last
     * path.
     */
    public ResultHandler(int kind) {
        this.kind = kind;
        this.onError = null;
        this.onSuccess = null;
    }

    /**
     * Kinds 25, 26, 27: the success end of a logbook request (edit, add, delete): hands the
     * lift's logbook (a LogRecord) to callback.
     */
    public ResultHandler(int kind, Function1 callback) {
        this.kind = kind;
        this.onError = null;
        this.onSuccess = callback;
    }

    /**
     * The subscriber of a request (RequestChain hands it the HttpResponse). Kind 3: the logbook
     * request (POST logbook): the answer, the lift's logbook as a JSON array of posts, goes to
     * onSuccess as a LogRecord; a failed request or an answer that does not decode gives onError
     * an ErrorInfo. Other kinds (28 the translation save, POST translations): onSuccess gets the
     * answer text (null for none) once the server took the request, onError the ErrorInfo.
     */
    public ResultHandler(Function1 onError, Function1 onSuccess, int kind) {
        this.kind = kind;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    /** The (kind, onError, onSuccess) order of the same subscriber. */
    public ResultHandler(int kind, Function1 onError, Function1 onSuccess) {
        this(onError, onSuccess, kind);
    }

    @Override
    public final Object invoke(Object result) {
        if (this.onError != null) {
            HttpResponse response = (HttpResponse) result;
            ErrorInfo error = response.error();
            String text = response.text();
            // For kinds other than 3, the absence of an error is enough: text may be null and is
            // passed on as it is.
            if (error == null && this.kind != 3) {
                this.onSuccess.invoke(text);
                return Unit.INSTANCE;
            }
            // Reached for kind 3, or for an error of any kind: the error is reported if present,
            // and kind 3 with no text reports No data.
            if (error != null || text == null) {
                this.onError.invoke(error != null ? error : new ErrorInfo("No data", 0));
                return Unit.INSTANCE;
            }
            LogRecord record;
            try {
                // The answer must decode as a JSON array of logbook posts; any exception while
                // decoding becomes Invalid data.
                record = new LogRecord((List) JsonInstances.json.decodeFromString(BuiltinSerializersKt.ListSerializer(LogbookPostDto.Companion.serializer()), text));
            } catch (Exception e) {
                this.onError.invoke(new ErrorInfo("Invalid data", 0));
                return Unit.INSTANCE;
            }
            // Called outside the try, so an exception thrown by onSuccess is not reported as
            // Invalid data.
            this.onSuccess.invoke(record);
            return Unit.INSTANCE;
        }
        // Kinds 25 to 27: the result is passed on unchanged.
        if (this.onSuccess != null) {
            this.onSuccess.invoke(result);
            return Unit.INSTANCE;
        }
        // Any other kind skips storing, so the check runs on the document kept from an earlier
        // fetch.
        if (this.kind == 2) {
            ElevatorConfig.repo.storeUpdateJson((String) result);
        }
        // The update screen is opened from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> ElevatorConfig.checkForcedUpdate());
        return Unit.INSTANCE;
    }
}
