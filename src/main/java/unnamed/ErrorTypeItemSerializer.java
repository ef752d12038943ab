package unnamed;

/**
 * Serializer for ErrorTypeItem with the fields value, name and color, at indices 0, 1 and 2.
 */
public final class ErrorTypeItemSerializer implements ItemSerializer {
    public static final ErrorTypeItemSerializer INSTANCE = new ErrorTypeItemSerializer();
    private static final TypeDescriptor descriptor;

    static {
        TypeDescriptorBuilder builder = new TypeDescriptorBuilder("se.dorrizo.ErrorTypeItem", INSTANCE, 3);
        builder.element("value", false);
        builder.element("name", false);
        builder.element("color", false);

        descriptor = builder;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor desc = descriptor;
        StructureReader input = decoder.beginStructure(desc);
        // Bit flags record which fields were read: 1 for value, 2 for name, 4 for color. They are
        // passed on to the constructor.
        int seen0 = 0;
        int value = 0;
        String name = null;
        int idx;
        int color = 0;
        boolean reading = true;
        while (reading) {
            // Index -1 means the structure is finished. Fields may arrive in any order.
            idx = input.decodeElementIndex(desc);
            if (idx != -1) {
                switch (idx) {
                    case 0:
                        value = input.decodeIntElement(desc, 0);
                        seen0 |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(desc, 1);
                        seen0 |= 2;
                        break;
                    case 2:
                        color = input.decodeIntElement(desc, 2);
                        seen0 |= 4;
                        break;
                    default:
                        // An unknown index aborts decoding.
                        Errors.throwUnknownField(idx);
                        return null;
                }
            } else {
                reading = false;
            }
        }

        input.endStructure(desc);
        // Note the constructor order: value, color, name.
        return new ErrorTypeItem(seen0, value, color, name);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        ErrorTypeItem self = (ErrorTypeItem) obj;
        TypeDescriptor desc = descriptor;
        ValueEncoder output = encoder.beginStructure(desc);

        output.encodeIntElement(0, self.value, desc);
        output.encodeStringElement(desc, 1, self.name);
        output.encodeIntElement(2, self.color, desc);

        output.endStructure(desc);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // The serializer order must match the descriptor indices.
        return new ValueSerializer[]{IntValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, IntValueSerializer.INSTANCE};
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
