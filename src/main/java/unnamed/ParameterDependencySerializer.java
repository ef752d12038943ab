/*
 * Converts ScheduleRule to and from kotlinx.serialization formats as a structure of three
 * elements: an int ownDataIndex, a list otherDataIndices and a string dependencyFunc. The static
 * block builds the single INSTANCE and the shared descriptor. deserialize accepts the elements in
 * whatever order the decoder yields them, while serialize always writes indices 0, 1 and 2 in
 * order. In all three methods the list serializer comes lazily from ScheduleRule.serializers[1].
 */
package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

public final class ParameterDependencySerializer implements GeneratedSerializer {
    public static final ParameterDependencySerializer INSTANCE;

    static {
        ParameterDependencySerializer parameterDependencySerializer = new ParameterDependencySerializer();
        INSTANCE = parameterDependencySerializer;
        // The order of the addElement calls fixes the indices 0, 1 and 2 used below. All three
        // elements are registered as non-optional.
        PluginGeneratedSerialDescriptor classSerializer = new PluginGeneratedSerialDescriptor("se.dorrizo.ParameterGroupDeclaration.ParameterDependency", parameterDependencySerializer, 3);
        classSerializer.addElement("ownDataIndex", false);
        classSerializer.addElement("otherDataIndices", false);
        classSerializer.addElement("dependencyFunc", false);
        descriptor = classSerializer;
    }

    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean z;
        SerialDescriptor classSerializer = descriptor;
        CompositeDecoder composite = decoder.beginStructure(classSerializer);
        Lazy[] kSerializerArr = ScheduleRule.serializers;
        // i collects one bit per element read (1, 2, 4). After all three are read it is 7, and the
        // ScheduleRule constructor receives it as its first argument.
        int i = 0;
        int i2 = 0;
        List list = null;
        String str = null;
        z = true;
        while (z) {
            int i3 = composite.decodeElementIndex(classSerializer);
            // -1 is the decoder's signal that no elements remain, and it ends the loop.
            if (i3 != -1) {
                if (i3 == 0) {
                    i2 = composite.decodeIntElement(classSerializer, 0);
                    i |= 1;
                } else if (i3 == 1) {
                    // The list decoded so far is passed in as the previous value for a repeated
                    // element.
                    list = (List) composite.decodeSerializableElement(classSerializer, 1, (KSerializer) kSerializerArr[1].getValue(), list);
                    i |= 2;
                } else if (i3 == 2) {
                    str = composite.decodeStringElement(classSerializer, 2);
                    i |= 4;
                } else {
                    throw new UnknownFieldException(i3);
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
        SerialDescriptor classSerializer = descriptor;
        CompositeEncoder composite = encoder.beginStructure(classSerializer);
        Lazy[] kSerializerArr = ScheduleRule.serializers;
        composite.encodeIntElement(classSerializer, 0, value.ownDataIndex);
        composite.encodeSerializableElement(classSerializer, 1, (KSerializer) kSerializerArr[1].getValue(), value.otherDataIndices);
        composite.encodeStringElement(classSerializer, 2, value.dependencyFunc);
        composite.endStructure(classSerializer);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] kSerializerArr = ScheduleRule.serializers;
        // The order must match the descriptor's element indices: int, list, string.
        return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) kSerializerArr[1].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
