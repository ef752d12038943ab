/*
 * Converts FleetElevatorActivityDto to and from any kotlinx serialization format, using a
 * descriptor of nine optional, nullable elements. The static block fixes the element order, and
 * that order sets the indices used throughout. Decoding fills nine locals, leaving null for any
 * absent key, and passes them all to the nine-argument constructor. Encoding writes each non-null
 * field, or every field when the format asks for defaults.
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
 * Serializer of FleetElevatorActivityDto (one stored settings file of a fleet lift: {id, name, type, value, extra, flag}, and as
 * an activity of the lift {event, note, date (ISO UTC)}; all optional).
 */
public final class FleetElevatorActivityDtoSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned before the static block so the descriptor can refer to it.
     */
    public static final FleetElevatorActivityDtoSerializer INSTANCE = new FleetElevatorActivityDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The 9 must equal the number of addElement calls that follow.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetElevatorActivityDTO", INSTANCE, 9);
        // The flag true makes the key optional. The call order sets the indices: id is 0 and date
        // is 8.
        builder.addElement("id", true);
        builder.addElement("name", true);
        builder.addElement("type", true);
        builder.addElement("value", true);
        builder.addElement("extra", true);
        builder.addElement("flag", true);
        builder.addElement("event", true);
        builder.addElement("note", true);
        builder.addElement("date", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The types follow the element order: Int, String, Int, String, String, Boolean, String,
        // String, and Date, the last through DateSerializer.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DateSerializer.INSTANCE)};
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
        int seen = 0;
        Integer v0 = null;
        String v1 = null;
        Integer v2 = null;
        String v3 = null;
        String v4 = null;
        Boolean v5 = null;
        String v6 = null;
        String v7 = null;
        java.util.Date v8 = null;
        // The format reports elements in input order and ends with DECODE_DONE.
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // If a key appears twice, the later value replaces the earlier one.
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
                    v3 = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (Boolean) input.decodeNullableSerializableElement(desc, 5, BooleanSerializer.INSTANCE, v5);
                    seen |= 32;
                    break;
                case 6:
                    v6 = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, v6);
                    break;
                case 7:
                    v7 = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, v7);
                    break;
                case 8:
                    // The date text is turned into a Date by DateSerializer.
                    v8 = (java.util.Date) input.decodeNullableSerializableElement(desc, 8, DateSerializer.INSTANCE, v8);
                    break;
                default:
                    // An index outside 0–8 cannot belong to this descriptor.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // The constructor has no defaults of its own, so an absent key and an explicit null both
        // give null.
        return new FleetElevatorActivityDto(v0, v1, v2, v3, v4, v5, v6, v7, v8);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        FleetElevatorActivityDto value = (FleetElevatorActivityDto) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // With defaults not requested, null fields are left out of the output.
        if (output.shouldEncodeElementDefault(desc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, value.id);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.name != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.name);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.type != null) {
            output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, value.type);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.value != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.value);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.extra != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.extra);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.flag != null) {
            output.encodeNullableSerializableElement(desc, 5, BooleanSerializer.INSTANCE, value.flag);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.event != null) {
            output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, value.event);
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.note != null) {
            output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, value.note);
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.date != null) {
            // The Date is written back through the same DateSerializer used when reading.
            output.encodeNullableSerializableElement(desc, 8, DateSerializer.INSTANCE, value.date);
        }
        // Closes the structure that beginStructure opened above.
        output.endStructure(desc);
    }
}
