package unnamed;

import java.util.List;

public final class ParameterDependencySerializer implements SerializerBase {
    public static final ParameterDependencySerializer INSTANCE;

    static {
        ParameterDependencySerializer parameterDependencySerializer = new ParameterDependencySerializer();
        INSTANCE = parameterDependencySerializer;
        SerialDescriptorBuilder classSerializer = new SerialDescriptorBuilder("se.dorrizo.ParameterGroupDeclaration.ParameterDependency", parameterDependencySerializer, 3);
        classSerializer.addElement("ownDataIndex", false);
        classSerializer.addElement("otherDataIndices", false);
        classSerializer.addElement("dependencyFunc", false);
        descriptor = classSerializer;
    }

    private static final JobHandle descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean z;
        JobHandle classSerializer = descriptor;
        CompositeDecoder composite = decoder.beginStructure(classSerializer);
        KSerializer2[] kSerializerArr = ScheduleRule.serializers;
        int i = 0;
        int i2 = 0;
        List list = null;
        String str = null;
        z = true;
        while (z) {
            int i3 = composite.decodeElementIndex(classSerializer);
            if (i3 != -1) {
                if (i3 == 0) {
                    i2 = composite.decodeIntElement(classSerializer, 0);
                    i |= 1;
                } else if (i3 == 1) {
                    list = (List) composite.decodeSerializableElement(classSerializer, 1, (KSerializer) kSerializerArr[1].getValue(), list);
                    i |= 2;
                } else if (i3 == 2) {
                    str = composite.decodeStringElement(classSerializer, 2);
                    i |= 4;
                } else {
                    ErrorReporter2.throwUnknownElement(i3);
                    return null;
                }
            } else {
                z = false;
            }
        }
        composite.endStructure(classSerializer);
        return new ScheduleRule(i, i2, str, (List) list);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ScheduleRule value = (ScheduleRule) obj;
        value.getClass();
        JobHandle classSerializer = descriptor;
        Encoder composite = encoder.beginStructure(classSerializer);
        KSerializer2[] kSerializerArr = ScheduleRule.serializers;
        composite.encodeIntElement(0, value.ownDataIndex, classSerializer);
        composite.encodeSerializableElement(classSerializer, 1, (KSerializer) kSerializerArr[1].getValue(), value.otherDataIndices);
        composite.encodeStringElement(classSerializer, 2, value.dependencyFunc);
        composite.endStructure(classSerializer);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer2[] kSerializerArr = ScheduleRule.serializers;
        return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) kSerializerArr[1].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final JobHandle getDescriptor() {
        return descriptor;
    }
}
