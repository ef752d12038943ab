/*
 * Companion accessor returning the single PayloadEncoderSerializer instance for PayloadEncoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** PayloadEncoder.Companion: hands out the serializer of PayloadEncoder. */
public final class PayloadEncoderCompanion {
    public final KSerializer serializer() {
        return PayloadEncoderSerializer.INSTANCE;
    }
}
