/*
 * The kinds of event an ActivityEntry can carry; the order of the constants fixes their ordinal
 * values.
 */
package unnamed;

/**
 * What an entry of a fleet lift's activity list (ActivityEntry) reports:
 * an attribute added, an attribute edited, the app connected, the event log read with the app,
 * the lift added.
 */
public enum ActivityKind {
    AttributeAdded,
    AttributeEdited,
    AppConnected,
    EventLogRead,
    LiftAdded
}
