/*
 * Converts FirmwareDto to and from any kotlinx serialization format, using a descriptor of ten
 * optional, nullable elements. The descriptor is built once, in the static block. Its element
 * order fixes the indices that childSerializers, deserialize and serialize all depend on. Decoding
 * collects each element into a local variable and marks it in a bitmask. It then copies only the
 * marked elements onto a new FirmwareDto, so fields whose keys were absent keep their default
 * values. Encoding writes an element when it is non-null, or when the format asks for defaults to
 * be written.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of FirmwareDto, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class FirmwareDtoSerializer implements GeneratedSerializer {
    /**
     * Shared singleton. It is assigned before the static block below runs, because static
     * initializers run in textual order, so the descriptor can refer to it.
     */
    public static final FirmwareDtoSerializer INSTANCE = new FirmwareDtoSerializer();
    /**
     * Set once in the static block and shared by every call; getDescriptor returns it.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The serial name identifies the type to the format. The 10 must equal the number of
        // addElement calls that follow.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FirmwareDTO", INSTANCE, 10);
        // The flag true marks an element as optional, so input without this key still decodes. The
        // call order sets the indices: firmwareId is 0 and type is 9.
        builder.addElement("firmwareId", true);
        builder.addElement("hsop", true);
        builder.addElement("mainVersion", true);
        builder.addElement("subVersion", true);
        builder.addElement("minorVersion", true);
        builder.addElement("betaVersion", true);
        builder.addElement("hardwareVersion", true);
        builder.addElement("description", true);
        builder.addElement("name", true);
        builder.addElement("type", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element, in the same index order as the descriptor: nullable Int for
        // indices 0 and 2–6, nullable String for indices 1 and 7–9.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        // Every beginStructure must be matched by the endStructure after the loop.
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit i is set when element i is read, which is 1 << i. For example, index 9 sets 512, and
        // input holding only "name" (index 8) leaves seen at 256.
        int seen = 0;
        Integer v0 = null;
        String v1 = null;
        Integer v2 = null;
        Integer v3 = null;
        Integer v4 = null;
        Integer v5 = null;
        Integer v6 = null;
        String v7 = null;
        String v8 = null;
        String v9 = null;
        // The format reports elements in whatever order they appear in the input, and ends with
        // DECODE_DONE.
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // If a key appears twice, the later value replaces the earlier one. An
                    // explicit null is stored and still marks the element as seen.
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
                    v4 = (Integer) input.decodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (Integer) input.decodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                case 6:
                    v6 = (Integer) input.decodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, v6);
                    seen |= 64;
                    break;
                case 7:
                    v7 = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, v7);
                    seen |= 128;
                    break;
                case 8:
                    v8 = (String) input.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, v8);
                    seen |= 256;
                    break;
                case 9:
                    v9 = (String) input.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, v9);
                    seen |= 512;
                    break;
                default:
                    // An index outside 0–9 cannot belong to this descriptor, so decoding stops
                    // with an exception.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure runs only after every element has been read.
        input.endStructure(desc);
        // FirmwareDto's own initial values stand for every element that is missing from the input.
        // An explicit null overwrites that value, but an absent key does not.
        FirmwareDto value = new FirmwareDto();
        // Each bit test copies one element. With seen at 256, only name is set here and the other
        // nine fields keep their defaults.
        if ((seen & 1) != 0) {
            value.firmwareId = v0;
        }
        if ((seen & 2) != 0) {
            value.hsop = v1;
        }
        if ((seen & 4) != 0) {
            value.mainVersion = v2;
        }
        if ((seen & 8) != 0) {
            value.subVersion = v3;
        }
        if ((seen & 16) != 0) {
            value.minorVersion = v4;
        }
        if ((seen & 32) != 0) {
            value.betaVersion = v5;
        }
        if ((seen & 64) != 0) {
            value.hardwareVersion = v6;
        }
        if ((seen & 128) != 0) {
            value.description = v7;
        }
        if ((seen & 256) != 0) {
            value.name = v8;
        }
        if ((seen & 512) != 0) {
            value.type = v9;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        FirmwareDto value = (FirmwareDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // With defaults not requested, null fields are left out of the output entirely. When they
        // are requested, nulls are written explicitly, for example as JSON null.
        if (output.shouldEncodeElementDefault(desc, 0) || value.firmwareId != null) {
            output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, value.firmwareId);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.hsop != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.hsop);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.mainVersion != null) {
            output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, value.mainVersion);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.subVersion != null) {
            output.encodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, value.subVersion);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.minorVersion != null) {
            output.encodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, value.minorVersion);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.betaVersion != null) {
            output.encodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, value.betaVersion);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.hardwareVersion != null) {
            output.encodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, value.hardwareVersion);
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.description != null) {
            output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, value.description);
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.name != null) {
            output.encodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, value.name);
        }
        if (output.shouldEncodeElementDefault(desc, 9) || value.type != null) {
            output.encodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, value.type);
        }
        // Closes the structure that beginStructure opened above.
        output.endStructure(desc);
    }
}
