/*
 * Converts AuthCodeEntry objects to and from kotlinx.serialization structures with two required
 * elements. Index 0 is a string stored in the entry's address field. Index 1 is the code, wrapped
 * in an EventFormatter on the way out and unwrapped from its value on the way in. Decoding accepts
 * elements in whatever order the format yields them and rejects unknown indices or a missing
 * element; encoding writes both in index order.
 */
package unnamed;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class DeviceAccessCodeSerializer implements GeneratedSerializer {
    public static final DeviceAccessCodeSerializer INSTANCE = new DeviceAccessCodeSerializer();
    /**
     * Built once in the static initializer; its element names and order must match the indices
     * used in deserialize, serialize and childSerializers.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Array position equals element index: the string serializer for 0 and the EventFormatter
        // serializer for 1.
        return new KSerializer[]{StringSerializer.INSTANCE, EventFormatterSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder decoder2 = decoder.beginStructure(serialDesc);
        boolean loop = true;
        // Bit 1 marks element 0 as seen and bit 2 marks element 1; both are required, so the
        // complete mask is 3.
        int bitmask = 0;
        String tmpId = null;
        EventFormatter tmpCode = null;
        while (loop) {
            int i = decoder2.decodeElementIndex(serialDesc);
            // -1 is the decoder's signal that the structure has no more elements.
            if (i != -1) {
                if (i == 0) {
                    tmpId = decoder2.decodeStringElement(serialDesc, 0);
                    bitmask |= 1;
                } else if (i == 1) {
                    // The earlier value is passed back so the serializer can merge a repeated
                    // element.
                    tmpCode = (EventFormatter) decoder2.decodeSerializableElement(serialDesc, 1, EventFormatterSerializer.INSTANCE, tmpCode);
                    bitmask |= 2;
                } else {
                    throw new UnknownFieldException(i);
                }
            } else {
                loop = false;
            }
        }
        decoder2.endStructure(serialDesc);
        // With only deviceId present the mask is 1, so the missing-field exception reports element
        // 1.
        if ((bitmask & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(bitmask, 3, descriptor);
            throw null;
        }
        AuthCodeEntry accessCode = new AuthCodeEntry();
        accessCode.address = tmpId;
        accessCode.code = tmpCode.value;
        return accessCode;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AuthCodeEntry deviceAccessCode = (AuthCodeEntry) value;
        deviceAccessCode.getClass();
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
        encoder2.encodeStringElement(descriptor, 0, deviceAccessCode.address);
        encoder2.encodeSerializableElement(descriptor, 1, EventFormatterSerializer.INSTANCE, new EventFormatter(deviceAccessCode.code));
        encoder2.endStructure(descriptor);
    }

    static {
        PluginGeneratedSerialDescriptor serialdescriptorimpl = new PluginGeneratedSerialDescriptor("se.dorrizo.Utils.DeviceAccessCode", INSTANCE, 2);
        serialdescriptorimpl.addElement("deviceId", false);
        serialdescriptorimpl.addElement("code", false);
        descriptor = serialdescriptorimpl;
    }
}
