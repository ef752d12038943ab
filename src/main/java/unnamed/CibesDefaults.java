/*
 * Holds the fixed choices and value formats the Cibes settings screens read: a log tab title, the
 * relay contact options, and the light page's formats and rows. lightFormats and lightFields are
 * parallel lists, and each row's key is the PowerState ordinal, so index i of both lists describes
 * the same curve section. Reordering one list without the other, or reordering PowerState itself,
 * would pair a row with the wrong format. All three lists are wrapped unmodifiable, so a caller's
 * add or set throws UnsupportedOperationException instead of changing what other screens see.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fixed parts of the Cibes controller settings pages (ElevatorConfig.cibesSettingsPages) and log
 * tabs: the relay contact choices, and the light page ("/cibes/light"), whose seven values are the
 * sections of the light curve LightGraph draws, in PowerState order (ramp times in seconds, light
 * levels in percent; the defaults are the curve LightGraph starts with).
 */
public final class CibesDefaults {
    /** Title of the tabs that show the second event log of the controller. */
    public static final String secondaryLogTitle = "Secondary log";

    /** Contact type of a relay input or output: normally open, normally closed. */
    public static final List<String> relayOptions = Collections.unmodifiableList(Arrays.asList("NO", "NC"));

    /** Value formats of the light page, one per PowerState section (ACTIVE_RAMP to EMERGENCY). */
    public static final List<ParameterDescriptor> lightFormats = Collections.unmodifiableList(Arrays.asList(
            rampTime(), level(0), rampTime(), level(0), rampTime(), level(0), level(0)));

    /** The rows of the light page, in the same order as lightFormats. */
    public static final List<ParameterEditConfig> lightFields = Collections.unmodifiableList(Arrays.asList(
            ParameterEditConfigCompanion.numberField(PowerState.ACTIVE_RAMP.ordinal(), "Active ramp", "s", 1.0f, 0, null),
            ParameterEditConfigCompanion.numberField(PowerState.ACTIVE.ordinal(), "Active", "%", 1.0f, 0, null),
            ParameterEditConfigCompanion.numberField(PowerState.DOZE_RAMP.ordinal(), "Doze ramp", "s", 1.0f, 0, null),
            ParameterEditConfigCompanion.numberField(PowerState.DOZE.ordinal(), "Doze", "%", 1.0f, 0, null),
            ParameterEditConfigCompanion.numberField(PowerState.SLEEP_RAMP.ordinal(), "Sleep ramp", "s", 1.0f, 0, null),
            ParameterEditConfigCompanion.numberField(PowerState.SLEEP.ordinal(), "Sleep", "%", 1.0f, 0, null),
            ParameterEditConfigCompanion.numberField(PowerState.EMERGENCY.ordinal(), "Emergency", "%", 1.0f, 0, null)));

    /**
     * Private, so the class is never instantiated and is reached only through its static members.
     */
    private CibesDefaults() {
    }

    private static ParameterDescriptor rampTime() {
        // Ramp descriptor: the same as level() except for 60 in place of 100 and a fixed 2 where
        // level() passes defaultValue.
        return new ParameterDescriptor(ParameterType.UINT16, 0, 60, 2, null, null, null, null, null, null, null, 2032);
    }

    private static ParameterDescriptor level(int defaultValue) {
        // Light-level descriptor; every light section passes defaultValue 0, so all four level
        // sections get the same descriptor.
        return new ParameterDescriptor(ParameterType.UINT16, 0, 100, defaultValue, null, null, null, null, null, null, null, 2032);
    }
}
