/*
 * Reads and writes color entries with kotlinx.serialization as a structure of three required
 * elements under one fixed serial name: an int value, a string name and an int color. The
 * descriptor built once in the static block drives both directions, and its element indexes 0, 1
 * and 2 match the order serialize writes them and childSerializers lists their serializers.
 * Deserialize records which elements arrived in a bit mask and passes that mask to the ColorEntry
 * constructor together with the decoded values.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;

public final class ErrorTypeItemSerializer implements GeneratedSerializer {
    public static final ErrorTypeItemSerializer INSTANCE = new ErrorTypeItemSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ErrorTypeItem", INSTANCE, 3);
        builder.addElement("value", false);
        builder.addElement("name", false);
        builder.addElement("color", false);

        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit mask of the elements read: 1 for value, 2 for name, 4 for color; input holding only
        // value and color leaves it at 1|4 = 5.
        int seen0 = 0;
        int value = 0;
        String name = null;
        int idx;
        int color = 0;
        boolean reading = true;
        while (reading) {
            // The decoder may return indexes in any order; -1 marks the end of the structure and
            // stops the loop.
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
                        // An index outside 0 to 2 is not in the descriptor, so decoding fails
                        // instead of skipping it.
                        throw new UnknownFieldException(idx);
                }
            } else {
                reading = false;
            }
        }

        input.endStructure(desc);
        return new ColorEntry(seen0, value, color, name);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ColorEntry self = (ColorEntry) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        // Element 0, named value in the descriptor, is written from the entry's key field.
        output.encodeIntElement(desc, 0, self.key);
        output.encodeStringElement(desc, 1, self.name);
        output.encodeIntElement(desc, 2, self.color);

        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
