/*
 * Gives screens bound to one lift node their node number, and fetches that node's session fresh on
 * each call instead of holding it.
 */
package unnamed;

import android.os.Bundle;

/**
 * Base of the screens that work on one node of the connected lift. The node's unit number comes
 * with the intent as "cpuUnitNo" (-1 when absent), and the node's session is looked up from it.
 */
public abstract class ActivityHost2 extends BaseSignalActivity {
    public int cpuUnitNo = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so anything the base class does while it is created already
        // sees the node number.
        this.cpuUnitNo = getIntent().getIntExtra("cpuUnitNo", -1);
        super.onCreate(savedInstanceState);
    }

    /** The session of this screen's node, or null when the lift no longer lists it. */
    public final DeviceSession getSession() {
        // The cast to short keeps only the low 16 bits of the number; the -1 default is passed on
        // as short -1.
        return SessionState.INSTANCE.findEntryByHandle((short) this.cpuUnitNo);
    }

    /** The same lookup under the name the install screen's buttons call it by. */
    public final DeviceSession currentSession() {
        return getSession();
    }

    /**
     * Turns the one-second refresh of the node's status on or off; each tick reaches
     * onTabSelected.
     */
    public final void setControllerActive(boolean active) {
        super.setPeriodicUpdates(active);
    }
}
