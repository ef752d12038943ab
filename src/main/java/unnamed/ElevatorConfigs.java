/*
 * Immutable holder of a list of FleetElevatorActivityDto records, with value equality on that
 * list. toList converts each record to ConfigData in order, and Companion exposes the kotlinx
 * serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings files stored on the server for a fleet lift: the answer of
 * GET /elevators/<id>/activity, {"items": [FleetElevatorActivityDTO]} (NodeLogbookController's
 * configs; kept in the .liftinfo export as LocationHolder.configs). The same records are the
 * lift's activity, listed by its Activity tab (FleetActivityFragment): those that name an event.
 */
public final class ElevatorConfigs {
    public static final Companion Companion = new Companion();
    public final List items;

    public ElevatorConfigs(List items) {
        // items is never null, so toList, equals and hashCode need no null checks. A given list is
        // kept as the field itself.
        this.items = items != null ? items : new ArrayList();
    }

    /** The files as static settings items (ConfigData) for the lift's parameter screens. */
    public final ArrayList toList() {
        ArrayList result = new ArrayList(this.items.size());
        for (Object item : this.items) {
            result.add(((FleetElevatorActivityDto) item).toConfigData());
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Two holders are equal when their lists are equal element by element, and hashCode
        // follows the same list.
        return other instanceof ElevatorConfigs && this.items.equals(((ElevatorConfigs) other).items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return "ElevatorConfigs(items=" + this.items + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return ElevatorConfigsSerializer.INSTANCE;
        }
    }
}
