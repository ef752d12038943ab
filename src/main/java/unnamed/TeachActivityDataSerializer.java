package unnamed;

public final class TeachActivityDataSerializer
implements Serializer {
    public static final TeachActivityDataSerializer INSTANCE;
    private static final Descriptor descriptor;

    static {
        TeachActivityDataSerializer teachActivityDataSerializer;
        INSTANCE = teachActivityDataSerializer = new TeachActivityDataSerializer();
        DescriptorBuilder builder = new DescriptorBuilder("se.dorrizo.CibesTeachActivity.TeachActivityData", teachActivityDataSerializer, 1);
        builder.addElement("node", false);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Descriptor descriptor = TeachActivityDataSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean bl = true;
        int n = 0;
        int n2 = 0;
        while (bl) {
            int n3;
            if ((n3 = composite.decodeElementIndex(descriptor)) != -1) {
                if (n3 != 0) {
                    Preconditions.reportUnknownIndex(n3);
                    return null;
                }
                n2 = composite.decodeIntElement(descriptor, 0);
                n |= 1;
                continue;
            }
            bl = false;
        }
        composite.endStructure(descriptor);
        if (1 == n) {
            TeachActivityData data = new TeachActivityData();
            data.node = n2;
            return data;
        }
        MathUtils2.reportMissingFields(n, 1, TeachActivityDataSerializer.descriptor);
        throw null;
    }

    @Override
    public final void serialize(Encoder object, Object object2) {
        object2 = (TeachActivityData)object2;
        object = object.beginStructure(descriptor);
        object.encodeIntElement(0, ((TeachActivityData)object2).node, descriptor);
        object.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
