/*
 * Carries the five fields of an IoT-on-demand request and converts them to and from a flat JSON
 * object through a JsonObjectCodec. toJson writes a constant type field ahead of the data fields.
 * fromJson reads only the data fields back and never looks at type.
 */
package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * The IoT-on-demand request sent to the relay server, one JSON line:
 * {"type":"iotodRequest","channel":int,"deviceId":..,"pin":..,"userName":..,"phone":..}.
 */
public final class RequestDto {
    public static final Companion Companion = new Companion();

    public final int channel;
    public final String deviceId;
    public final String pin;
    public final String userName;
    public final String phone;

    public RequestDto(int channel, String deviceId, String pin, String userName, String phone) {
        this.channel = channel;
        this.deviceId = deviceId;
        this.pin = pin;
        this.userName = userName;
        this.phone = phone;
    }

    public static final class Companion {
        public KSerializer<RequestDto> serializer() {
            return SERIALIZER;
        }
    }

    public static final KSerializer<RequestDto> SERIALIZER = new JsonObjectCodec<RequestDto>() {
        @Override
        public RequestDto fromJson(JsonObject object) {
            Integer channel = integer(object, "channel");
            // A channel that integer returns as null becomes 0; the text fields keep whatever text
            // returns, null included.
            return new RequestDto(channel != null ? channel : 0, text(object, "deviceId"), text(object, "pin"), text(object, "userName"), text(object, "phone"));
        }

        @Override
        public void toJson(RequestDto value, Map<String, JsonElement> fields) {
            // Always written as iotodRequest; fromJson never reads it back.
            put(fields, "type", "iotodRequest");
            put(fields, "channel", value.channel);
            put(fields, "deviceId", value.deviceId);
            put(fields, "pin", value.pin);
            put(fields, "userName", value.userName);
            put(fields, "phone", value.phone);
        }
    };
}
