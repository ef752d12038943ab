/*
 * Gives callers the single ConfigPackageSerializer instance for encoding and decoding whole
 * packages.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** ConfigPackage.Companion: hands out the serializer of ConfigPackage. */
public final class ConfigPackageCompanion {
    public final KSerializer serializer() {
        return ConfigPackageSerializer.INSTANCE;
    }
}
