/*
 * Turns SyncInfo into a four-element structure and back, with every element optional. deserialize
 * gathers the elements in any order into locals, marks each in a bit mask and copies only those
 * that arrived. It has no missing-field check, so empty input yields a SyncInfo with objectId 0,
 * online false and two nulls. serialize leaves out any field still at that default unless the
 * format asks for defaults, so a round trip gives back the same values.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of SyncInfo: {objectId, online, lastContact? (ISO-8601), serialNumber?}.
 */
public final class SyncInfoSerializer implements GeneratedSerializer {
    /**
     * Created before the static block runs, so the descriptor builder below receives the instance
     * and not null.
     */
    public static final SyncInfoSerializer INSTANCE = new SyncInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("unnamed.SyncInfo", INSTANCE, 4);
        builder.addElement("objectId", true);
        builder.addElement("online", true);
        builder.addElement("lastContact", true);
        builder.addElement("serialNumber", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element index: an int, a boolean, then a nullable Date through
        // DateSerializer and a nullable String.
        return new KSerializer[]{IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(DateSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        int seen = 0;
        int v0 = 0;
        boolean v1 = false;
        java.util.Date v2 = null;
        String v3 = null;
        while (true) {
            // Elements come back in whatever order the input holds them; DECODE_DONE ends the
            // loop, and an index outside 0 to 3 throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = input.decodeIntElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeBooleanElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (java.util.Date) input.decodeNullableSerializableElement(desc, 2, DateSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        SyncInfo value = new SyncInfo();
        // Bits 1, 2, 4 and 8 stand for elements 0 to 3; input holding only online gives mask 2, so
        // only online is copied and the rest keep the object's defaults.
        if ((seen & 1) != 0) {
            value.objectId = v0;
        }
        if ((seen & 2) != 0) {
            value.online = v1;
        }
        if ((seen & 4) != 0) {
            value.lastContact = v2;
        }
        if ((seen & 8) != 0) {
            value.serialNumber = v3;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        SyncInfo value = (SyncInfo) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Each field is compared with its default: objectId 0, online false and null references
        // are omitted unless the format encodes defaults. For example, objectId 7 with online
        // false and no other data writes only objectId.
        if (output.shouldEncodeElementDefault(desc, 0) || value.objectId != 0) {
            output.encodeIntElement(desc, 0, value.objectId);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.online != false) {
            output.encodeBooleanElement(desc, 1, value.online);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.lastContact != null) {
            output.encodeNullableSerializableElement(desc, 2, DateSerializer.INSTANCE, value.lastContact);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.serialNumber != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.serialNumber);
        }
        output.endStructure(desc);
    }
}
