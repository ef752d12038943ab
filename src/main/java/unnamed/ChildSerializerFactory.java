/*
 * Returns a new serializer on each invoke for kind 2, 3 or 4; any other kind, 0 and 1 included,
 * throws IllegalArgumentException with the kind in its message.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Builds one element serializer of AuthState2 on first use (AuthState2.childSerializers): 2 the
 * state enum, 3 the device list, 4 the role list.
 */
public final class ChildSerializerFactory implements Function0 {
    public final int kind;

    public ChildSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // The enum serializer writes each AuthState constant by its name, so renaming a
                // constant changes the encoded data.
                return EnumsKt.createSimpleEnumSerializer("se.dorrizo.AuthState", AuthState.values());
            case 3:
                return BuiltinSerializersKt.ListSerializer(AuthDevice.Companion.serializer());
            case 4:
                return BuiltinSerializersKt.ListSerializer(RoleEntry.Companion.serializer());
            default:
                throw new IllegalArgumentException("No element serializer " + this.kind);
        }
    }
}
