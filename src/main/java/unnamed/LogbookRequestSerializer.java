/*
 * Maps LogbookRequest to and from a five-element structure whose element order the descriptor
 * fixes: objectId, message, id, deleteId, accessToken. deserialize reads elements in any order and
 * records each one seen in a bitmask. It insists on objectId and sets only the fields that were
 * present. serialize always writes objectId and writes the others when they are non-null or when
 * the format asks for defaults.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of LogbookRequest (POST /logbook body {objectId, message?, id?, deleteId?, accessToken?}), in the form the kotlinx serialization plugin generates.
 */
public final class LogbookRequestSerializer implements GeneratedSerializer {
    public static final LogbookRequestSerializer INSTANCE = new LogbookRequestSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element indexes 0 to 4 used in deserialize and serialize come from the order of
        // these addElement calls, so reordering them changes which field each index maps to.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetElevatorLogbookRequestDTO", INSTANCE, 5);
        // false marks objectId as required; the true flags let the other four be absent from the
        // input.
        builder.addElement("objectId", false);
        builder.addElement("message", true);
        builder.addElement("id", true);
        builder.addElement("deleteId", true);
        builder.addElement("accessToken", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Gives one nullable serializer per element, in descriptor order.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit values mark which elements were read: 1 objectId, 2 message, 4 id, 8 deleteId, 16
        // accessToken.
        int seen = 0;
        Integer v0 = null;
        String v1 = null;
        Integer v2 = null;
        Integer v3 = null;
        String v4 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (Integer) input.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (Integer) input.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (Integer) input.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                default:
                    // Any index outside 0 to 4 fails the whole decode.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // A missing objectId throws. For input {"message":"x"}, seen is 2, so (2 & 1) is 0 and
        // decoding fails. An explicit null objectId still sets the bit and passes.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        // Uses the empty constructor so accessToken comes only from the input, never from the
        // current auth state.
        LogbookRequest value = new LogbookRequest();
        value.objectId = v0;
        // An absent element leaves the field at null from the empty constructor.
        if ((seen & 2) != 0) {
            value.message = v1;
        }
        if ((seen & 4) != 0) {
            value.id = v2;
        }
        if ((seen & 8) != 0) {
            value.deleteId = v3;
        }
        if ((seen & 16) != 0) {
            value.accessToken = v4;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        LogbookRequest value = (LogbookRequest) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // objectId is always written, even when it is null.
        output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, value.objectId);
        // Optional elements are skipped when null unless the encoder is set to encode defaults. A
        // load request with objectId 7 and accessToken "t" writes only those two elements.
        if (output.shouldEncodeElementDefault(desc, 1) || value.message != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.message);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.id != null) {
            output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, value.id);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.deleteId != null) {
            output.encodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, value.deleteId);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.accessToken != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.accessToken);
        }
        output.endStructure(desc);
    }
}
