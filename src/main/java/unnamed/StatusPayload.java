/*
 * A plain holder of the decoded answer whose Companion hands StatusPayloadSerializer to kotlinx.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * The server's answer to GET /status/<iccid> while a SIM registration is polled (SetSimActivity):
 * status "registered" once the registration SMS arrived, with the SIM's phone number; any other
 * status (e.g. "pending") means not yet.
 */
public final class StatusPayload {
    public static final Companion Companion = new Companion();

    /**
     * Both fields stay null when the JSON lacks them, since the serializer sets only keys it has
     * read.
     */
    public String status;
    public String phoneNumber;

    public static final class Companion {
        public KSerializer serializer() {
            return StatusPayloadSerializer.INSTANCE;
        }
    }
}
