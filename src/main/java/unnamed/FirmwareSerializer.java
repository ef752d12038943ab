package unnamed;

public final class FirmwareSerializer implements ClassSerializer {
    public static final FirmwareSerializer INSTANCE = new FirmwareSerializer();
    private static final JobHandle descriptor;

    static {
        SerialDescriptorBuilder builder = new SerialDescriptorBuilder("se.dorrizo.Firmware", INSTANCE, 10);
        builder.addElement("firmwareId", false);
        builder.addElement("hsop", false);
        builder.addElement("mainVersion", false);
        builder.addElement("subVersion", false);
        builder.addElement("minorVersion", false);
        builder.addElement("betaVersion", false);
        builder.addElement("hardwareVersion", false);
        builder.addElement("description", false);
        builder.addElement("name", false);
        builder.addElement("type", false);
        descriptor = builder;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
        return new ValueSerializer[]{intSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, SerializerUtils.nullable(stringSerializer), stringSerializer, SerializerUtils.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(InputDecoder decoder) {
        JobHandle descriptor = FirmwareSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        int mask = 0;
        int firmwareId = 0;
        String hsop = null;
        int mainVersion = 0;
        int subVersion = 0;
        int minorVersion = 0;
        int betaVersion = 0;
        int hardwareVersion = 0;
        String description = null;
        String name = null;
        String type = null;
        boolean reading = true;
        while (reading) {
            int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    firmwareId = structure.decodeIntElement(descriptor, 0);
                    mask |= 1;
                    continue;
                case 1:
                    hsop = structure.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    continue;
                case 2:
                    mainVersion = structure.decodeIntElement(descriptor, 2);
                    mask |= 4;
                    continue;
                case 3:
                    subVersion = structure.decodeIntElement(descriptor, 3);
                    mask |= 8;
                    continue;
                case 4:
                    minorVersion = structure.decodeIntElement(descriptor, 4);
                    mask |= 0x10;
                    continue;
                case 5:
                    betaVersion = structure.decodeIntElement(descriptor, 5);
                    mask |= 0x20;
                    continue;
                case 6:
                    hardwareVersion = structure.decodeIntElement(descriptor, 6);
                    mask |= 0x40;
                    continue;
                case 7:
                    description = (String) structure.decodeNullableElement(descriptor, 7, StringValueSerializer.INSTANCE, description);
                    mask |= 0x80;
                    continue;
                case 8:
                    name = structure.decodeStringElement(descriptor, 8);
                    mask |= 0x100;
                    continue;
                case 9:
                    type = (String) structure.decodeNullableElement(descriptor, 9, StringValueSerializer.INSTANCE, type);
                    mask |= 0x200;
                    continue;
                default:
                    ElementErrors.unknownIndex(index);
                    return null;
            }
        }

        structure.endStructure(descriptor);
        // Every field is required.
        if (1023 != (mask & 1023)) {
            MissingFields.report(mask, 1023, FirmwareSerializer.descriptor);
            throw null;
        }

        FirmwareEntry entry = new FirmwareEntry();
        entry.firmwareId = firmwareId;
        entry.hsop = hsop;
        entry.mainVersion = mainVersion;
        entry.subVersion = subVersion;
        entry.minorVersion = minorVersion;
        entry.betaVersion = betaVersion;
        entry.hardwareVersion = hardwareVersion;
        entry.description = description;
        entry.name = name;
        entry.type = type;
        return entry;
    }

    @Override
    public final JobHandle getDescriptor() {
        return FirmwareSerializer.descriptor;
    }

    @Override
    public final void serialize(OutputEncoder encoder, Object value) {
        FirmwareEntry entry = (FirmwareEntry) value;
        JobHandle descriptor = FirmwareSerializer.descriptor;
        OutputEncoder structure = encoder.beginStructure(descriptor);
        structure.encodeIntElement(0, entry.firmwareId, descriptor);
        structure.encodeStringElement(descriptor, 1, entry.hsop);
        structure.encodeIntElement(2, entry.mainVersion, descriptor);
        structure.encodeIntElement(3, entry.subVersion, descriptor);
        structure.encodeIntElement(4, entry.minorVersion, descriptor);
        structure.encodeIntElement(5, entry.betaVersion, descriptor);
        structure.encodeIntElement(6, entry.hardwareVersion, descriptor);
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        structure.encodeNullableElement(descriptor, 7, stringSerializer, entry.description);
        structure.encodeStringElement(descriptor, 8, entry.name);
        structure.encodeNullableElement(descriptor, 9, stringSerializer, entry.type);
        structure.endStructure(descriptor);
    }
}
