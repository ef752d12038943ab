/*
 * Describes one menu entry as an immutable value: either a parameter page or a service screen
 * chosen by activityType, plus flags for fleet lifts and missing static data. The eight-argument
 * constructor is the decoding path. Its seen bitmask tells which fields were present, and absent
 * ones fall back to defaults before the full constructor stores them. The shorter constructors
 * fill the remaining fields with fixed defaults. Equality and hash cover all seven fields.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

/**
 * One entry of a settings menu: a page of parameters (parameterGroupDeclaration) or a service
 * screen (activityType with its activityData), shown under title when isEnabled.
 */
public final class SettingsSection {
    /** Element serializers that SettingsItemSerializer takes lazily, by element index (2: activityType). */
    public static final Lazy[] lazySerializers = {null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("se.dorrizo.ServiceMenuItem", ServiceMenuItem.values())),
            null, null, null, null};
    public final String title;
    public final boolean isEnabled;
    public final ServiceMenuItem activityType;
    public final SettingsPage parameterGroupDeclaration;
    public final boolean forFleetElevator;
    public final boolean showIfStaticDataIsMissing;
    public final String activityData;

    public SettingsSection(String title, boolean isEnabled, ServiceMenuItem activityType, SettingsPage parameterGroupDeclaration,
            boolean forFleetElevator, boolean showIfStaticDataIsMissing, String activityData) {
        this.title = title;
        this.isEnabled = isEnabled;
        this.activityType = activityType;
        this.parameterGroupDeclaration = parameterGroupDeclaration;
        this.forFleetElevator = forFleetElevator;
        this.showIfStaticDataIsMissing = showIfStaticDataIsMissing;
        this.activityData = activityData;
    }

    /** Decoded form; a field whose bit is clear in seen takes its default. */
    public SettingsSection(int seen, String title, boolean isEnabled, ServiceMenuItem activityType, SettingsPage parameterGroupDeclaration,
            boolean forFleetElevator, boolean showIfStaticDataIsMissing, String activityData) {
        // Bit n of seen marks the n-th value argument as present. Example: seen 5 (1 | 4) keeps
        // title and activityType. isEnabled becomes true, the page and activityData become null,
        // and both flags become false, whatever was passed.
        this((seen & 1) != 0 ? title : "", (seen & 2) != 0 ? isEnabled : true,
                (seen & 4) != 0 ? activityType : ServiceMenuItem.PARAMETER_SETUP, (seen & 8) != 0 ? parameterGroupDeclaration : null,
                (seen & 16) != 0 && forFleetElevator, (seen & 32) != 0 && showIfStaticDataIsMissing,
                (seen & 64) != 0 ? activityData : null);
    }

    /** A page entry titled by its file; the mask leaves forFleetElevator, showIfStaticDataIsMissing and activityData at their defaults. */
    public SettingsSection(boolean isEnabled, ServiceMenuItem activityType, SettingsPage page, int mask) {
        // The title comes from ElevatorConfigKt.getSettingTitle on the page's file path. A null
        // page gives an empty title and makes no lookup.
        this(page != null ? ElevatorConfigKt.getSettingTitle(page.path.path) : "", isEnabled, activityType, page, false, false, null);
    }

    /** A titled parameter page. */
    public SettingsSection(String title, SettingsPage page) {
        // Enabled, PARAMETER_SETUP, both flags false and no activityData.
        this(title, true, ServiceMenuItem.PARAMETER_SETUP, page, false, false, null);
    }

    /** A service screen entry with its data (JSON); the mask leaves the page out. */
    public SettingsSection(ServiceMenuItem activityType, String title, String activityData, int mask) {
        // Always enabled, never carries a page, and stores activityData as given.
        this(title, true, activityType, null, false, false, activityData);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsSection)) {
            return false;
        }
        SettingsSection section = (SettingsSection) other;
        // activityType is compared by identity, which holds for enum constants. The page and
        // activityData may be null, so they go through Objects.equals.
        return title.equals(section.title) && isEnabled == section.isEnabled && activityType == section.activityType
                && java.util.Objects.equals(parameterGroupDeclaration, section.parameterGroupDeclaration)
                && forFleetElevator == section.forFleetElevator && showIfStaticDataIsMissing == section.showIfStaticDataIsMissing
                && java.util.Objects.equals(activityData, section.activityData);
    }

    @Override
    public int hashCode() {
        // Covers the same seven fields as equals, so equal sections hash alike.
        return java.util.Objects.hash(title, isEnabled, activityType, parameterGroupDeclaration, forFleetElevator, showIfStaticDataIsMissing, activityData);
    }

    @Override
    public String toString() {
        return "SettingsItem(title=" + title + ", isEnabled=" + isEnabled + ", activityType=" + activityType
                + ", parameterGroupDeclaration=" + parameterGroupDeclaration + ", forFleetElevator=" + forFleetElevator
                + ", showIfStaticDataIsMissing=" + showIfStaticDataIsMissing + ", activityData=" + activityData + ")";
    }
}
