/*
 * UNKNOWN comes first, so it has ordinal 0 and stands for the state before either answer is known.
 */
package unnamed;

/** What answered the login: not known yet, an emergency phone (ETS) or a lift controller. */
public enum DeviceType {
    UNKNOWN,
    ETS,
    LIFT
}
