package unnamed;

public final class ProgramInfoSerializer implements SerializerBase
{
    public static final ProgramInfoSerializer INSTANCE;
    private static final Descriptor descriptor;
    
    static {
        SerialDescriptorBuilder serialDescriptorBuilder = new SerialDescriptorBuilder("se.dorrizo.Program_InfoTypDTO", INSTANCE = new ProgramInfoSerializer(), 6);
        serialDescriptorBuilder.addElement("progDate", false);
        serialDescriptorBuilder.addElement("progName", false);
        serialDescriptorBuilder.addElement("mainVersion", false);
        serialDescriptorBuilder.addElement("subVersion", false);
        serialDescriptorBuilder.addElement("minorVersion", false);
        serialDescriptorBuilder.addElement("betaVersion", false);
        descriptor = serialDescriptorBuilder;
    }
    
    @Override
    public final Object deserialize(final ValueDecoder decoder) {
        final Descriptor descriptor = ProgramInfoSerializer.descriptor;
        final StructureDecoder structure = decoder.beginStructure(descriptor);
        SizeValue sizeValue = null;
        String progName = null;
        ByteValue byteValue = null;
        ByteValue byteValue2 = null;
        ByteValue byteValue3 = null;
        ByteValue byteValue4 = null;
        boolean reading = true;
        int mask = 0;
        while (reading) {
            final int index = structure.nextElementIndex(descriptor);
            switch (index) {
                default: {
                    SerializationErrors.unknownIndex(index);
                    return null;
                }
                case 5: {
                    byteValue4 = (ByteValue)structure.readNullableElement(descriptor, 5, ByteValueSerializer.INSTANCE, byteValue4);
                    mask |= 32;
                    continue;
                }
                case -1: {
                    reading = false;
                    continue;
                }
                case 4: {
                    byteValue3 = (ByteValue)structure.readNullableElement(descriptor, 4, ByteValueSerializer.INSTANCE, byteValue3);
                    mask |= 16;
                    continue;
                }
                case 3: {
                    byteValue2 = (ByteValue)structure.readElement(descriptor, 3, ByteValueSerializer.INSTANCE, byteValue2);
                    mask |= 8;
                    continue;
                }
                case 2: {
                    byteValue = (ByteValue)structure.readElement(descriptor, 2, ByteValueSerializer.INSTANCE, byteValue);
                    mask |= 4;
                    continue;
                }
                case 1: {
                    progName = structure.readString(descriptor, 1);
                    mask |= 2;
                    continue;
                }
                case 0: {
                    sizeValue = (SizeValue)structure.readElement(descriptor, 0, SizeValueSerializer.INSTANCE, sizeValue);
                    mask |= 1;
                    continue;
                }
            }
        }
        structure.endStructure(descriptor);
        return new Owner(mask, sizeValue, progName, byteValue, byteValue2, byteValue3, byteValue4);
    }
    
    @Override
    public final void serialize(final ValueEncoder encoder, final Object o) {
        final Owner owner = (Owner)o;
        owner.getClass();
        final Descriptor descriptor = ProgramInfoSerializer.descriptor;
        final ValueEncoder structure = encoder.beginStructure(descriptor);
        final SizeValueSerializer sizeSerializer = SizeValueSerializer.INSTANCE;
        final int progDate = owner.progDate;
        structure.writeElement(descriptor, 0, sizeSerializer, new SizeValue(progDate));
        structure.writeString(descriptor, 1, owner.progName);
        final ByteValueSerializer byteSerializer = ByteValueSerializer.INSTANCE;
        final byte mainVersion = owner.mainVersion;
        structure.writeElement(descriptor, 2, byteSerializer, new ByteValue(mainVersion));
        final byte subVersion = owner.subVersion;
        structure.writeElement(descriptor, 3, byteSerializer, new ByteValue(subVersion));
        structure.writeNullableElement(descriptor, 4, byteSerializer, owner.minorVersion);
        structure.writeNullableElement(descriptor, 5, byteSerializer, owner.betaVersion);
        structure.endStructure(descriptor);
    }
    
    @Override
    public final ValueSerializer[] childSerializers() {
        final ByteValueSerializer byteSerializer = ByteValueSerializer.INSTANCE;
        final ValueSerializer minorSerializer = SerializerUtils.nullable(byteSerializer);
        final ValueSerializer betaSerializer = SerializerUtils.nullable(byteSerializer);
        return new ValueSerializer[] { SizeValueSerializer.INSTANCE, TextSerializer.INSTANCE, byteSerializer, byteSerializer, minorSerializer, betaSerializer };
    }
    
    @Override
    public final Descriptor getDescriptor() {
        return ProgramInfoSerializer.descriptor;
    }
}
