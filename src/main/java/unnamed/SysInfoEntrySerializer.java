/*
 * Turns SysInfoEntry into a five-element structure and back: model, address, kind and id are
 * required, and data is optional, nullable hex text. deserialize gathers the elements in any order
 * and throws when a required one is missing. It then passes the four to the constructor, narrowing
 * address to short and kind to byte, and turns the hex back into bytes. serialize widens the two
 * narrowed fields back to unsigned values, and writes data only when it is present or when
 * defaults are encoded.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of SysInfoEntry (a settings/status item read with a log: {model, address, kind, id, data? (hex)}), in the form the kotlinx serialization plugin generates.
 */
public final class SysInfoEntrySerializer implements GeneratedSerializer {
    public static final SysInfoEntrySerializer INSTANCE = new SysInfoEntrySerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SysInfoEntry", INSTANCE, 5);
        builder.addElement("model", false);
        builder.addElement("address", false);
        builder.addElement("kind", false);
        builder.addElement("id", false);
        builder.addElement("data", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // address and kind travel as plain ints, so unsigned values up to 65535 and 255 fit.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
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
        int v1 = 0;
        int v2 = 0;
        int v3 = 0;
        String v4 = null;
        while (true) {
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = input.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = input.decodeIntElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = input.decodeIntElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = input.decodeIntElement(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    v4 = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, v4);
                    seen |= 16;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // 15 covers bits 1, 2, 4 and 8, the four required elements; input without id gives seen 1
        // | 2 | 4 | 16 = 23, and 23 & 15 = 7, so it throws.
        if ((seen & 15) != 15) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, desc);
        }
        // The casts keep the low bits: address 65535 becomes (short) -1 and kind 200 becomes
        // (byte) -56, which serialize turns back into 65535 and 200. Larger input values wrap,
        // e.g. address 65536 is stored as 0.
        SysInfoEntry value = new SysInfoEntry(v0, (short) v1, (byte) v2, v3);
        // data stays null when the element is absent or null; otherwise AppUtils2.hexToBytes turns
        // the text into bytes.
        value.data = v4 != null ? AppUtils2.hexToBytes(v4) : null;
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        SysInfoEntry value = (SysInfoEntry) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, value.model);
        // The masks undo sign extension: a short of -1 is written as 65535 and a byte of -56 as
        // 200.
        output.encodeIntElement(desc, 1, (value.address & 0xFFFF));
        output.encodeIntElement(desc, 2, (value.kind & 0xFF));
        output.encodeIntElement(desc, 3, value.id);
        // data is written as hex text; null data is left out unless the format encodes defaults,
        // and then it reads back as null.
        if (output.shouldEncodeElementDefault(desc, 4) || (value.data != null ? AppUtils2.bytesToHex(value.data) : null) != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, (value.data != null ? AppUtils2.bytesToHex(value.data) : null));
        }
        output.endStructure(desc);
    }
}
