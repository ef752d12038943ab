/*
 * Holds one server list of lifts plus two account flags. It is read and written by a serializer
 * built in the style the kotlinx plugin generates. Every element is optional, so any missing key
 * keeps the default: an empty list or false.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * A list of lifts from the server (fleet, search, nearby), JSON
 * {"elevators":[...], "hasFleet":bool, "supportsRemote":bool}; kept as the cached fleet list.
 */
public final class SearchResult {
    public static final Companion Companion = new Companion();
    public List elevators = new ArrayList();
    /** The user's account has a fleet of lifts. */
    public boolean fleet;
    /** The listed lifts can be reached through the remote bridge. */
    public boolean remote;

    /**
     * Returns the value read from "hasFleet".
     */
    public final boolean hasFleet() {
        return this.fleet;
    }

    /**
     * Returns the value read from "supportsRemote".
     */
    public final boolean supportsRemote() {
        return this.remote;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResult)) {
            return false;
        }
        SearchResult result = (SearchResult) other;
        // The list is compared element by element, so the same lifts in a different order make the
        // results unequal.
        return this.fleet == result.fleet && this.remote == result.remote && this.elevators.equals(result.elevators);
    }

    @Override
    public int hashCode() {
        // For example, an empty list (hash 1) with fleet true and remote false gives (1 * 31 + 1)
        // * 31 + 0 = 992.
        return (this.elevators.hashCode() * 31 + (this.fleet ? 1 : 0)) * 31 + (this.remote ? 1 : 0);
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
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.SearchResult", INSTANCE, 3);
            // true marks the element optional: a missing key is not an error, and the default
            // value stays.
            descriptor.addElement("elevators", true);
            descriptor.addElement("hasFleet", true);
            descriptor.addElement("supportsRemote", true);
        }

        private static KSerializer elevatorsSerializer() {
            // A new list serializer is built on each call, over the shared lift serializer.
            return BuiltinSerializersKt.ListSerializer((KSerializer) ElevatorDtoSerializer.INSTANCE);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order must match the element indices 0, 1, 2 added to the descriptor.
            return new KSerializer[]{elevatorsSerializer(), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // The type has no type parameters, so there are no serializers to supply.
            return new KSerializer[0];
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            SearchResult result = new SearchResult();
            // Keys may arrive in any order. The loop reads until the decoder reports DECODE_DONE,
            // and a repeated key overwrites the earlier value.
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                switch (index) {
                    case 0:
                        // The current list is passed as the previous value; the decoder may use it
                        // when reading the list.
                        result.elevators = (List) input.decodeSerializableElement(descriptor, 0, elevatorsSerializer(), result.elevators);
                        break;
                    case 1:
                        result.fleet = input.decodeBooleanElement(descriptor, 1);
                        break;
                    case 2:
                        result.remote = input.decodeBooleanElement(descriptor, 2);
                        break;
                    default:
                        // An index outside 0..2 throws UnknownFieldException rather than being
                        // skipped.
                        throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            // endStructure must follow the last element read, so the decoder can close the object.
            input.endStructure(descriptor);
            return result;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            SearchResult result = (SearchResult) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All three elements are always written, including an empty list and false flags.
            output.encodeSerializableElement(descriptor, 0, elevatorsSerializer(), result.elevators);
            output.encodeBooleanElement(descriptor, 1, result.fleet);
            output.encodeBooleanElement(descriptor, 2, result.remote);
            output.endStructure(descriptor);
        }
    }
}
