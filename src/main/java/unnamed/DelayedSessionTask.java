/*
 * The session state is checked when the task runs, not when it is posted. A bridge that dropped in
 * between therefore makes the task do nothing, and so does any kind other than 1.
 */
package unnamed;

/** Kind 1: the bridge is up and the session was reset; log in to the controller through it. */
public final class DelayedSessionTask implements Runnable {
    public final RemoteDeviceSession session;
    public final int kind;

    public DelayedSessionTask(RemoteDeviceSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1 && this.session.state == BridgeState.BRIDGE) {
            SessionState.INSTANCE.initSession();
        }
    }
}
