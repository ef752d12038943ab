/*
 * Converts a FileReadJob to and from any kotlinx.serialization format as a four-element structure:
 * a file encoded by ElevatorFileSerializer, followed by three booleans. The descriptor is built
 * once in the static block and fixes the element names and indices, and deserialize, serialize and
 * childSerializers all rely on that same index order. Decoding records in a bit mask which
 * elements arrived and hands that mask to the FileReadJob constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;

public final class FileReadJobSerializer implements GeneratedSerializer {
    public static final FileReadJobSerializer INSTANCE = new FileReadJobSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 4 must match the addElement calls; file is marked required and the
        // three flags optional.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.FileReadJob", INSTANCE, 4);
        builder.addElement("file", false);
        builder.addElement("acceptsDefault", true);
        builder.addElement("acceptsCached", true);
        builder.addElement("acceptsNotFound", true);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = FileReadJobSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        boolean reading = true;
        // Bit n is set when element n is read: file gives 1, acceptsDefault 2, acceptsCached 4,
        // acceptsNotFound 8, so input holding only file and acceptsCached yields mask 5.
        int mask = 0;
        boolean acceptsDefault = false;
        boolean acceptsCached = false;
        boolean acceptsNotFound = false;
        NodeInfo file = null;

        while (reading) {
            int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is the decoder's end-of-structure signal; elements may arrive in any order,
                // and booleans that never arrive stay false here.
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The previous file value is passed in case the format decodes the same
                    // element more than once.
                    file = (NodeInfo) structure.decodeSerializableElement(descriptor, 0, ElevatorFileSerializer.INSTANCE, file);
                    mask |= 1;
                    break;
                case 1:
                    acceptsDefault = structure.decodeBooleanElement(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    acceptsCached = structure.decodeBooleanElement(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    acceptsNotFound = structure.decodeBooleanElement(descriptor, 3);
                    mask |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }

        structure.endStructure(descriptor);
        return new FileReadJob(mask, file, acceptsDefault, acceptsCached, acceptsNotFound);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FileReadJob job = (FileReadJob) value;
        SerialDescriptor descriptor = FileReadJobSerializer.descriptor;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        ElevatorFileSerializer fileSerializer = ElevatorFileSerializer.INSTANCE;
        NodeInfo file = job.file;
        boolean acceptsNotFound = job.acceptsNotFound;
        boolean acceptsCached = job.acceptsCached;
        boolean acceptsDefault = job.acceptsDefault;
        // file is written unconditionally.
        structure.encodeSerializableElement(descriptor, 0, fileSerializer, file);
        // acceptsDefault and acceptsCached are written when false or when the format asks for
        // defaults, so a true value is usually omitted.
        if (structure.shouldEncodeElementDefault(descriptor, 1) || !acceptsDefault) {
            structure.encodeBooleanElement(descriptor, 1, acceptsDefault);
        }

        if (structure.shouldEncodeElementDefault(descriptor, 2) || !acceptsCached) {
            structure.encodeBooleanElement(descriptor, 2, acceptsCached);
        }

        // acceptsNotFound works the other way: it is written when true and omitted when false
        // unless defaults are requested.
        if (structure.shouldEncodeElementDefault(descriptor, 3) || acceptsNotFound) {
            structure.encodeBooleanElement(descriptor, 3, acceptsNotFound);
        }

        structure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array positions must match descriptor indices 0 to 3.
        KSerializer[] serializers = new KSerializer[4];
        serializers[0] = ElevatorFileSerializer.INSTANCE;
        BooleanSerializer bool = BooleanSerializer.INSTANCE;
        serializers[1] = bool;
        serializers[2] = bool;
        serializers[3] = bool;
        return serializers;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
