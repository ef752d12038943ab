/*
 * kotlinx-serialization data holder for one hsop string and a list of log records, with
 * null-tolerant equals, hashCode and toString over both fields. The serializers array lines up
 * with the properties by position: slot 0 is null and slot 1 lazily builds a list serializer for
 * EventLogEntrySerializer elements.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class FleetElevatorLogDto {
    public static final SerializerHolder4 Companion = new SerializerHolder4();
    public static final Lazy[] serializers;
    public String hsop;
    public List records;

    static {
        kotlin.jvm.functions.Function0 serializer = () -> BuiltinSerializersKt.ListSerializer(EventLogEntrySerializer.INSTANCE);
        // PUBLICATION mode lets the initializer run on several threads at once but publishes only
        // the first result.
        serializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializer)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FleetElevatorLogDto)) {
            return false;
        }
        FleetElevatorLogDto other = (FleetElevatorLogDto) obj;
        if (!Intrinsics.areEqual(this.hsop, other.hsop)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.records, other.records)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.hsop;
        int i = 0;
        // With hsop hash h and null records, the result is h * 31 + 0.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        List list = this.records;
        if (list != null) {
            i = list.hashCode();
        }
        return result + i;
    }

    @Override
    public final String toString() {
        return "FleetElevatorLogDTO(hsop=" + this.hsop + ", records=" + this.records + ")";
    }
}
