/*
 * Reads and writes the device entry of a login answer as a structure of five elements: deviceName,
 * deviceModel, deviceOS and userDeviceId as nullable strings, and currentDevice as a nullable
 * boolean. One static descriptor, built once, drives both directions. deserialize walks the
 * element indices the decoder reports and records each one in a bit mask. It refuses the result
 * unless all five elements were present. serialize writes the five fields in descriptor order.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of RequestAuthResponseDeviceDto, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class RequestAuthResponseDeviceDtoSerializer implements GeneratedSerializer {
    public static final RequestAuthResponseDeviceDtoSerializer instance = new RequestAuthResponseDeviceDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor takes the serializer itself; instance is initialised above this block in
        // static order, so it is already set here.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.RequestAuthResponseDeviceDTO", instance, 5);
        // Every element is added as not optional (false), which is why deserialize demands all
        // five bits: a value may be null, but an element may not be absent.
        builder.addElement("deviceName", false);
        builder.addElement("deviceModel", false);
        builder.addElement("deviceOS", false);
        builder.addElement("userDeviceId", false);
        builder.addElement("currentDevice", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match descriptor indices 0 to 4, and each child is wrapped as nullable to
        // allow null values.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit i is set when element i has been read, giving 1, 2, 4, 8 and 16, so all five
        // together make 31.
        int seen = 0;
        String v0 = null;
        String v1 = null;
        String v2 = null;
        String v3 = null;
        Boolean v4 = null;
        while (true) {
            // The decoder may report elements in any order, so the loop runs until it returns
            // DECODE_DONE.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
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
                    v4 = (Boolean) input.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                default:
                    // An index outside 0 to 4 has no element in the descriptor, and the whole
                    // decode is aborted.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Example: input lacking currentDevice leaves seen at 15; 15 & 31 is 15, not 31, so the
        // missing-field exception is thrown.
        if ((seen & 31) != 31) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, desc);
        }
        // The presence mask is passed to the DTO's constructor together with the five values.
        return new RequestAuthResponseDeviceDto(seen, v0, v1, v2, v3, v4);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        RequestAuthResponseDeviceDto value = (RequestAuthResponseDeviceDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Fields are written in descriptor order with the same serializers that deserialize uses,
        // so the output reads back through it.
        output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.deviceName);
        output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.deviceModel);
        output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.deviceOS);
        output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.userDeviceId);
        output.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, value.currentDevice);
        output.endStructure(desc);
    }
}
