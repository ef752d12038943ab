package unnamed;

import java.util.List;

public final class SubListItemUpdateSerializer implements ClassSerializer {
    public static final SubListItemUpdateSerializer INSTANCE = new SubListItemUpdateSerializer();
    private static final JobHandle descriptor;

    static {
        SerialDescriptorBuilder builder = new SerialDescriptorBuilder("se.dorrizo.SubListItemUpdate", INSTANCE, 5);
        builder.addElement("text_no", false);
        builder.addElement("display", true);
        builder.addElement("explain", true);
        builder.addElement("display_trans", true);
        builder.addElement("explain_trans", true);
        descriptor = builder;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        LazyValue[] serializers = SubListItem.lazySerializers;
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        return new ValueSerializer[]{IntValueSerializer.INSTANCE, SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable((ValueSerializer) serializers[3].getValue()), SerializerUtils.nullable((ValueSerializer) serializers[4].getValue())};
    }

    @Override
    public final Object deserialize(InputDecoder decoder) {
        JobHandle descriptor = SubListItemUpdateSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        LazyValue[] serializers = SubListItem.lazySerializers;
        int mask = 0;
        int textNo = 0;
        String display = null;
        String explain = null;
        List displayTrans = null;
        List explainTrans = null;
        boolean reading = true;
        while (reading) {
            int index = structure.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            }
            else if (index == 0) {
                textNo = structure.decodeIntElement(descriptor, 0);
                mask |= 1;
            }
            else if (index == 1) {
                display = (String) structure.decodeNullableElement(descriptor, 1, StringValueSerializer.INSTANCE, display);
                mask |= 2;
            }
            else if (index == 2) {
                explain = (String) structure.decodeNullableElement(descriptor, 2, StringValueSerializer.INSTANCE, explain);
                mask |= 4;
            }
            else if (index == 3) {
                displayTrans = (List) structure.decodeNullableElement(descriptor, 3, (ValueSerializer) serializers[3].getValue(), displayTrans);
                mask |= 8;
            }
            else if (index == 4) {
                explainTrans = (List) structure.decodeNullableElement(descriptor, 4, (ValueSerializer) serializers[4].getValue(), explainTrans);
                mask |= 16;
            }
            else {
                ElementErrors.unknownIndex(index);
                return null;
            }
        }

        structure.endStructure(descriptor);
        return new SubListItem(mask, textNo, display, explain, displayTrans, explainTrans);
    }

    @Override
    public final JobHandle getDescriptor() {
        return SubListItemUpdateSerializer.descriptor;
    }

    @Override
    public final void serialize(OutputEncoder encoder, Object value) {
        SubListItem item = (SubListItem) value;
        JobHandle descriptor = SubListItemUpdateSerializer.descriptor;
        OutputEncoder structure = encoder.beginStructure(descriptor);
        LazyValue[] serializers = SubListItem.lazySerializers;
        int textNo = item.textNo;
        String display = item.display;
        structure.encodeIntElement(0, textNo, descriptor);
        if (structure.shouldEncodeDefaults(descriptor) || display != null) {
            structure.encodeNullableElement(descriptor, 1, StringValueSerializer.INSTANCE, display);
        }

        if (structure.shouldEncodeDefaults(descriptor) || item.explain != null) {
            structure.encodeNullableElement(descriptor, 2, StringValueSerializer.INSTANCE, item.explain);
        }

        if (structure.shouldEncodeDefaults(descriptor) || item.displayTrans != null) {
            structure.encodeNullableElement(descriptor, 3, (ValueSerializer) serializers[3].getValue(), item.displayTrans);
        }

        if (structure.shouldEncodeDefaults(descriptor) || item.explainTrans != null) {
            structure.encodeNullableElement(descriptor, 4, (ValueSerializer) serializers[4].getValue(), item.explainTrans);
        }

        structure.endStructure(descriptor);
    }
}
