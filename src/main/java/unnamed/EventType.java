/*
 * Event kinds with the integer code each one reports through getValue: 0 for unknown and 1 for
 * session start.
 */
package unnamed;

public enum EventType implements IntValued {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    EventType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
