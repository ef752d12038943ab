/*
 * Declares a single callback that receives an EventRecord.
 */
package unnamed;

public interface Listener {
    void onEvent(EventRecord eventRecord);

}
