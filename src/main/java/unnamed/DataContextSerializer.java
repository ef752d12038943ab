/*
 * Converts DataContext to and from kotlinx structured data through a two-element descriptor that
 * is built once, in the static block. Both directions fetch the element serializers lazily from
 * DataContext.childSerializers and use them as nullable, so a null list is written and read back
 * as null. Reading gathers each element into a local and marks it in a bit mask. A new DataContext
 * is built and filled only after the structure ends, so an element that never arrives keeps
 * whatever the no-argument constructor gives it. Writing leaves out null elements unless the
 * format asks for defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of DataContext, in the form the kotlinx serialization plugin generates: elements by index, a bit per element seen.
 */
public final class DataContextSerializer implements GeneratedSerializer {
    public static final DataContextSerializer INSTANCE = new DataContextSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor is registered with INSTANCE as its serializer. Static initialisers run in
        // textual order, so INSTANCE is already set when this block runs. The last argument is the
        // element count.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.DataContext", INSTANCE, 2);
        // True marks the element optional, so a read that never sees it still completes.
        builder.addElement("values", true);
        builder.addElement("supportingFilesData", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Wrapping in getNullable matches the nullable element calls used in deserialize and
        // serialize.
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) DataContext.childSerializers[0].getValue()), BuiltinSerializersKt.getNullable((KSerializer) DataContext.childSerializers[1].getValue())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit 0 records element 0 and bit 1 records element 1. For example, input holding only
        // supportingFilesData leaves seen at 2.
        int seen = 0;
        List v0 = null;
        List v1 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    // The current v0 is passed as the old value, so a repeated element is decoded
                    // against what was read before.
                    v0 = (List) input.decodeNullableSerializableElement(desc, 0, (KSerializer) DataContext.childSerializers[0].getValue(), v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (List) input.decodeNullableSerializableElement(desc, 1, (KSerializer) DataContext.childSerializers[1].getValue(), v1);
                    seen |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 aborts the read with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // The object is created only after endStructure returns, so a read that throws earlier
        // never yields a half-filled DataContext.
        DataContext value = new DataContext();
        // Only fields that appeared are assigned. A field that arrived as an explicit null is set
        // to null instead of keeping the constructor's value.
        if ((seen & 1) != 0) {
            value.values = v0;
        }
        if ((seen & 2) != 0) {
            value.supportingFilesData = v1;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        DataContext value = (DataContext) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null list is skipped unless the encoder is set to write defaults. A non-null list is
        // always written.
        if (output.shouldEncodeElementDefault(desc, 0) || value.values != null) {
            output.encodeNullableSerializableElement(desc, 0, (KSerializer) DataContext.childSerializers[0].getValue(), value.values);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.supportingFilesData != null) {
            output.encodeNullableSerializableElement(desc, 1, (KSerializer) DataContext.childSerializers[1].getValue(), value.supportingFilesData);
        }
        output.endStructure(desc);
    }
}
