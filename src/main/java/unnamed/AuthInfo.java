/*
 * Pairs a login state with a wait time held as a short, so the wait can be at most 32767 seconds.
 */
package unnamed;

/** The session's login state and, after a rejected code, the seconds to wait. */
public final class AuthInfo {
    public final AuthType type;
    public final short waitSeconds;

    public AuthInfo(AuthType type, short waitSeconds) {
        this.type = type;
        this.waitSeconds = waitSeconds;
    }
}
