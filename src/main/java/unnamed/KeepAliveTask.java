/*
 * Runs on the Timer's thread each time it fires: it looks up the primary session and sends it
 * command 7 with an empty list. When no primary session exists, that tick does nothing and nothing
 * is retried.
 */
package unnamed;

import java.util.Collections;
import java.util.TimerTask;

/**
 * The remote-bridge slave's keep-alive: RemoteDeviceSlaveActivity re-arms it on every chunk from
 * the relay, so it only fires while the master sends nothing (every 2.5 s). It then asks the main
 * node for its status (command 7, empty payload) so the lift link does not fall idle; the answer
 * goes to the master like any other frame. kind tells the timers apart (3 = bridge keep-alive).
 */
public final class KeepAliveTask extends TimerTask {
    public final int kind;

    public KeepAliveTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        DeviceSession main = SessionState.INSTANCE.findPrimaryEntry();
        if (main != null) {
            main.sendPacket((byte) 7, Collections.emptyList());
        }
    }
}
