/*
 * Converts ExportContext to and from any kotlinx.serialization format as a 13-element structure in
 * which every element is nullable and optional. childSerializers, deserialize and serialize all
 * work from the static descriptor built in the static block. deserialize takes elements in
 * whatever order the decoder reports them and records the ones that arrived in a bitmask.
 * serialize writes an element only when its value is non-null or the encoder asks for defaults.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Date;

/**
 * The serializer and the descriptor share one element order, indices 0 to 12; reordering either one
 * mismatches fields.
 */
public final class ElevatorDtoSerializer implements GeneratedSerializer {
    /**
     * Singleton set in the static block before the descriptor is built, because the descriptor
     * constructor takes this serializer as an argument.
     */
    public static final ElevatorDtoSerializer INSTANCE;
    /**
     * Describes the 13 elements; deserialize and serialize use it, and getDescriptor returns it.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer objectId = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer objectNumber = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer mainHsop = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer location = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer distributorNumber = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer ownerNumber = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer pendingDelete = BuiltinSerializersKt.getNullable(DateSerializer.INSTANCE);
        KSerializer pendingDeleteUser = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer region = BuiltinSerializersKt.getNullable(ElevatorRegionDtoSerializer.INSTANCE);
        // Elements 9 to 12 are built inline, which gives the array 13 entries, with index 12
        // holding the FleetStatus serializer.
        return new KSerializer[]{objectId, objectNumber, mainHsop, location, distributorNumber, ownerNumber, pendingDelete, pendingDeleteUser, region, BuiltinSerializersKt.getNullable(EtsDtoSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(FleetStatusSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean decoding = true;
        // Bit i of present is set when element i arrives; if only objectId and region are read,
        // present is 1 | 256 = 257.
        int present = 0;
        // Each local starts null, so an element missing from the input stays null.
        Integer objectId = null;
        String objectNumber = null;
        String mainHsop = null;
        String location = null;
        String distributorNumber = null;
        String ownerNumber = null;
        Date pendingDelete = null;
        String pendingDeleteUser = null;
        ElevatorRegionDto region = null;
        SimTokenDto ets = null;
        String description = null;
        String city = null;
        FleetStatus status = null;

        // Indices may arrive in any order, so each case sets only its own bit and value.
        while (decoding) {
            // Reading stops on -1; any index outside 0 to 12 fails decoding.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    present |= 1;
                    // The current value is passed as the previous one, so a repeated element is
                    // decoded with the earlier value available to its serializer.
                    objectId = (Integer) input.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, objectId);
                    break;
                case 1:
                    present |= 2;
                    objectNumber = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, objectNumber);
                    break;
                case 2:
                    present |= 4;
                    mainHsop = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, mainHsop);
                    break;
                case 3:
                    present |= 8;
                    location = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, location);
                    break;
                case 4:
                    present |= 16;
                    distributorNumber = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, distributorNumber);
                    break;
                case 5:
                    present |= 32;
                    ownerNumber = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, ownerNumber);
                    break;
                case 6:
                    present |= 64;
                    pendingDelete = (Date) input.decodeNullableSerializableElement(desc, 6, DateSerializer.INSTANCE, pendingDelete);
                    break;
                case 7:
                    present |= 128;
                    pendingDeleteUser = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, pendingDeleteUser);
                    break;
                case 8:
                    present |= 256;
                    region = (ElevatorRegionDto) input.decodeNullableSerializableElement(desc, 8, ElevatorRegionDtoSerializer.INSTANCE, region);
                    break;
                case 9:
                    present |= 512;
                    ets = (SimTokenDto) input.decodeNullableSerializableElement(desc, 9, EtsDtoSerializer.INSTANCE, ets);
                    break;
                case 10:
                    present |= 1024;
                    description = (String) input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, description);
                    break;
                case 11:
                    present |= 2048;
                    city = (String) input.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, city);
                    break;
                case 12:
                    present |= 4096;
                    // Bit 4096 belongs to element 12, the highest; present reaches 8191 when all
                    // 13 elements arrive.
                    status = (FleetStatus) input.decodeNullableSerializableElement(desc, 12, FleetStatusSerializer.INSTANCE, status);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }

        // endStructure comes after the loop and before the object is built, so the decoder
        // finishes the structure first.
        input.endStructure(desc);
        // A new ExportContext is filled field by field, and every field is assigned below.
        ExportContext dto = new ExportContext();
        // Elements whose bit is clear get null, the same as the local's initial value; with
        // present = 257, only objectId and region carry input values.
        if ((present & 1) == 0) {
            dto.objectId = null;
        } else {
            dto.objectId = objectId;
        }

        if ((present & 2) == 0) {
            dto.objectNumber = null;
        } else {
            dto.objectNumber = objectNumber;
        }

        if ((present & 4) == 0) {
            dto.mainHsop = null;
        } else {
            dto.mainHsop = mainHsop;
        }

        if ((present & 8) == 0) {
            dto.location = null;
        } else {
            dto.location = location;
        }

        if ((present & 16) == 0) {
            dto.distributorNumber = null;
        } else {
            dto.distributorNumber = distributorNumber;
        }

        if ((present & 32) == 0) {
            dto.ownerNumber = null;
        } else {
            dto.ownerNumber = ownerNumber;
        }

        if ((present & 64) == 0) {
            dto.pendingDelete = null;
        } else {
            dto.pendingDelete = pendingDelete;
        }

        if ((present & 128) == 0) {
            dto.pendingDeleteUser = null;
        } else {
            dto.pendingDeleteUser = pendingDeleteUser;
        }

        if ((present & 256) == 0) {
            dto.region = null;
        } else {
            dto.region = region;
        }

        // Element 9 holds a SimTokenDto decoded with EtsDtoSerializer.
        if ((present & 512) == 0) {
            dto.ets = null;
        } else {
            dto.ets = ets;
        }
        // Elements 10 to 12 are copied without a bit check; when absent, their locals are still
        // null, so the result is the same.
        dto.description = description;
        dto.city = city;
        dto.status = status;

        return dto;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ExportContext dto = (ExportContext) value;
        // pendingDeleteUser and pendingDelete are read into locals before the structure starts;
        // the other fields are read from dto at each step.
        String pendingDeleteUser = dto.pendingDeleteUser;
        Date pendingDelete = dto.pendingDelete;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Example: a null objectId with an encoder that does not encode defaults skips element 0,
        // so the output has no objectId entry and decoding leaves it null.
        if (output.shouldEncodeElementDefault(desc, 0) || dto.objectId != null) {
            output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, dto.objectId);
        }

        if (output.shouldEncodeElementDefault(desc, 1) || dto.objectNumber != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, dto.objectNumber);
        }

        if (output.shouldEncodeElementDefault(desc, 2) || dto.mainHsop != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, dto.mainHsop);
        }

        if (output.shouldEncodeElementDefault(desc, 3) || dto.location != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, dto.location);
        }

        if (output.shouldEncodeElementDefault(desc, 4) || dto.distributorNumber != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, dto.distributorNumber);
        }

        if (output.shouldEncodeElementDefault(desc, 5) || dto.ownerNumber != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, dto.ownerNumber);
        }

        if (output.shouldEncodeElementDefault(desc, 6) || pendingDelete != null) {
            output.encodeNullableSerializableElement(desc, 6, DateSerializer.INSTANCE, pendingDelete);
        }

        if (output.shouldEncodeElementDefault(desc, 7) || pendingDeleteUser != null) {
            output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, pendingDeleteUser);
        }

        if (output.shouldEncodeElementDefault(desc, 8) || dto.region != null) {
            output.encodeNullableSerializableElement(desc, 8, ElevatorRegionDtoSerializer.INSTANCE, dto.region);
        }

        if (output.shouldEncodeElementDefault(desc, 9) || dto.ets != null) {
            output.encodeNullableSerializableElement(desc, 9, EtsDtoSerializer.INSTANCE, dto.ets);
        }
        if (output.shouldEncodeElementDefault(desc, 10) || dto.description != null) {
            output.encodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, dto.description);
        }
        if (output.shouldEncodeElementDefault(desc, 11) || dto.city != null) {
            output.encodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, dto.city);
        }
        // status, element 12, is written last; adding an element means extending the descriptor
        // count, childSerializers, the switch and this sequence together.
        if (output.shouldEncodeElementDefault(desc, 12) || dto.status != null) {
            output.encodeNullableSerializableElement(desc, 12, FleetStatusSerializer.INSTANCE, dto.status);
        }

        // endStructure closes what beginStructure opened and must follow the last element.
        output.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the same static descriptor the other methods use.
        return descriptor;
    }

    static {
        ElevatorDtoSerializer serializer = new ElevatorDtoSerializer();
        INSTANCE = serializer;
        // The descriptor declares 13 elements; the addElement calls below must add exactly that
        // many, in index order.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ElevatorDTO", serializer, 13);
        // The true argument marks each element optional, so input may omit it; this order fixes
        // the indices 0 to 12 used by the switch and by serialize.
        builder.addElement("objectId", true);
        builder.addElement("objectNumber", true);
        builder.addElement("mainHsop", true);
        builder.addElement("location", true);
        builder.addElement("distributorNumber", true);
        builder.addElement("ownerNumber", true);
        builder.addElement("pendingDelete", true);
        builder.addElement("pendingDeleteUser", true);
        builder.addElement("region", true);
        builder.addElement("ets", true);
        builder.addElement("description", true);
        builder.addElement("city", true);
        builder.addElement("status", true);
        // The descriptor field is assigned only after all 13 elements are added.
        descriptor = builder;
    }
}
