/*
 * Converts FirmwareEntry objects to and from kotlinx.serialization formats as a ten-element
 * structure. A static descriptor names the elements in a fixed order, and childSerializers gives
 * each index its value serializer. Deserialize reads indexes in whatever order the decoder yields
 * them and tracks which ones arrived in a bit mask, while serialize writes all ten by index. The
 * element order in the descriptor, childSerializers, deserialize and serialize must stay in step,
 * since each position is tied to the same field in all four.
 */
package unnamed;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;

public final class FirmwareSerializer implements GeneratedSerializer {
    /**
     * Shared instance that the static block passes to the descriptor; it is declared above that
     * block, so it is already set when the block runs.
     */
    public static final FirmwareSerializer INSTANCE = new FirmwareSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 10 must equal the number of addElement calls below; false on each
        // call marks that element as required, not optional.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.Firmware", INSTANCE, 10);
        builder.addElement("firmwareId", false);
        builder.addElement("hsop", false);
        builder.addElement("mainVersion", false);
        builder.addElement("subVersion", false);
        builder.addElement("minorVersion", false);
        builder.addElement("betaVersion", false);
        builder.addElement("hardwareVersion", false);
        builder.addElement("description", false);
        builder.addElement("name", false);
        builder.addElement("type", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // One entry per element index: 0 and 2 to 6 are ints, 1 and 8 are plain strings, and 7
        // (description) and 9 (type) are strings that may be null.
        return new KSerializer[]{intSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = FirmwareSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        // Bit i is set once element i has been read, so a complete read gives 0x3FF, which is
        // 1023.
        int mask = 0;
        int firmwareId = 0;
        String hsop = null;
        int mainVersion = 0;
        int subVersion = 0;
        int minorVersion = 0;
        int betaVersion = 0;
        int hardwareVersion = 0;
        String description = null;
        String name = null;
        String type = null;
        boolean reading = true;
        while (reading) {
            // -1 is the decoder's end-of-structure signal, and any index past 9 is rejected with
            // UnknownFieldException. A repeated index overwrites the earlier value, and its bit
            // simply stays set.
            int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    firmwareId = structure.decodeIntElement(descriptor, 0);
                    mask |= 1;
                    continue;
                case 1:
                    hsop = structure.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    continue;
                case 2:
                    mainVersion = structure.decodeIntElement(descriptor, 2);
                    mask |= 4;
                    continue;
                case 3:
                    subVersion = structure.decodeIntElement(descriptor, 3);
                    mask |= 8;
                    continue;
                case 4:
                    minorVersion = structure.decodeIntElement(descriptor, 4);
                    mask |= 0x10;
                    continue;
                case 5:
                    betaVersion = structure.decodeIntElement(descriptor, 5);
                    mask |= 0x20;
                    continue;
                case 6:
                    hardwareVersion = structure.decodeIntElement(descriptor, 6);
                    mask |= 0x40;
                    continue;
                case 7:
                    // The current value is passed to the decoder as the previous value to work
                    // from; it is null unless this index already appeared.
                    description = (String) structure.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, description);
                    mask |= 0x80;
                    continue;
                case 8:
                    name = structure.decodeStringElement(descriptor, 8);
                    mask |= 0x100;
                    continue;
                case 9:
                    type = (String) structure.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, type);
                    mask |= 0x200;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }

        structure.endStructure(descriptor);
        // Every field is required.
        if (1023 != (mask & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1023, FirmwareSerializer.descriptor);
            // throwMissingFieldException throws, so this statement is not reached; it only ends
            // the branch.
            throw null;
        }

        // The entry is built with its no-argument constructor and then filled field by field from
        // the decoded locals.
        FirmwareEntry entry = new FirmwareEntry();
        entry.firmwareId = firmwareId;
        entry.hsop = hsop;
        entry.mainVersion = mainVersion;
        entry.subVersion = subVersion;
        entry.minorVersion = minorVersion;
        entry.betaVersion = betaVersion;
        entry.hardwareVersion = hardwareVersion;
        entry.description = description;
        entry.name = name;
        entry.type = type;
        return entry;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return FirmwareSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FirmwareEntry entry = (FirmwareEntry) value;
        SerialDescriptor descriptor = FirmwareSerializer.descriptor;
        // Every element is written in index order with no default check, matching the all-required
        // descriptor; only indexes 7 and 9 go through the nullable path and may carry null.
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        structure.encodeIntElement(descriptor, 0, entry.firmwareId);
        structure.encodeStringElement(descriptor, 1, entry.hsop);
        structure.encodeIntElement(descriptor, 2, entry.mainVersion);
        structure.encodeIntElement(descriptor, 3, entry.subVersion);
        structure.encodeIntElement(descriptor, 4, entry.minorVersion);
        structure.encodeIntElement(descriptor, 5, entry.betaVersion);
        structure.encodeIntElement(descriptor, 6, entry.hardwareVersion);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        structure.encodeNullableSerializableElement(descriptor, 7, stringSerializer, entry.description);
        structure.encodeStringElement(descriptor, 8, entry.name);
        structure.encodeNullableSerializableElement(descriptor, 9, stringSerializer, entry.type);
        structure.endStructure(descriptor);
    }
}
