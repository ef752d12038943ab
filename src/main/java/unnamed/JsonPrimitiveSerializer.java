/*
 * Serializes JSON primitive elements through a JSON-specific decoder or encoder, with one shared
 * instance and a descriptor of primitive kind. Decoding reads a whole element and rejects anything
 * that is not a primitive; encoding writes JsonNull through the null serializer and every other
 * primitive through the literal serializer.
 */
package unnamed;

public final class JsonPrimitiveSerializer implements KSerializer {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    public static final BuiltSerialDescriptor descriptor;

    static {
        descriptor = CommonUtils.buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", SerialKinds.PRIMITIVE, new JobHandle[0]);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonDecoder jsonInput = JsonCasts.asJsonDecoder(decoder);
        JsonElement element = jsonInput.decodeJsonElement();
        if (!(element instanceof JsonPrimitive)) {
            // Objects and arrays end up here; the exception gets offset -1, the element's Kotlin
            // class in its message and the element text as input.
            throw ChallengeDialogs.jsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had " + ClassRefs.kotlinClassOf(element.getClass()), element.toString());
        }
        return (JsonPrimitive) element;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonPrimitive primitiveValue = (JsonPrimitive) value;
        JsonCasts.asJsonEncoder(encoder);
        if (primitiveValue instanceof JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer.INSTANCE, JsonNull.INSTANCE);
        } else {
            encoder.encodeSerializableValue(JsonLiteralSerializer.INSTANCE, (JsonLiteral) primitiveValue);
        }
    }

    @Override
    public final JobHandle getDescriptor() {
        return descriptor;
    }
}
