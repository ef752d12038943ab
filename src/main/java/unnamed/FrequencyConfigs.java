/*
 * Wraps the list of FrequencyConfigEntry under the single key "items", with a serializer in the
 * plugin-generated form. items starts as an empty ArrayList and the element is optional, so {}
 * decodes to an empty list rather than null. Each entry of the list goes through
 * FrequencyConfigEntry's serializer, which is built fresh by itemsSerializer for every use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The frequency (drive) configurations offered by the server, JSON {"items":[...]}; kept in
 * FrequencyConfigCache.
 */
public final class FrequencyConfigs {
    public static final Companion Companion = new Companion();
    /**
     * Raw List whose elements are FrequencyConfigEntry objects, as itemsSerializer decodes them;
     * the default empty list is what a missing "items" key leaves.
     */
    public List items = new ArrayList();

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.FrequencyConfigs", INSTANCE, 1);
            descriptor.addElement("items", true);
        }

        /**
         * Builds a new list serializer around the entry serializer on each call; childSerializers,
         * deserialize and serialize all use it.
         */
        private static KSerializer itemsSerializer() {
            return BuiltinSerializersKt.ListSerializer(FrequencyConfigEntry.Companion.serializer());
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Gives the single element's serializer, matching index 0 of the descriptor.
            return new KSerializer[]{itemsSerializer()};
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
            FrequencyConfigs configs = new FrequencyConfigs();
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                // Index 0 is the only declared element, so any other index is rejected.
                if (index != 0) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                // The result replaces whatever items held before this key was read.
                configs.items = (List) input.decodeSerializableElement(descriptor, 0, itemsSerializer(), configs.items);
            }
            // Called only after DECODE_DONE, closing the object that beginStructure opened.
            input.endStructure(descriptor);
            return configs;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            FrequencyConfigs configs = (FrequencyConfigs) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // items is always written, an empty list included.
            output.encodeSerializableElement(descriptor, 0, itemsSerializer(), configs.items);
            output.endStructure(descriptor);
        }
    }
}
