/*
 * Holds one hsop's event texts as decoded from JSON and answers two lookups over them: an error
 * item by its number, and a descriptor by case value and error number. The nested Serializer maps
 * the three fields to elements 0 to 2 by index. Companion.serializer() hands out its single
 * instance, which the store's serializer uses to build its list of mappings. Both lookups scan
 * their list in order and return the first match, or null.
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
import kotlinx.serialization.internal.StringSerializer;

/**
 * The event texts of one software (hsop) from the server's event-log mapping: its error items
 * and the case lists that name the values of an error ({"hsop", "errors", "cases"}).
 */
public final class EventLogMapping {
    /**
     * Lets callers reach the serializer as EventLogMapping.Companion.serializer(), the form
     * EventLogMappingStoreSerializer uses for its list of mappings.
     */
    public static final Companion Companion = new Companion();
    /**
     * Null until decoded. EventLogMappingStore.find compares it with equals, so the match is exact
     * and case-sensitive.
     */
    public String hsop;
    /**
     * A raw list whose elements are cast to ErrItem on lookup, so any other element type makes
     * findErrItem throw ClassCastException. It starts empty, so a mapping decoded without this
     * element still returns null from a lookup.
     */
    public List errors = new ArrayList();
    /**
     * Holds CaseEntry values, which lookupDescriptor casts one by one.
     */
    public List cases = new ArrayList();

    /** The first error item with errNo, or null. */
    public final ErrItem findErrItem(int errNo) {
        // With duplicate errNo values, only the earliest item in list order is ever returned.
        for (Object item : this.errors) {
            if (((ErrItem) item).errNo == errNo) {
                return (ErrItem) item;
            }
        }
        return null;
    }

    /** The text of value in the case list caseValue, or null. */
    public final ErrorDescriptor lookupDescriptor(int caseValue, int value) {
        // Every case entry with the matching caseValue is searched, not just the first. With
        // entries (3, [errNo 1]) and (3, [errNo 2]), lookupDescriptor(3, 2) misses in the first
        // and returns from the second.
        for (Object item : this.cases) {
            CaseEntry caseEntry = (CaseEntry) item;
            // Entries whose descriptor list is null are skipped rather than failing.
            if (caseEntry.caseValue == caseValue && caseEntry.descriptors != null) {
                for (Object descriptor : caseEntry.descriptors) {
                    // The value is compared against the descriptor's errNo, so it acts as the
                    // error number within that case list.
                    if (((ErrorDescriptor) descriptor).errNo == value) {
                        return (ErrorDescriptor) descriptor;
                    }
                }
            }
        }
        return null;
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
            // Each element is added as optional (true), so input may leave any of them out and the
            // field keeps its initial value. The element order fixes the indexes used in
            // deserialize and serialize.
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.EventLogMapping", INSTANCE, 3);
            descriptor.addElement("hsop", true);
            descriptor.addElement("errors", true);
            descriptor.addElement("cases", true);
        }

        private static KSerializer errorsSerializer() {
            return BuiltinSerializersKt.ListSerializer(ErrItem.Companion.serializer());
        }

        private static KSerializer casesSerializer() {
            return BuiltinSerializersKt.ListSerializer(CaseEntry.Companion.serializer());
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order matches element indexes 0 to 2. Only hsop is nullable; the two lists are
            // not.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), errorsSerializer(), casesSerializer()};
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
            // Decoding fills a fresh instance, passing each field's current value as the previous
            // one. Elements missing from the input leave hsop null and the lists empty.
            EventLogMapping mapping = new EventLogMapping();
            while (true) {
                // The decoder may return indexes in any order, and the loop ends only at
                // DECODE_DONE. Any index other than 0 to 2 throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                } else if (index == 0) {
                    mapping.hsop = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, mapping.hsop);
                } else if (index == 1) {
                    mapping.errors = (List) input.decodeSerializableElement(descriptor, 1, errorsSerializer(), mapping.errors);
                } else if (index == 2) {
                    mapping.cases = (List) input.decodeSerializableElement(descriptor, 2, casesSerializer(), mapping.cases);
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return mapping;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            EventLogMapping mapping = (EventLogMapping) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All three elements are always written in descriptor order, including a null hsop and
            // empty lists.
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, mapping.hsop);
            output.encodeSerializableElement(descriptor, 1, errorsSerializer(), mapping.errors);
            output.encodeSerializableElement(descriptor, 2, casesSerializer(), mapping.cases);
            output.endStructure(descriptor);
        }
    }
}
