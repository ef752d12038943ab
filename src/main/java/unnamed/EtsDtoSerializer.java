/*
 * kotlinx.serialization serializer that maps a SimTokenDto to and from a structure of four
 * optional nullable strings: iccidMasked, phoneNumberMasked, iccid and token. The descriptor built
 * once in the static block fixes element indices 0 to 3, and deserialize, serialize and
 * childSerializers all rely on that same order. Decoding records which indices were seen in a
 * bitmask and leaves absent fields null. Encoding skips null fields unless the format asks for
 * defaults to be written.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class EtsDtoSerializer implements GeneratedSerializer {
    public static final EtsDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        EtsDtoSerializer serializer = new EtsDtoSerializer();
        INSTANCE = serializer;
        // Passing true to addElement marks each element optional, so input missing any of the four
        // keys still decodes.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.EtsDTO", serializer, 4);
        builder.addElement("iccidMasked", true);
        builder.addElement("phoneNumberMasked", true);
        builder.addElement("iccid", true);
        builder.addElement("token", true);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String str2;
        String str3;
        String str4;
        String str5;
        String token = null;
        SerialDescriptor descriptor = EtsDtoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Loop flag that stays 1 until the decoder reports that no elements remain.
        int i = 1;
        // Bitmask of decoded elements, with bit n for index n; for input carrying only token and
        // iccid it ends as 8 | 4 = 12.
        int i2 = 0;
        String str11 = null;
        String str12 = null;
        String str13 = null;
        while (i != 0) {
            int i3 = composite.decodeElementIndex(descriptor);
            switch (i3) {
                // -1 is the decoder's end-of-structure signal.
                case -1:
                    i = 0;
                    break;
                case 0:
                    // The earlier value is passed back, so a key that appears twice leaves the
                    // later string.
                    str12 = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str12);
                    i2 |= 1;
                    break;
                case 1:
                    str13 = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str13);
                    i2 |= 2;
                    break;
                case 2:
                    str11 = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str11);
                    i2 |= 4;
                    break;
                case 3:
                    token = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, token);
                    i2 |= 8;
                    break;
                default:
                    // An index outside 0 to 3 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(i3);
            }
        }
        composite.endStructure(descriptor);
        SimTokenDto simTokenDto = new SimTokenDto();
        // Fields whose bit is clear were absent from the input and are set to null.
        if (!((i2 & 1) == 0)) {
            str2 = str12;
        } else {
            str2 = null;
        }
        simTokenDto.iccidMasked = str2;
        if (!((i2 & 2) == 0)) {
            str3 = str13;
        } else {
            str3 = null;
        }
        simTokenDto.phoneNumberMasked = str3;
        if (!((i2 & 4) == 0)) {
            str4 = str11;
        } else {
            str4 = null;
        }
        simTokenDto.iccid = str4;
        if (!((i2 & 8) == 0)) {
            str5 = token;
        } else {
            str5 = null;
        }
        simTokenDto.token = str5;
        return simTokenDto;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SimTokenDto valueHolder = (SimTokenDto) value;
        String str = valueHolder.token;
        String str2 = valueHolder.iccid;
        String str3 = valueHolder.phoneNumberMasked;
        String str4 = valueHolder.iccidMasked;
        SerialDescriptor descriptor = EtsDtoSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // A null field is written only when the format requests defaults, for instance JSON with
        // encodeDefaults; otherwise it is left out of the output.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || str4 != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str4);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || str3 != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str3);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || str2 != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str2);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || str != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, str);
        }
        // endStructure follows the last element so the format can close the structure.
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One nullable String serializer per element, in descriptor index order.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }
}
