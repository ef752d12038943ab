/*
 * Converts a DTO with a single required serial number to and from structured form. When reading,
 * it tracks which elements appeared in a bit mask and fails if the serial number is missing. When
 * writing, it wraps the stored serial number in a formatter object.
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

/**
 * Serializer of SerialDto, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class SerialDtoSerializer implements GeneratedSerializer {
    public static final SerialDtoSerializer INSTANCE = new SerialDtoSerializer();
    /**
     * Built once in the static block and shared by every call.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SerialDTO", INSTANCE, 1);
        // false makes the element required, so a missing key is reported after decoding ends.
        builder.addElement("serialNumber", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{EventFormatterSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 0 is set once the serial number has been read.
        int seen = 0;
        EventFormatter v0 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The current value is passed as the previous one, so a repeated key replaces
                    // it.
                    v0 = (EventFormatter) input.decodeSerializableElement(desc, 0, EventFormatterSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                default:
                    // An unknown element index throws instead of being skipped.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // If the key never appeared, seen is 0, and 0 & 1 != 1, so a missing-field exception is
        // thrown with the descriptor.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        // The mask is handed on to the DTO's decoding constructor.
        return new SerialDto(seen, v0);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        SerialDto value = (SerialDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A new formatter is built from the stored serial number for each write.
        output.encodeSerializableElement(desc, 0, EventFormatterSerializer.INSTANCE, new EventFormatter(value.serialNumber));
        output.endStructure(desc);
    }
}
