/*
 * Reads and writes IoToDPin through kotlinx serialization as a two-field structure. serializer()
 * returns the single Serializer instance that callers pass to a format. deserialize fills a new
 * IoToDPin field by field as the decoder reports indexes, then checks that both fields were seen.
 * serialize always writes both fields.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** IoToDPin.Companion: the stored form {"liftId":int, "pin":string} (preferences "iotauth"/"pincodes"). */
public final class IoToDPinCompanion {
    public final KSerializer serializer() {
        return Serializer.INSTANCE;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element names and their order give the keys and the indexes 0 and 1 used below.
            // If a name changes, entries saved under the old name fail to decode.
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.IoToDPin", INSTANCE, 2);
            descriptor.addElement("liftId", false);
            descriptor.addElement("pin", false);
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // IoToDPin has no type parameters, so this list is empty.
            return new KSerializer[0];
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The object is created first and filled in place, so a failure midway leaves a
            // half-filled IoToDPin that is never returned.
            IoToDPin pin = new IoToDPin();
            int seen = 0;
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                } else if (index == 0) {
                    pin.liftId = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    pin.pin = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Both fields are required: for example, {"liftId":3} gives seen = 1 and throws a
            // missing-field error for pin.
            if (seen != 3) {
                kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
            }
            return pin;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            IoToDPin pin = (IoToDPin) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeIntElement(descriptor, 0, pin.liftId);
            output.encodeStringElement(descriptor, 1, pin.pin);
            output.endStructure(descriptor);
        }
    }
}
