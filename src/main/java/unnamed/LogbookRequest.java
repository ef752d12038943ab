/*
 * Request body for a lift's logbook, where the fields that are set pick the action; Companion
 * returns its serializer. The five-argument constructor also fills accessToken from the current
 * auth state. The empty constructor leaves every field null for the deserializer to set.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * Body of POST /logbook: the lift's logbook is loaded (objectId only), a post added (message),
 * edited (message and the post's id) or deleted (deleteId). The user's access token goes with it.
 * The answer is the lift's logbook (list of FleetElevatorLogbookPostDTO).
 */
public final class LogbookRequest {
    public static final Companion Companion = new Companion();

    public Integer objectId;
    public String message;
    public Integer id;
    public Integer deleteId;
    public String accessToken;

    public LogbookRequest() {
    }

    /** defaultsMask: the Kotlin default-argument mask of the call site (all defaults are null). */
    public LogbookRequest(Integer objectId, String message, Integer id, Integer deleteId, int defaultsMask) {
        this.objectId = objectId;
        this.message = message;
        this.id = id;
        this.deleteId = deleteId;
        // The token is read at construction, so a request built before the auth state changes
        // carries the older token.
        this.accessToken = AppUtils.getAuthState().accessToken;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return LogbookRequestSerializer.INSTANCE;
        }
    }
}
