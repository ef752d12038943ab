/*
 * Four modes, with UNDEFINED for a list not yet given one.
 */
package unnamed;

/**
 * Which stored configuration packages a package list shows: none yet, the elevator's, the
 * emergency phone's (ETS) or both.
 */
public enum DisplayMode {
    UNDEFINED,
    ELEVATOR,
    ETS,
    ALL
}
