/*
 * Base for serializers that build a JsonObject by hand: subclasses fill a field map in toJson and
 * read an object in fromJson, and this class handles the decoder and encoder calls. It works only
 * with the JSON format, because both directions cast to JsonDecoder or JsonEncoder. The static
 * helpers read and write optional string and int fields, and treat a missing key the same as JSON
 * null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

/** A JSON-only serializer that maps a value to and from a JSON object field by field. */
public abstract class JsonObjectCodec<T> implements KSerializer<T> {
    public abstract T fromJson(JsonObject object);

    public abstract void toJson(T value, Map<String, JsonElement> fields);

    @Override
    public SerialDescriptor getDescriptor() {
        // Reuses JsonObject's descriptor, so the shape is described as a generic JSON object, not
        // as the fields of T.
        return JsonObject.Companion.serializer().getDescriptor();
    }

    @Override
    public T deserialize(Decoder decoder) {
        // An element that is not a JSON object fails in getJsonObject with
        // IllegalArgumentException.
        return fromJson(JsonElementKt.getJsonObject(((JsonDecoder) decoder).decodeJsonElement()));
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        // LinkedHashMap keeps the order in which toJson puts the fields, so the output keys come
        // out in that order.
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        toJson(value, fields);
        ((JsonEncoder) encoder).encodeJsonElement(new JsonObject(fields));
    }

    public static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element instanceof JsonNull) {
            return null;
        }
        // getContent gives the primitive's text, so the number 5 returns "5"; an array or object
        // under the key throws instead.
        return JsonElementKt.getJsonPrimitive(element).getContent();
    }

    public static Integer integer(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element instanceof JsonNull) {
            return null;
        }
        // A primitive that does not parse as an int, such as "abc" or 3.5, gives null, just like a
        // missing key.
        return JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(element));
    }

    public static void put(Map<String, JsonElement> fields, String key, String value) {
        // Null values are left out, so the key is absent instead of written as JSON null; text and
        // integer read both cases back as null.
        if (value != null) {
            fields.put(key, JsonElementKt.JsonPrimitive(value));
        }
    }

    public static void put(Map<String, JsonElement> fields, String key, Integer value) {
        if (value != null) {
            fields.put(key, JsonElementKt.JsonPrimitive(value));
        }
    }
}
