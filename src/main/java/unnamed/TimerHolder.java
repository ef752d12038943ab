/*
 * Holds one timer reference in a mutable field that several pieces of code can read and clear.
 */
package unnamed;

/** The timeout timer of one serial-number exchange; null once the exchange is over. */
public final class TimerHolder {
    public Object timer;
}
