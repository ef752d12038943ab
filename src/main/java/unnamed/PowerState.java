package unnamed;

/**
 * The light-level sections of LightGraph. The ordinal indexes the graph's seven values and their
 * settings: each ramp (the time to go to a state) comes just before its level; NONE selects nothing.
 */
public enum PowerState {
    ACTIVE_RAMP,
    ACTIVE,
    DOZE_RAMP,
    DOZE,
    SLEEP_RAMP,
    SLEEP,
    EMERGENCY,
    NONE
}
