/*
 * Serializable setting for when saved filters are cleared; its serializer is built lazily from the
 * constants and a fixed serial name.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;

/**
 * When saved event-log filters are cleared: never, when the last log was shown long ago (TIME), or
 * for each newly opened log (NEW_OBJECT).
 */
public enum ToggleState {
    OFF,
    TIME,
    NEW_OBJECT;

    public static final SerializerProvider2 Companion = new SerializerProvider2();
    /**
     * Built on first access only; in PUBLICATION mode concurrent first calls may each build one,
     * but all of them get the first value stored.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
        @Override
        public Object invoke() {
            // The serial name is fixed text independent of this class's name, and values()
            // supplies the element names, so renaming a constant changes the stored form.
            return EnumsKt.createSimpleEnumSerializer("se.dorrizo.ClearFilter", values());
        }
    });
}
