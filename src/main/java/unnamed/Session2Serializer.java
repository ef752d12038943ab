/*
 * Converts Session2 to and from a four-element structure described by the descriptor built once in
 * the static block. deserialize accepts elements in whatever order the decoder reports them. It
 * records each one in the seen bitmask and requires address. serialize always writes address and
 * writes each optional field only when it is set or the format asks for defaults. childSerializers
 * lists the element serializers in descriptor index order.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of Session2 (JSON {address, sessionNumber?, owner? (Program_InfoTypDTO), systemInfo? (SystemInfoDTO)}), in the form the kotlinx serialization plugin generates.
 */
public final class Session2Serializer implements GeneratedSerializer {
    public static final Session2Serializer INSTANCE = new Session2Serializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of addElement fixes indices 0 to 3, which deserialize, serialize and
        // childSerializers all use; the true flag marks the last three elements optional, so only
        // address is required.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.NodeDTO", INSTANCE, 4);
        builder.addElement("address", false);
        builder.addElement("sessionNumber", true);
        builder.addElement("owner", true);
        builder.addElement("systemInfo", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The nullable wrappers let the three optional elements carry an explicit JSON null.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ProgramInfoSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SystemInfoDtoSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit values of seen: 1 address, 2 sessionNumber, 4 owner, 8 systemInfo.
        int seen = 0;
        int v0 = 0;
        Long v1 = null;
        Owner v2 = null;
        SystemInfoDto v3 = null;
        while (true) {
            // Indices come back in input order, so fields may appear in any order; DECODE_DONE
            // ends the loop.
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
                    // The value read so far is passed back as the previous value, which the
                    // decoder receives when a key appears twice.
                    v1 = (Long) input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (Owner) input.decodeNullableSerializableElement(desc, 2, ProgramInfoSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (SystemInfoDto) input.decodeNullableSerializableElement(desc, 3, SystemInfoDtoSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                default:
                    // An index outside 0 to 3 matches no field and aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Example: {"sessionNumber": 5} leaves seen at 2, and 2 & 1 is 0, so a missing-field
        // exception is raised for address; {"address": 3} gives seen 1 and passes.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        Session2 value = new Session2();
        value.address = v0;
        // Optional fields are assigned only when they were present; otherwise they keep the null
        // the no-argument constructor leaves.
        if ((seen & 2) != 0) {
            value.sessionNumber = v1;
        }
        if ((seen & 4) != 0) {
            value.owner = v2;
        }
        if ((seen & 8) != 0) {
            value.systemInfo = v3;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        Session2 value = (Session2) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, value.address);
        // A null optional field is left out unless the encoder is set to encode defaults, in which
        // case it is written as null.
        if (output.shouldEncodeElementDefault(desc, 1) || value.sessionNumber != null) {
            output.encodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, value.sessionNumber);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.owner != null) {
            output.encodeNullableSerializableElement(desc, 2, ProgramInfoSerializer.INSTANCE, value.owner);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.systemInfo != null) {
            output.encodeNullableSerializableElement(desc, 3, SystemInfoDtoSerializer.INSTANCE, value.systemInfo);
        }
        output.endStructure(desc);
    }
}
