/*
 * Converts LocationHolder to and from a kotlinx serialization structure of five optional, nullable
 * elements. The descriptor fixes each element's name and index, and childSerializers, deserialize
 * and serialize all follow the same order 0 to 4 (lift, payload, deviceInfo, configs, metaData),
 * so a new field must go at the same position in all four places. Decoding gathers values in
 * locals and a seen bit mask before building the holder; encoding leaves out null elements unless
 * the encoder asks for defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of LocationHolder {lift?: ElevatorDTO, payload?: LogPayload, deviceInfo?: FleetElevatorNodesDTO, configs?: ElevatorConfigs, metaData?: SyncInfo} (the .liftinfo fleet-lift file).
 */
public final class LocationHolderSerializer implements GeneratedSerializer {
    /**
     * Must stay above the static block, which passes it to the descriptor; Java runs static
     * initializers in text order, so below the block it would still be null there.
     */
    public static final LocationHolderSerializer INSTANCE = new LocationHolderSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Each element is added with true, marking it optional so a missing key is not an error;
        // the order of the calls gives the indexes used below.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.LocationHolder", INSTANCE, 5);
        builder.addElement("lift", true);
        builder.addElement("payload", true);
        builder.addElement("deviceInfo", true);
        builder.addElement("configs", true);
        builder.addElement("metaData", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Nullable wrappers in descriptor index order, so an explicit null for any element decodes
        // without error.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(ElevatorDtoSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LogPayloadSerializer.INSTANCE), BuiltinSerializersKt.getNullable(FleetElevatorNodesDTOSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ElevatorConfigsSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SyncInfoSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bits 1, 2, 4, 8 and 16 mark indexes 0 to 4 as read; input holding only lift and configs
        // ends with seen = 9.
        int seen = 0;
        ExportContext v0 = null;
        LogPayload v1 = null;
        FleetElevatorNodesDTO v2 = null;
        ElevatorConfigs v3 = null;
        SyncInfo v4 = null;
        while (true) {
            // Elements come in whatever order the input has them; the loop ends at DECODE_DONE,
            // and an index outside 0 to 4 throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The earlier value is passed in, so a key given twice is decoded again;
                    // whatever the last decode returns is kept.
                    v0 = (ExportContext) input.decodeNullableSerializableElement(desc, 0, ElevatorDtoSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (LogPayload) input.decodeNullableSerializableElement(desc, 1, LogPayloadSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (FleetElevatorNodesDTO) input.decodeNullableSerializableElement(desc, 2, FleetElevatorNodesDTOSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (ElevatorConfigs) input.decodeNullableSerializableElement(desc, 3, ElevatorConfigsSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (SyncInfo) input.decodeNullableSerializableElement(desc, 4, SyncInfoSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        LocationHolder value = new LocationHolder();
        // A field is set only when its element was present; absent ones keep the holder's default
        // null, the same value an explicit null gives.
        if ((seen & 1) != 0) {
            value.lift = v0;
        }
        if ((seen & 2) != 0) {
            value.payload = v1;
        }
        if ((seen & 4) != 0) {
            value.deviceInfo = v2;
        }
        if ((seen & 8) != 0) {
            value.configs = v3;
        }
        if ((seen & 16) != 0) {
            value.metaData = v4;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        LocationHolder value = (LocationHolder) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Null elements are written only when the encoder asks for default values, so a holder
        // with every field null gives an empty structure.
        if (output.shouldEncodeElementDefault(desc, 0) || value.lift != null) {
            output.encodeNullableSerializableElement(desc, 0, ElevatorDtoSerializer.INSTANCE, value.lift);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.payload != null) {
            output.encodeNullableSerializableElement(desc, 1, LogPayloadSerializer.INSTANCE, value.payload);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.deviceInfo != null) {
            output.encodeNullableSerializableElement(desc, 2, FleetElevatorNodesDTOSerializer.INSTANCE, value.deviceInfo);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.configs != null) {
            output.encodeNullableSerializableElement(desc, 3, ElevatorConfigsSerializer.INSTANCE, value.configs);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.metaData != null) {
            output.encodeNullableSerializableElement(desc, 4, SyncInfoSerializer.INSTANCE, value.metaData);
        }
        output.endStructure(desc);
    }
}
