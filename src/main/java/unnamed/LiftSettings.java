/*
 * Holds four boolean flags, all false on a new object, and a hand-written serializer that maps
 * them to and from structured form under the names in NAMES. Companion.serializer returns the
 * single Serializer instance. Its descriptor is built once in a static block, before any encode or
 * decode. The element indices 0 to 3 must stay in the same order across NAMES, childSerializers,
 * deserialize and serialize.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The privacy settings (preferences "privacySettings"/"kPrivacySettings"): whether the user's
 * identity goes with lift connections, log reads, settings changes and node programming reported
 * to the server. Nothing is shared until the user turns it on.
 */
public final class LiftSettings {
    public static final Companion Companion = new Companion();
    public boolean connect;
    public boolean readLog;
    public boolean changeSettings;
    public boolean programNode;

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;
        private static final String[] NAMES = {"connect", "readLog", "changeSettings", "programNode"};

        static {
            // The entries of NAMES become the JSON keys. Renaming one means values stored under
            // the old key no longer map to that field.
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.PrivacySettings", INSTANCE, NAMES.length);
            for (String name : NAMES) {
                // true marks each element optional, so a stored object missing some keys still
                // decodes, and the missing flags keep false from the new LiftSettings.
                descriptor.addElement(name, true);
            }
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer b = BooleanSerializer.INSTANCE;
            // One serializer per element, in the same order as NAMES and the indices used in
            // deserialize and serialize.
            return new KSerializer[]{b, b, b, b};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return new KSerializer[0];
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            LiftSettings settings = new LiftSettings();
            // decodeElementIndex yields indices in the order they appear in the input, not 0 to 3,
            // until DECODE_DONE; each index found overwrites only that flag.
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                boolean value = input.decodeBooleanElement(descriptor, index);
                switch (index) {
                    case 0: settings.connect = value; break;
                    case 1: settings.readLog = value; break;
                    case 2: settings.changeSettings = value; break;
                    case 3: settings.programNode = value; break;
                    default: throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return settings;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            LiftSettings settings = (LiftSettings) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Every flag is written, false ones included, in index order 0 to 3; no element is
            // skipped as a default.
            output.encodeBooleanElement(descriptor, 0, settings.connect);
            output.encodeBooleanElement(descriptor, 1, settings.readLog);
            output.encodeBooleanElement(descriptor, 2, settings.changeSettings);
            output.encodeBooleanElement(descriptor, 3, settings.programNode);
            output.endStructure(descriptor);
        }
    }
}
