/*
 * Converts a WidgetModel by element index: name and schema are required, values and pendingValues
 * are optional lists, and options is an optional list that may be null. The serializers for the
 * three lists come from WidgetModel.suppliers at the same index as their element, 2 to 4. Decoding
 * sets a bit for each element seen and passes that mask to the WidgetModel constructor together
 * with every value, including null for absent ones. Encoding always writes the first four elements
 * and writes options only when it is non-null or defaults are wanted.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of WidgetModel, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class WidgetModelSerializer implements GeneratedSerializer {
    public static final WidgetModelSerializer INSTANCE = new WidgetModelSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.WidgetModel", INSTANCE, 5);
        builder.addElement("name", false);
        builder.addElement("schema", false);
        builder.addElement("values", true);
        builder.addElement("pendingValues", true);
        builder.addElement("options", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entry i serves element i; only options is wrapped as nullable.
        return new KSerializer[]{StringSerializer.INSTANCE, ParameterGroupDeclarationSerializer.INSTANCE, (KSerializer) WidgetModel.suppliers[2].getValue(), (KSerializer) WidgetModel.suppliers[3].getValue(), BuiltinSerializersKt.getNullable((KSerializer) WidgetModel.suppliers[4].getValue())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        int seen = 0;
        String v0 = null;
        SettingsPage v1 = null;
        List v2 = null;
        List v3 = null;
        List v4 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // name is decoded as a plain string, not a nullable one.
                    v0 = input.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (SettingsPage) input.decodeSerializableElement(desc, 1, ParameterGroupDeclarationSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (List) input.decodeSerializableElement(desc, 2, (KSerializer) WidgetModel.suppliers[2].getValue(), v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (List) input.decodeSerializableElement(desc, 3, (KSerializer) WidgetModel.suppliers[3].getValue(), v3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (List) input.decodeNullableSerializableElement(desc, 4, (KSerializer) WidgetModel.suppliers[4].getValue(), v4);
                    seen |= 16;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Mask 3 covers name and schema: seen = 13 (name, values, pendingValues) gives 13 & 3 = 1,
        // so decoding fails because schema is missing.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
        }
        // The object is built in one constructor call that receives seen, so any handling of the
        // elements whose bit is clear is left to the constructor.
        return new WidgetModel(seen, v0, v1, v2, v3, v4);
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        WidgetModel value = (WidgetModel) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, value.name);
        output.encodeSerializableElement(desc, 1, ParameterGroupDeclarationSerializer.INSTANCE, value.schema);
        // values and pendingValues are written every time, even when unchanged from their
        // defaults, unlike options below.
        output.encodeSerializableElement(desc, 2, (KSerializer) WidgetModel.suppliers[2].getValue(), value.values);
        output.encodeSerializableElement(desc, 3, (KSerializer) WidgetModel.suppliers[3].getValue(), value.pendingValues);
        if (output.shouldEncodeElementDefault(desc, 4) || value.options != null) {
            output.encodeNullableSerializableElement(desc, 4, (KSerializer) WidgetModel.suppliers[4].getValue(), value.options);
        }
        output.endStructure(desc);
    }
}
