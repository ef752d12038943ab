/*
 * Declares a one-method callback; its implementer receives an event's sequence number and the log
 * that holds it.
 */
package unnamed;

/**
 * Listener of the log analysis view: an event to show, by its sequence number, in the main log
 * (mainLog true) or in the power unit's ("CINK") log.
 */
public interface FilterChangeListener {
    void onFilterChanged(int sequence, boolean mainLog);
}
