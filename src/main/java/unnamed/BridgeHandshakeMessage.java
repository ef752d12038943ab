/*
 * Models a handshake message of the remote bridge with four optional text fields and converts it
 * to and from a JSON object. The shared SERIALIZER reads each field by name in fromJson and writes
 * all four in toJson, and Companion.serializer hands out that same instance. After the handshake
 * the socket stops carrying these messages.
 */
package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * A text message of the remote bridge, one JSON line each way through the relay server:
 * master -> {"type":"bridgeRequest","code":"<access code>","name":"<alias>"};
 * server -> {"type":"bridgeResponse","status":"ok"|"notFound"|..,"name":"<remote user's name>"};
 * server -> {"type":"bridgeSlaveResponse","status":"accepted"|"declined"}.
 * After "accepted" the socket carries the raw link bytes.
 */
public final class BridgeHandshakeMessage {
    public static final Companion Companion = new Companion();

    public final String type;
    public final String code;
    public final String status;
    public final String name;

    /** Bit 2 of defaultsMask leaves status empty (null). */
    public BridgeHandshakeMessage(int defaultsMask, String type, String code, String status, String name) {
        this.type = type;
        this.code = code;
        // Only bit value 4 is tested. Any other bits of defaultsMask have no effect, so type, code
        // and name are always stored as given.
        this.status = (defaultsMask & 4) != 0 ? null : status;
        this.name = name;
    }

    public static final class Companion {
        public KSerializer<BridgeHandshakeMessage> serializer() {
            // SERIALIZER is read at call time, so it is already set even though it is declared
            // below Companion.
            return SERIALIZER;
        }
    }

    public static final KSerializer<BridgeHandshakeMessage> SERIALIZER = new JsonObjectCodec<BridgeHandshakeMessage>() {
        @Override
        public BridgeHandshakeMessage fromJson(JsonObject object) {
            // A mask of 0 keeps every field read from the object, including status.
            return new BridgeHandshakeMessage(0, text(object, "type"), text(object, "code"), text(object, "status"), text(object, "name"));
        }

        @Override
        public void toJson(BridgeHandshakeMessage value, Map<String, JsonElement> fields) {
            put(fields, "type", value.type);
            put(fields, "code", value.code);
            put(fields, "status", value.status);
            put(fields, "name", value.name);
        }
    };
}
