/*
 * Each group owns a java.util.Timer started in its constructor, so polling begins as soon as the
 * group exists and runs on the timer's thread, not the main thread. Nodes join through add, which
 * keeps count equal to the list size. pollStatus copies the list into an array before sending, so
 * a node added during a poll is first asked on the next tick. All frames go out through the shared
 * SessionState, tagged with the group id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A group of nodes ("main", "cabin", "shaft", "roof"); its id is the group byte of their frames.
 * The group's timer polls every node's status (command 7) once a second.
 */
public final class DeviceGroup {
    public final int id;
    public final String name;
    /** 6 once a node of the group has reported its info. */
    public int state;
    /** The nodes (DeviceSession). */
    public final ArrayList entries = new ArrayList<>();
    /** Markers (BaseMarker) holding a slot for this group. */
    public final ArrayList markers = new ArrayList<>();
    /** The number of nodes. */
    public int count;
    public final Timer timer = new Timer();

    public DeviceGroup(int id, String name) {
        this.id = id;
        this.name = name;
        final DeviceGroup group = this;
        // The first run comes after one interval, then it repeats once per interval.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                group.pollStatus();
            }
        }, BleSession.POLL_INTERVAL_MS, BleSession.POLL_INTERVAL_MS);
    }

    public void add(DeviceSession session) {
        this.entries.add(session);
        this.count = this.entries.size();
    }

    /** Asks every node of the group for its status, unless the link is busy (RateWindow). */
    public void pollStatus() {
        // When the rate window is over its limit the whole tick is skipped, not deferred. The next
        // attempt comes one interval later.
        if (RateWindow.isOverLimit()) {
            return;
        }
        Object[] sessions = this.entries.toArray();
        for (Object session : sessions) {
            send((byte) 7, new ArrayList<>(), ((DeviceSession) session).sessionAddress);
        }
    }

    /** Sends a frame with this group's id to the node at address. */
    public void send(byte command, List payload, short address) {
        SessionState.INSTANCE.sendPacket((byte) this.id, command, payload, address);
    }

    /** The nodes listed in parent's directory. */
    public List childrenOf(DeviceSession parent) {
        ArrayList children = new ArrayList<>();
        for (Object entry : this.entries) {
            DeviceSession session = (DeviceSession) entry;
            // The parent itself is left out even if its parentAddress equals its own address. A
            // parent with no children gives an empty list.
            if (session != parent && session.parentAddress == parent.sessionAddress) {
                children.add(session);
            }
        }
        return children;
    }
}
