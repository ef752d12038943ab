/*
 * Timer task that sends one tag-report request to the primary session on each run. The replies are
 * handled in TagSignalRunnable, not here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * While the tags screen is open, asks the lift every 10 s (tagBroadcastTimer) to report the tags
 * presented to its readers: app command 69 with the code TAG_BROADCAST to the main node. The lift
 * answers each tag it reads in that time with a command 69 frame whose first byte is TAG_READ and
 * whose rest is the tag's two 32-bit codes, little-endian (TagSignalRunnable). The codes are this
 * app's own: the lift's tag commands are not given anywhere else in the app.
 */
public final class TagBroadcastTask extends TimerTask {
    public static final byte TAG_BROADCAST = 28;
    /**
     * TagSignalRunnable acts only on frames whose code equals this value.
     */
    public static final byte TAG_READ = 39;

    public final ElevatorTagFragment fragment;

    public TagBroadcastTask(ElevatorTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs on the timer's thread. With no primary session, this run sends nothing and the next
        // run tries again.
        DeviceSession main = SessionState.INSTANCE.findPrimaryEntry();
        if (main == null) {
            return;
        }
        // The payload is the single byte TAG_BROADCAST. The command itself is passed separately as
        // APP_COMMAND.
        ArrayList payload = new ArrayList();
        payload.add(new ByteValue(TAG_BROADCAST));
        main.sendPacket(BleSession.APP_COMMAND, payload);
    }
}
