package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/**
 * The display preferences ("DpsdPreferences"), stored as JSON by AppSettings.saveDisplaySettings.
 * The defaults are those DpsdPreferencesSerializer fills in for absent elements.
 */
public final class PreferencesData {
    public static final Companion Companion = new Companion();
    /** Serializers of the enum elements, by element index (1, 3, 4, 7, 12). */
    public static final Lazy[] lazySerializers = {
            null, enumSerializer("se.dorrizo.MapType", DisplayType.values()), null,
            enumSerializer("se.dorrizo.FleetDisplayType", ViewMode.values()),
            enumSerializer("se.dorrizo.MapType", DisplayType.values()), null, null,
            ToggleState.serializerLazy, null, null, null, null,
            enumSerializer("se.dorrizo.RestartMode", RestartMode.values()), null};

    public int version = 1;
    public DisplayType mapType = DisplayType.STANDARD;
    public int logTabIndex;
    public ViewMode fleetDisplayType = ViewMode.LIST;
    public DisplayType fleetMapType = DisplayType.STANDARD;
    public int fleetElevatorTabIndex;
    public String logFileLanguage;
    public ToggleState clearFilter = ToggleState.OFF;
    public Long logLastDisplayedTimestamp = 0L;
    public String lastConnectedElevator = "";
    public boolean logShowOpEvents;
    public Integer numberOfSecondaryLogEvents = 1000;
    public RestartMode restartComplexNodeAfterProgram = RestartMode.ASK;
    public boolean logSummaryShowOnlyExisting = AppConfig.productLine != ProductLine.Aritco;

    public PreferencesData() {
    }

    /** The serializer's form: starts from the defaults, then each element read is set. */
    public PreferencesData(int seenMask) {
        this();
    }

    /** How many secondary (CINK power) log events to read; -1 when not set. */
    public final int getCinkRate() {
        Integer limit = this.numberOfSecondaryLogEvents;
        return limit != null ? limit.intValue() : -1;
    }

    private static Lazy enumSerializer(final String name, final Enum[] values) {
        return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
            @Override
            public Object invoke() {
                return EnumsKt.createSimpleEnumSerializer(name, values);
            }
        });
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return DpsdPreferencesSerializer.INSTANCE;
        }
    }
}
