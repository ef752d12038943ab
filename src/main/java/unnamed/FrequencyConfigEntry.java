/*
 * Holds one name/content pair and a serializer written in the form the kotlinx plugin generates.
 * Both elements are declared optional and nullable, so a JSON object may leave out either key or
 * give null, and the field then stays null. Deserialize fills a fresh entry field by field as keys
 * arrive. Serialize always writes both elements in index order.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * A frequency (drive) configuration offered by the server, JSON {"name":..., "content":...}:
 * configurations of one name form a group in the list; content holds the values written to the
 * lift's frequency parameter file.
 */
public final class FrequencyConfigEntry {
    /**
     * Mirrors a Kotlin companion object, so callers reach the serializer as
     * FrequencyConfigEntry.Companion.serializer(), as the list serializer in FrequencyConfigs
     * does.
     */
    public static final Companion Companion = new Companion();
    public String name;
    public String content;

    @Override
    public String toString() {
        // A nameless entry renders as "-" instead of "null".
        return this.name == null ? "-" : this.name;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Declares two elements: index 0 is name and index 1 is content. These indexes must
            // match the cases in deserialize and the encode calls in serialize.
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.FrequencyConfiguration", INSTANCE, 2);
            // true marks the element optional: when the key is absent, deserialize leaves the
            // field at null and raises no missing-field error.
            descriptor.addElement("name", true);
            descriptor.addElement("content", true);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both fields use the same nullable-string serializer, so an explicit JSON null is
            // accepted and stored as null.
            KSerializer text = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return new KSerializer[]{text, text};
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
            FrequencyConfigEntry entry = new FrequencyConfigEntry();
            KSerializer text = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            // Elements are taken in whatever order the input gives them until DECODE_DONE, so
            // {"content":"x","name":"a"} decodes the same as the reverse order.
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                if (index == 0) {
                    // The current value is passed as the previous one; for a plain string a
                    // repeated key simply leaves the later value.
                    entry.name = (String) input.decodeNullableSerializableElement(descriptor, 0, text, entry.name);
                } else if (index == 1) {
                    entry.content = (String) input.decodeNullableSerializableElement(descriptor, 1, text, entry.content);
                } else {
                    // Reached only if the decoder yields an index other than the two declared
                    // elements.
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return entry;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            FrequencyConfigEntry entry = (FrequencyConfigEntry) value;
            KSerializer text = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Both elements are always handed to the encoder, nulls included; whether a null is
            // actually written out depends on the Json configuration.
            output.encodeNullableSerializableElement(descriptor, 0, text, entry.name);
            output.encodeNullableSerializableElement(descriptor, 1, text, entry.content);
            output.endStructure(descriptor);
        }
    }
}
