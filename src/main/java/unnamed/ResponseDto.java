/*
 * Holds one relay message about an IoT-on-demand request and maps it to and from a flat JSON
 * object. fromJson turns the type text into a ResponseType by upper-casing it, and turns status
 * and smsResult into FailureReason and SmsResult by their exact names. toJson does the reverse and
 * writes type in lower case. Absent fields give null members.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * A relay server message about an IoT-on-demand request, one JSON line:
 * {"type":"status","status":"ACCEPTED"|"LIFT_NOT_FOUND"|...,"name":..} or
 * {"type":"sms","smsResult":"SENT"|"DELIVERED","code":0} (code 0 = success).
 */
public final class ResponseDto {
    public static final Companion Companion = new Companion();

    public final ResponseType type;
    public final FailureReason status;
    public final SmsResult smsResult;
    public final Integer code;
    public final String name;

    public ResponseDto(ResponseType type, FailureReason status, SmsResult smsResult, Integer code, String name) {
        this.type = type;
        this.status = status;
        this.smsResult = smsResult;
        this.code = code;
        this.name = name;
    }

    public static final class Companion {
        public KSerializer<ResponseDto> serializer() {
            return SERIALIZER;
        }
    }

    public static final KSerializer<ResponseDto> SERIALIZER = new JsonObjectCodec<ResponseDto>() {
        @Override
        public ResponseDto fromJson(JsonObject object) {
            String type = text(object, "type");
            String status = text(object, "status");
            String sms = text(object, "smsResult");
            // valueOf throws IllegalArgumentException for a name with no matching constant, so an
            // unknown type, status or sms result fails the whole decode. Example: type "sms"
            // becomes SMS, but a lower-case status such as "accepted" fails, because only type is
            // upper-cased.
            return new ResponseDto(
                    type != null ? ResponseType.valueOf(type.toUpperCase(Locale.ROOT)) : null,
                    status != null ? FailureReason.valueOf(status) : null,
                    sms != null ? SmsResult.valueOf(sms) : null,
                    integer(object, "code"),
                    text(object, "name"));
        }

        @Override
        public void toJson(ResponseDto value, Map<String, JsonElement> fields) {
            // STATUS is written as "status", which fromJson upper-cases back to STATUS.
            put(fields, "type", value.type != null ? value.type.name().toLowerCase(Locale.ROOT) : null);
            put(fields, "status", value.status != null ? value.status.name() : null);
            put(fields, "smsResult", value.smsResult != null ? value.smsResult.name() : null);
            put(fields, "code", value.code);
            put(fields, "name", value.name);
        }
    };
}
