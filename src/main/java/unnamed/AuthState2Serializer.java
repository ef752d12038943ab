/*
 * Reads and writes AuthState2 under the serial name se.dorrizo.AuthState. Decoding starts from a
 * default-constructed AuthState2 and seeds the state and devices slots with its values, so an
 * absent state or devices key keeps the default. The remaining slots start at null, so absent keys
 * set those fields to null. Descriptor element i, childSerializers()[i] and values slot i all
 * refer to NAMES[i].
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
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
import kotlinx.serialization.internal.StringSerializer;

/**
 * The stored auth state ("se.dorrizo.AuthState"): state, userName, adminName, regionName,
 * regionId, accessToken, devices, roles; all optional, absent ones keep AuthState2()'s defaults.
 */
public final class AuthState2Serializer implements GeneratedSerializer {
    public static final AuthState2Serializer INSTANCE = new AuthState2Serializer();
    private static final PluginGeneratedSerialDescriptor descriptor;
    private static final String[] NAMES = {"state", "userName", "adminName", "regionName", "regionId", "accessToken", "devices", "roles"};

    static {
        descriptor = new PluginGeneratedSerialDescriptor("se.dorrizo.AuthState", INSTANCE, NAMES.length);
        for (String name : NAMES) {
            descriptor.addElement(name, true);
        }
    }

    private static KSerializer lazy(int index) {
        // The state, devices and roles serializers come from AuthState2's table of Lazy values;
        // getValue creates each one on first use.
        return (KSerializer) ((Lazy) AuthState2.childSerializers[index]).getValue();
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer string = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        // Slot 7 wraps the lazy roles serializer in nullable, while slots 0 and 6 are used exactly
        // as the table gives them.
        return new KSerializer[]{lazy(0), string, string, string, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                string, lazy(6), BuiltinSerializersKt.getNullable(lazy(7))};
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
        KSerializer[] children = childSerializers();
        AuthState2 state = new AuthState2();
        // Example: a document holding only userName yields the default state and devices, that
        // user name, and null for every other field.
        Object[] values = {state.state, null, null, null, null, null, state.devices, null};
        CompositeDecoder input = decoder.beginStructure(descriptor);
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            // An index beyond the eight names cannot be placed in a slot, so it is rejected.
            if (index < 0 || index >= NAMES.length) {
                throw new kotlinx.serialization.UnknownFieldException(index);
            }
            // The slot's current value, which may be a default, is passed as the previous value
            // for the element.
            values[index] = input.decodeNullableSerializableElement(descriptor, index, children[index], values[index]);
        }
        input.endStructure(descriptor);
        state.state = (AuthState) values[0];
        state.userName = (String) values[1];
        state.adminName = (String) values[2];
        state.regionName = (String) values[3];
        state.regionId = (Integer) values[4];
        state.accessToken = (String) values[5];
        state.devices = (List) values[6];
        state.roles = (List) values[7];
        return state;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AuthState2 state = (AuthState2) value;
        KSerializer[] children = childSerializers();
        // Fields are written in NAMES order, and every field is handed to the encoder even when it
        // is null.
        Object[] values = {state.state, state.userName, state.adminName, state.regionName, state.regionId,
                state.accessToken, state.devices, state.roles};
        CompositeEncoder output = encoder.beginStructure(descriptor);
        for (int i = 0; i < values.length; i++) {
            output.encodeNullableSerializableElement(descriptor, i, children[i], values[i]);
        }
        output.endStructure(descriptor);
    }
}
