/*
 * Lists eleven service menu entries; declaration order fixes each entry's ordinal.
 */
package unnamed;

public enum ServiceMenuItem {
    PARAMETER_SETUP,
    CIBES_LOCK_CONFIG,
    CIBES_TAG_CONFIG,
    CIBES_FREQUENCY_PARAMETER_CONFIG,
    CIBES_TEACH,
    ARITCO_FLOOR_DISPLAY,
    ARITCO_OIL_LEVEL,
    ARITCO_PRIME_OIL,
    ARITCO_SERVICE,
    ARITCO_LOCKS,
    ARITCO_RF_PAIR;

    ServiceMenuItem() {
    }
}
