/*
 * Converts LogDataDto to and from a kotlinx serialization structure of seven elements, four of
 * them required. The descriptor's element order gives indexes 0 to 6 (HsopName, HsopVersion,
 * firstRecord, lastRecord, data, timeDelta, serial), which childSerializers, deserialize and
 * serialize must all follow. Decoding reads elements into locals, marks each in a seen bit mask,
 * checks that the required ones came, and only then fills a LogDataDto made with its no-argument
 * constructor.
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
 * Serializer of LogDataDto (one device log of a report: {HsopName, HsopVersion?, firstRecord, lastRecord, data (hex of the 8-byte records), timeDelta?, serial?}), in the form the kotlinx serialization plugin generates.
 */
public final class LogDataDtoSerializer implements GeneratedSerializer {
    /**
     * Must stay above the static block, which hands it to the descriptor while the class
     * initializes; below the block it would still be null there.
     */
    public static final LogDataDtoSerializer INSTANCE = new LogDataDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The second argument of addElement marks an element optional: HsopName, firstRecord,
        // lastRecord and data are required, the other three may be left out.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("logDataDTO", INSTANCE, 7);
        builder.addElement("HsopName", false);
        builder.addElement("HsopVersion", true);
        builder.addElement("firstRecord", false);
        builder.addElement("lastRecord", false);
        builder.addElement("data", false);
        builder.addElement("timeDelta", true);
        builder.addElement("serial", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only HsopVersion, timeDelta and serial are wrapped to accept an explicit null.
        return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bits 1, 2, 4, 8, 16, 32 and 64 mark indexes 0 to 6 as read.
        int seen = 0;
        String v0 = null;
        String v1 = null;
        // The ints start at 0 but are used only after the missing-field check has shown they were
        // read.
        int v2 = 0;
        int v3 = 0;
        String v4 = null;
        Integer v5 = null;
        String v6 = null;
        while (true) {
            // An index beyond 6 reaches the default case and throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = input.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = input.decodeIntElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = input.decodeIntElement(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = input.decodeStringElement(desc, 4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (Integer) input.decodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                case 6:
                    v6 = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, v6);
                    seen |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // 29 is 1 + 4 + 8 + 16, the bits of the four required elements. Input with HsopName,
        // HsopVersion, firstRecord and data but no lastRecord gives seen = 23, and 23 & 29 = 21,
        // not 29, so the missing-field exception is thrown and no object is built.
        if ((seen & 29) != 29) {
            PluginExceptionsKt.throwMissingFieldException(seen, 29, desc);
        }
        LogDataDto value = new LogDataDto();
        value.HsopName = v0;
        // Optional fields are set only when present; absent ones keep null from the no-argument
        // constructor.
        if ((seen & 2) != 0) {
            value.HsopVersion = v1;
        }
        value.firstRecord = v2;
        value.lastRecord = v3;
        value.data = v4;
        if ((seen & 32) != 0) {
            value.timeDelta = v5;
        }
        if ((seen & 64) != 0) {
            value.serial = v6;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        LogDataDto value = (LogDataDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Required elements are written every time; the optional ones below only when not null or
        // when the encoder asks for default values.
        output.encodeStringElement(desc, 0, value.HsopName);
        if (output.shouldEncodeElementDefault(desc, 1) || value.HsopVersion != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.HsopVersion);
        }
        output.encodeIntElement(desc, 2, value.firstRecord);
        output.encodeIntElement(desc, 3, value.lastRecord);
        output.encodeStringElement(desc, 4, value.data);
        if (output.shouldEncodeElementDefault(desc, 5) || value.timeDelta != null) {
            output.encodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, value.timeDelta);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.serial != null) {
            output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, value.serial);
        }
        output.endStructure(desc);
    }
}
