package unnamed;

public final class FileReadJobSerializer implements SerializerBase {
    public static final FileReadJobSerializer INSTANCE = new FileReadJobSerializer();
    private static final JobHandle descriptor;

    static {
        // Four elements, indexed file 0 and the three flags 1 to 3. The decode switch, serialize
        // and childSerializers all depend on these indices.
        SerialDescriptorBuilder builder = new SerialDescriptorBuilder("se.dorrizo.FileReadJob", INSTANCE, 4);
        // file is added with false and the flags with true, matching which elements serialize may
        // leave out.
        builder.addElement("file", false);
        builder.addElement("acceptsDefault", true);
        builder.addElement("acceptsCached", true);
        builder.addElement("acceptsNotFound", true);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(InputDecoder decoder) {
        JobHandle descriptor = FileReadJobSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        boolean reading = true;
        // Each bit records an element actually read: 1 file, 2 acceptsDefault, 4 acceptsCached, 8
        // acceptsNotFound. For example, reading file and acceptsCached gives 5.
        int mask = 0;
        boolean acceptsDefault = false;
        boolean acceptsCached = false;
        boolean acceptsNotFound = false;
        NodeInfo file = null;

        while (reading) {
            int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                // -1 marks the end of the structure.
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current file is passed as the previous value.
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
                    // An unknown index is reported and decoding yields null.
                    SerializationErrors.unknownIndex(index);
                    return null;
            }
        }

        structure.endStructure(descriptor);
        return new FileReadJob(mask, file, acceptsDefault, acceptsCached, acceptsNotFound);
    }

    @Override
    public final void serialize(OutputEncoder encoder, Object value) {
        FileReadJob job = (FileReadJob) value;
        JobHandle descriptor = FileReadJobSerializer.descriptor;
        OutputEncoder structure = encoder.beginStructure(descriptor);
        ElevatorFileSerializer fileSerializer = ElevatorFileSerializer.INSTANCE;
        NodeInfo file = job.file;
        boolean acceptsNotFound = job.acceptsNotFound;
        boolean acceptsCached = job.acceptsCached;
        boolean acceptsDefault = job.acceptsDefault;
        structure.encodeSerializableElement(descriptor, 0, fileSerializer, file);
        // acceptsDefault and acceptsCached are written only when false, unless defaults are
        // forced, so their default is true. acceptsNotFound is written only when true, so its
        // default is false.
        if (structure.shouldEncodeElementDefault(descriptor) || !acceptsDefault) {
            structure.encodeBooleanElement(descriptor, 1, acceptsDefault);
        }

        if (structure.shouldEncodeElementDefault(descriptor) || !acceptsCached) {
            structure.encodeBooleanElement(descriptor, 2, acceptsCached);
        }

        if (structure.shouldEncodeElementDefault(descriptor) || acceptsNotFound) {
            structure.encodeBooleanElement(descriptor, 3, acceptsNotFound);
        }

        structure.endStructure(descriptor);
    }

    @Override
    public final ElementSerializer[] childSerializers() {
        // The order must match the descriptor indices.
        ElementSerializer[] serializers = new ElementSerializer[4];
        serializers[0] = ElevatorFileSerializer.INSTANCE;
        BoolSerializer bool = BoolSerializer.INSTANCE;
        serializers[1] = bool;
        serializers[2] = bool;
        serializers[3] = bool;
        return serializers;
    }

    @Override
    public final JobHandle getDescriptor() {
        return descriptor;
    }
}
