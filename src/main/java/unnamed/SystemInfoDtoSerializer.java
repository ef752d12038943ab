/*
 * Converts SystemInfoDto to and from any kotlinx serialization format as a structure of seven
 * required elements. The static block builds the descriptor that both directions index into. The
 * element order there must match childSerializers, the cases of deserialize and the write order of
 * serialize. Decoding gathers each element into a local, marks it in a bit mask, and builds the
 * DTO only when all seven bits are set. Encoding always writes all seven, in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of SystemInfoDto, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class SystemInfoDtoSerializer implements GeneratedSerializer {
    /**
     * The descriptor built below refers back to this instance. Static initializers run in textual
     * order, so INSTANCE is already assigned when the static block uses it.
     */
    public static final SystemInfoDtoSerializer INSTANCE = new SystemInfoDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Seven elements, all marked not optional by the false flag, so a missing one is an error
        // when decoding.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SystemInfoDTO", INSTANCE, 7);
        builder.addElement("progDate", false);
        builder.addElement("opVersion", false);
        builder.addElement("hardwareVersion", false);
        builder.addElement("hsopName", false);
        builder.addElement("hsopVersion", false);
        builder.addElement("serialNo", false);
        builder.addElement("mainVersion", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers listed by element index: EventFormatter for progDate and serialNo, ByteValue
        // for the three version bytes, plain strings for hsopName and hsopVersion. This order must
        // line up with the addElement calls.
        return new KSerializer[]{EventFormatterSerializer.INSTANCE, ByteValueSerializer.INSTANCE, ByteValueSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, EventFormatterSerializer.INSTANCE, ByteValueSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit i is set once element i has been decoded, so all seven together give 127.
        int seen = 0;
        EventFormatter v0 = null;
        ByteValue v1 = null;
        ByteValue v2 = null;
        String v3 = null;
        String v4 = null;
        EventFormatter v5 = null;
        ByteValue v6 = null;
        while (true) {
            // The format decides the order in which elements arrive, so the loop dispatches on the
            // index instead of reading in sequence. It stops when the decoder returns DECODE_DONE.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The current value is passed as the previous one. If the element appears
                    // twice, the later read replaces it and the bit simply stays set.
                    v0 = (EventFormatter) input.decodeSerializableElement(desc, 0, EventFormatterSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (ByteValue) input.decodeSerializableElement(desc, 1, ByteValueSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (ByteValue) input.decodeSerializableElement(desc, 2, ByteValueSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = input.decodeStringElement(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = input.decodeStringElement(desc, 4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (EventFormatter) input.decodeSerializableElement(desc, 5, EventFormatterSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                case 6:
                    v6 = (ByteValue) input.decodeSerializableElement(desc, 6, ByteValueSerializer.INSTANCE, v6);
                    seen |= 64;
                    break;
                default:
                    // An index outside 0..6 means the input does not match the descriptor, so
                    // decoding stops with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // This check runs after the structure is closed. For example, input without hsopName
        // leaves seen = 127 - 8 = 119, and the exception reports the missing element using the
        // descriptor.
        if ((seen & 127) != 127) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, desc);
        }
        // The mask is passed to the constructor together with the seven values.
        return new SystemInfoDto(seen, v0, v1, v2, v3, v4, v5, v6);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        SystemInfoDto value = (SystemInfoDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // progDate, opVersion and hardwareVersion are wrapped into EventFormatter or ByteValue
        // here. serialNo and mainVersion already have those types and are passed as they are.
        output.encodeSerializableElement(desc, 0, EventFormatterSerializer.INSTANCE, new EventFormatter(value.progDate));
        output.encodeSerializableElement(desc, 1, ByteValueSerializer.INSTANCE, new ByteValue(value.opVersion));
        output.encodeSerializableElement(desc, 2, ByteValueSerializer.INSTANCE, new ByteValue(value.hardwareVersion));
        output.encodeStringElement(desc, 3, value.hsopName);
        output.encodeStringElement(desc, 4, value.hsopVersion);
        output.encodeSerializableElement(desc, 5, EventFormatterSerializer.INSTANCE, value.serialNo);
        output.encodeSerializableElement(desc, 6, ByteValueSerializer.INSTANCE, value.mainVersion);
        output.endStructure(desc);
    }
}
