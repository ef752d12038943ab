/*
 * Value object for a failed login's state and wait time, with a readable toString.
 */
package unnamed;

/** Why a login did not succeed; extra is the number of seconds to wait before the next try. */
public final class ConnectResult {
    public enum State {
        CODE_NEEDED,
        INCORRECT_CODE,
        TIMEOUT,
        FAILED
    }

    public final State state;
    public final byte extra;

    public ConnectResult(State state, byte extra) {
        this.state = state;
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Masking shows extra as unsigned: a byte of -1 prints as 255, so waits run from 0 to 255
        // seconds.
        return "ConnectResult(state=" + this.state + ", extra=" + (this.extra & 0xff) + ')';
    }
}
