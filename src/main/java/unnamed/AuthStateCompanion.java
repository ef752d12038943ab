/*
 * Gives callers the single AuthState2Serializer instance for encoding and decoding the stored
 * state.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** AuthState2.Companion: the serializer of the stored auth state. */
public final class AuthStateCompanion {
    public final KSerializer serializer() {
        return AuthState2Serializer.INSTANCE;
    }
}
