/*
 * Reads and writes ElevatorConnectDto as a six-element structure. serialNumber goes through
 * EventFormatterSerializer and is wrapped in an EventFormatter on writing; objectId is a nullable
 * Int and the other four are nullable strings. Decoding keeps a bitmask of the elements met,
 * throws when any of the first three is absent, and passes the mask with the values to the DTO
 * constructor. Encoding writes all six elements every time, nulls included.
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
 * Serializer of ElevatorConnectDto: serialNumber, objectId and accessToken are required; the device fields are optional on reading (the DTO fills in this device) and always written.
 */
public final class ElevatorConnectDtoSerializer implements GeneratedSerializer {
    public static final ElevatorConnectDtoSerializer INSTANCE = new ElevatorConnectDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ElevatorConnectDTO", INSTANCE, 6);
        // The false flags make the first three elements required, and the mask check after
        // decoding enforces that.
        builder.addElement("serialNumber", false);
        builder.addElement("objectId", false);
        builder.addElement("accessToken", false);
        builder.addElement("deviceId", true);
        builder.addElement("deviceModel", true);
        builder.addElement("deviceOS", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Child serializers follow element order: 0 is EventFormatterSerializer, 1 a nullable Int,
        // 2 to 5 nullable strings. deserialize and serialize use the same pairing, so changing an
        // element means changing all three places.
        return new KSerializer[]{EventFormatterSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit i of seen is set when element i is read. For example, serialNumber and accessToken
        // alone give 1 | 4 = 5.
        int seen = 0;
        EventFormatter v0 = null;
        Integer v1 = null;
        String v2 = null;
        String v3 = null;
        String v4 = null;
        String v5 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // serialNumber is the only element read without null support, so a null there
                    // fails inside EventFormatterSerializer.
                    v0 = (EventFormatter) input.decodeSerializableElement(desc, 0, EventFormatterSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (Integer) input.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // 7 covers bits 0 to 2, the three required elements. With seen 5, 5 & 7 is 5, not 7, so
        // the missing-field exception is raised because bit 1, objectId, is absent.
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, desc);
        }
        // Absent optional fields reach the constructor as null, with their bits clear in the mask.
        return new ElevatorConnectDto(seen, v0, v1, v2, v3, v4, v5);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        ElevatorConnectDto value = (ElevatorConnectDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // serialNumber is held as a plain value on the DTO and wrapped in a new EventFormatter
        // only for writing.
        output.encodeSerializableElement(desc, 0, EventFormatterSerializer.INSTANCE, new EventFormatter(value.serialNumber));
        // objectId and accessToken go through nullable serializers even though reading requires
        // their keys, so a DTO holding null writes an explicit null.
        output.encodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, value.objectId);
        output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.accessToken);
        // The device fields have no shouldEncodeElementDefault check, so they appear in the output
        // even when null.
        output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.deviceId);
        output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.deviceModel);
        output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, value.deviceOS);
        output.endStructure(desc);
    }
}
