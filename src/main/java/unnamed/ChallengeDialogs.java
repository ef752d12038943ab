/*
 * Builds REST requests against ApiConfig URLs and sends them all through send. send runs the
 * request on the io dispatcher, turns the raw result into either a decoded object or an ErrorInfo,
 * and calls one of the two callbacks for each result. Each caller picks the serializer for its
 * endpoint: SearchResult for lift lists, ElevatorDtoSerializer for a saved lift, FleetLogSource
 * for a node log. The three timer factories are interchangeable.
 */
package unnamed;

import android.location.Location;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

/**
 * The app's server calls about single lifts (search, nearby lifts, save a lift, a node's fleet
 * log) and its named timers. Each call runs off the main thread and hands the decoded answer to
 * onSuccess, or an ErrorInfo to onError, on the main thread.
 */
public final class ChallengeDialogs {
    private ChallengeDialogs() {
    }

    /** A timer whose thread is named name and keeps the process alive while it runs. */
    public static Timer createTimer(String name) {
        return new Timer(name, false);
    }

    public static Timer createNamedTimer(String name) {
        return new Timer(name, false);
    }

    public static Timer newTimer(String name) {
        return new Timer(name, false);
    }

    /**
     * Looks for lifts whose field (for example "name" or "manufacturerNumber") matches query:
     * GET elevators/search?field=...&query=... answers a SearchResult.
     */
    public static void search(String field, String query, Function1 onSuccess, Function1 onError) {
        HttpRequest request = HttpClients.newRequest(ApiConfig.elevatorsUrl + "/search", false);
        request.addQueryParameter("field", field);
        request.addQueryParameter("query", query);
        send(request, SearchResult.Companion.serializer(), onSuccess, onError);
    }

    /**
     * Lifts near location: GET elevators/nearby?lat=...&lon=... answers a SearchResult. Without a
     * location it fetches the user's whole fleet list: GET elevators.
     */
    public static void fetchNearbyLifts(Location location, Function1 onSuccess, Function1 onError) {
        // A null location falls back to the same request that request(null, ...) sends, so the
        // caller gets the whole fleet instead of an error.
        if (location == null) {
            send(HttpClients.newRequest(ApiConfig.elevatorsUrl, false), SearchResult.Companion.serializer(),
                    onSuccess, onError);
            return;
        }
        HttpRequest request = HttpClients.newRequest(ApiConfig.elevatorsUrl + "/nearby", false);
        // Double.toString gives the shortest decimal that reads back to the same value, and it
        // switches to E notation below 0.001 in magnitude, so 0.0005 is sent as 5.0E-4.
        request.addQueryParameter("lat", Double.toString(location.getLatitude()));
        request.addQueryParameter("lon", Double.toString(location.getLongitude()));
        send(request, SearchResult.Companion.serializer(), onSuccess, onError);
    }

    /**
     * Adds or updates a lift: POST elevators with the lift as JSON answers the lift as stored (a
     * lift without id is added; with an empty SIM token its SIM data is cleared).
     */
    public static void save(ExportContext lift, Function1 onSuccess, Function1 onError) {
        // One serializer both encodes the outgoing lift and decodes the answer, so the reply must
        // have the same lift shape.
        KSerializer serializer = (KSerializer) ElevatorDtoSerializer.INSTANCE;
        String json = JsonInstances.json.encodeToString(serializer, lift);
        send(HttpClients.jsonRequest(ApiConfig.elevatorsUrl, json, false), serializer, onSuccess, onError);
    }

    public static void sendLiftRequest(ExportContext lift, Function1 onSuccess, Function1 onError) {
        save(lift, onSuccess, onError);
    }

    /**
     * The fleet log of one node of a lift: GET elevators/<liftId>/log?node=<nodeName> answers a
     * FleetLogSource.
     */
    public static void showChallenge(int liftId, String nodeName, Function1 onSuccess, Function1 onError) {
        // liftId goes straight into the path: lift 12 gives elevators/12/log.
        HttpRequest request = HttpClients.newRequest(ApiConfig.elevatorsUrl + "/" + liftId + "/log", false);
        request.addQueryParameter("node", nodeName);
        send(request, FleetLogSource.Companion.serializer(), onSuccess, onError);
    }

    /**
     * The lifts of the user's fleet (GET elevators), or of one subregion when subregionId is set
     * (GET subregions/<id>/elevators); answers a SearchResult.
     */
    public static void request(Integer subregionId, Function1 onSuccess, Function1 onError) {
        // A null subregionId selects the fleet URL; any other value, even 0, selects the subregion
        // URL.
        String url = subregionId == null ? ApiConfig.elevatorsUrl
                : ApiConfig.baseUrl + "/subregions/" + subregionId + "/elevators";
        send(HttpClients.newRequest(url, false), SearchResult.Companion.serializer(), onSuccess, onError);
    }

    private static void send(HttpRequest request, final KSerializer serializer, final Function1 onSuccess,
                             final Function1 onError) {
        // The callback gets whatever the task produced; anything other than an HttpResponse counts
        // as a failure with code 0.
        new RequestChain(Dispatchers.io, new RequestTask(request)).subscribe(new Function1() {
            @Override
            public Object invoke(Object result) {
                if (!(result instanceof HttpResponse)) {
                    onError.invoke(new ErrorInfo("An error occurred", 0));
                    return Unit.INSTANCE;
                }
                HttpResponse response = (HttpResponse) result;
                String text = response.text();
                // A null body means the request failed. The response's own ErrorInfo is used
                // first, and "No data" is used when it has none.
                if (text == null) {
                    ErrorInfo error = response.error();
                    onError.invoke(error != null ? error : new ErrorInfo("No data", 0));
                    return Unit.INSTANCE;
                }
                Object value;
                try {
                    // Any exception from decoding, such as malformed JSON or a missing required
                    // field, becomes one general error, and its cause is dropped.
                    value = JsonInstances.json.decodeFromString(serializer, text);
                } catch (Exception e) {
                    onError.invoke(new ErrorInfo("Unexpected answer from the server", 0));
                    return Unit.INSTANCE;
                }
                // onSuccess runs outside the try, so an exception it throws does not lead to an
                // onError call.
                onSuccess.invoke(value);
                return Unit.INSTANCE;
            }
        });
    }
}
