/*
 * Converts LogbookPostDto objects to and from kotlinx.serialization's encoded form as a structure
 * of five required elements: id, message, userName, date and isOwner. The static descriptor fixes
 * the element names and indices. deserialize, serialize and childSerializers all rely on that same
 * order, so an element added or moved must be changed in all four places. Dates pass through
 * DateSerializer in both directions, while the other elements use the primitive encoder and
 * decoder calls.
 */
package unnamed;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;

import java.util.Date;

public final class FleetLogbookPostDTOSerializer implements GeneratedSerializer {

    public static final FleetLogbookPostDTOSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        // The instance is built first because the descriptor constructor takes the serializer
        // itself. The count 5 must equal the number of addElement calls below.
        FleetLogbookPostDTOSerializer fleetLogbookPostDTOSerializer = new FleetLogbookPostDTOSerializer();
        INSTANCE = fleetLogbookPostDTOSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.FleetElevatorLogbookPostDTO", fleetLogbookPostDTOSerializer, 5);
        // Every element is registered with optional set to false, so deserialize rejects input
        // that lacks any of them.
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("message", false);
        generatedDescriptor.addElement("userName", false);
        generatedDescriptor.addElement("date", false);
        generatedDescriptor.addElement("isOwner", false);
        descriptor = generatedDescriptor;
    }

    @Override // unnamed.SerializerBase
    public final Object deserialize(Decoder reader) {
        SerialDescriptor descriptor = FleetLogbookPostDTOSerializer.descriptor;
        CompositeDecoder structure = reader.beginStructure(descriptor);
        String message = null;
        String userName = null;
        Date date = null;
        boolean isOwner = false;
        // one bit per element read so far
        int seenMask = 0;
        int id = 0;
        boolean running = true;
        while (running) {
            // decodeElementIndex returns -1 when the structure has no more elements, which ends
            // the loop. An element that arrives twice is decoded again, and the later value wins.
            int index = structure.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                id = structure.decodeIntElement(descriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                message = structure.decodeStringElement(descriptor, 1);
                seenMask |= 2;
            } else if (index == 2) {
                userName = structure.decodeStringElement(descriptor, 2);
                seenMask |= 4;
            } else if (index == 3) {
                // The current date is passed as the previous value, so a repeated date element is
                // decoded with the earlier result handed to the decoder.
                date = (Date) structure.decodeSerializableElement(descriptor, 3, DateSerializer.INSTANCE, date);
                seenMask |= 8;
            } else {
                // Any index past 4 is not in the descriptor and aborts decoding with
                // UnknownFieldException.
                if (index != 4) {
                    throw new UnknownFieldException(index);
                }
                isOwner = structure.decodeBooleanElement(descriptor, 4);
                seenMask |= 16;
            }
        }
        structure.endStructure(descriptor);
        // 31 is the bits 1, 2, 4, 8 and 16 together, meaning all five elements were seen. Example:
        // input without a date gives 1|2|4|16 = 23, and 23 & 31 = 23 fails the test, so the
        // missing-field exception is raised with mask 23 against the expected 31.
        if (31 == (seenMask & 31)) {
            LogbookPostDto dto = new LogbookPostDto();
            dto.id = id;
            dto.message = message;
            dto.userName = userName;
            dto.date = date;
            dto.isOwner = isOwner;
            return dto;
        }
        PluginExceptionsKt.throwMissingFieldException(seenMask, 31, FleetLogbookPostDTOSerializer.descriptor);
        throw null;
    }

    @Override // unnamed.SerializerBase
    public final void serialize(Encoder encoder, Object value) {
        LogbookPostDto dto = (LogbookPostDto) value;
        // A null value fails here with a NullPointerException before the encoder is touched.
        dto.getClass();
        SerialDescriptor descriptor = FleetLogbookPostDTOSerializer.descriptor;
        CompositeEncoder writer = encoder.beginStructure(descriptor);
        // Elements are written in index order 0 to 4 to match the descriptor. endStructure must
        // come last to close the structure opened above.
        writer.encodeIntElement(descriptor, 0, dto.id);
        writer.encodeStringElement(descriptor, 1, dto.message);
        writer.encodeStringElement(descriptor, 2, dto.userName);
        writer.encodeSerializableElement(descriptor, 3, DateSerializer.INSTANCE, dto.date);
        writer.encodeBooleanElement(descriptor, 4, dto.isOwner);
        writer.endStructure(descriptor);
    }

    @Override // unnamed.SerializerBase
    public final KSerializer[] childSerializers() {
        // Array positions are the element indices, so each entry must stay aligned with the
        // descriptor and with the types decoded in deserialize.
        KSerializer[] descriptor = new KSerializer[5];
        descriptor[0] = IntSerializer.INSTANCE;
        descriptor[1] = StringSerializer.INSTANCE;
        descriptor[2] = StringSerializer.INSTANCE;
        descriptor[3] = DateSerializer.INSTANCE;
        descriptor[4] = BooleanSerializer.INSTANCE;
        return descriptor;
    }

    @Override // unnamed.SerializerBase
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
