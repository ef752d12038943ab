/*
 * Holds the three version numbers of a node's target software and turns them into JSON and back
 * through a serializer written in the plugin's generated form. Each part is a nullable Integer, so
 * a missing JSON key leaves its part null. equals and hashCode compare all three parts by value,
 * nulls included.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The software version a node should run, from the server's node data: {"major","minor","patch"}. */
public final class SoftwareInfo {
    public static final Companion Companion = new Companion();
    public Integer major;
    public Integer minor;
    public Integer patch;

    /** "major.minor.patch", e.g. "1.19.0". */
    public final String getVersion() {
        // Concatenation writes a null part as "null": major 1, minor null and patch 0 give
        // "1.null.0".
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SoftwareInfo)) {
            return false;
        }
        SoftwareInfo info = (SoftwareInfo) other;
        // Objects.equals treats two nulls as equal, so two instances with all parts null are
        // equal.
        return java.util.Objects.equals(this.major, info.major) && java.util.Objects.equals(this.minor, info.minor)
                && java.util.Objects.equals(this.patch, info.patch);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.major, this.minor, this.patch);
    }

    @Override
    public String toString() {
        return "SoftwareInfo(major=" + this.major + ", minor=" + this.minor + ", patch=" + this.patch + ")";
    }

    public static final class Companion {
        /**
         * Kotlinx lookups call this; it always returns the single Serializer instance.
         */
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indices 0 major, 1 minor and 2 patch are the ones deserialize and serialize
            // switch on, and the true flag marks each key as optional in the input.
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.SoftwareInfo", INSTANCE, 3);
            descriptor.addElement("major", true);
            descriptor.addElement("minor", true);
            descriptor.addElement("patch", true);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One nullable Int serializer serves all three elements, since each field is an
            // Integer that may be null.
            KSerializer n = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            return new KSerializer[]{n, n, n};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the array is empty.
            return new KSerializer[0];
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            SoftwareInfo info = new SoftwareInfo();
            // Elements are read in whatever order the input lists them until DECODE_DONE, and keys
            // the input leaves out keep their fields null.
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                // The old value passed is always null and the result is assigned, so a key given
                // twice keeps its last value.
                Integer value = (Integer) input.decodeNullableSerializableElement(descriptor, index, IntSerializer.INSTANCE, null);
                switch (index) {
                    case 0: info.major = value; break;
                    case 1: info.minor = value; break;
                    case 2: info.patch = value; break;
                    // An index outside 0 to 2 stops decoding with an exception.
                    default: throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return info;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            SoftwareInfo info = (SoftwareInfo) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All three parts are always written, and null parts are written as null rather than
            // left out.
            output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, info.major);
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, info.minor);
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, info.patch);
            output.endStructure(descriptor);
        }
    }
}
