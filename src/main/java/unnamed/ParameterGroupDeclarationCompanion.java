/*
 * Supplies the shared serializer singleton for parameter group declarations.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class ParameterGroupDeclarationCompanion {
    public final KSerializer serializer() {
        return ParameterGroupDeclarationSerializer.INSTANCE;
    }
}
