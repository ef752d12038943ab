/*
 * Returns the same shared WidgetModelSerializer instance on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** WidgetModel.Companion: hands out the serializer of WidgetModel. */
public final class WidgetModelCompanion {
    public final KSerializer serializer() {
        return WidgetModelSerializer.INSTANCE;
    }
}
