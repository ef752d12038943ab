/*
 * Returns the one shared InstructionCodec serializer, the same instance on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** InstructionCodec.Companion: hands out the serializer of InstructionCodec. */
public final class CodecCompanion {
    public final KSerializer serializer() {
        return InstructionCodecSerializer.INSTANCE;
    }
}
