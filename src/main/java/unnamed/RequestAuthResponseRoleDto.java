/*
 * Holds one role of a login answer, a nullable name and a list of permission strings, together
 * with a serializer in the plugin's shape. deserialize starts from a fresh role, so an absent
 * element keeps its default: name null, permissions an empty list. Both elements are declared
 * optional, so, unlike the device DTO, no presence mask is checked. serialize writes name and then
 * permissions through the same descriptor and child serializers.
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

/** A role of the user in the login answer: its name and the permission names it grants (Role constants). */
public final class RequestAuthResponseRoleDto {
    public static final Companion Companion = new Companion();
    public String name;
    /**
     * Starts as an empty list, so a role decoded without permissions still has a list to iterate.
     */
    public List permissions = new ArrayList();

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Built in the static block after INSTANCE is set, because the descriptor refers back
            // to the serializer.
            descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.RequestAuthResponseRoleDTO", INSTANCE, 2);
            // true marks the element as optional, which lets deserialize finish without it.
            descriptor.addElement("name", true);
            descriptor.addElement("permissions", true);
        }

        /**
         * A new list serializer is built on each call; childSerializers, deserialize and serialize
         * all use it for index 1.
         */
        private static KSerializer permissionsSerializer() {
            return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), permissionsSerializer()};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // The role type has no type parameters, so the array is empty.
            return new KSerializer[0];
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Elements are filled into this instance as they arrive, so its initial field values
            // serve as the defaults for missing elements.
            RequestAuthResponseRoleDto role = new RequestAuthResponseRoleDto();
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                } else if (index == 0) {
                    role.name = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, role.name);
                } else if (index == 1) {
                    role.permissions = (List) input.decodeSerializableElement(descriptor, 1, permissionsSerializer(), role.permissions);
                } else {
                    // Any index other than 0 or 1 aborts decoding.
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return role;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            RequestAuthResponseRoleDto role = (RequestAuthResponseRoleDto) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // name goes through the nullable path and permissions through the plain one, matching
            // childSerializers.
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, role.name);
            output.encodeSerializableElement(descriptor, 1, permissionsSerializer(), role.permissions);
            output.endStructure(descriptor);
        }
    }
}
