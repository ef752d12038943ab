/*
 * Ties one node's status screen to the device session. requestStatus sends CODE_C with the node
 * position to the primary session. onDataChanged receives every record of that code, keeps only
 * this node's, and rebuilds the view's rows. Until a record arrives, the constructor shows the
 * heading alone.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.dorrizo.ElevatorStatusView;

/**
 * The status controller of a shaft I/O node's screen (NodeActivity): asks the main controller for
 * the node's status record (CODE_C with the node's shaft-list position) and shows its rows.
 */
public final class IoStatusItemsUpdater extends BasePresenter implements StatusUpdater {
    public static final byte CODE_C = ByteCodes.IO_STATUS;
    /** The node's position in the shaft list (SessionState.getShaftPackets()); a stored status view sets it from its record. */
    public int mode;

    public IoStatusItemsUpdater(int node, String title, ElevatorStatusView view) {
        super(view, title);
        this.mode = node;
        // The heading falls back to "INFO" when no title is given, both here and on every update.
        view.setStatusItems(IoStatusFormatter.buildIoRows(title == null ? "INFO" : title, null, null, null));
    }

    @Override
    public final void onDataChanged(List list, Map map) {
        // Records of other nodes come with the same code; only this node's are shown.
        if (list.size() != 17 || (((ByteValue) list.get(1)).value & 0xFF) != this.mode) {
            return;
        }
        // The program infos are passed on only when the map holds Owner values; anything else
        // becomes null.
        Object info = map != null ? ((LinkedHashMap) map).get("EXTRAS_MASTER_PROG_INFO_KEY") : null;
        Object own = map != null ? ((LinkedHashMap) map).get("EXTRAS_SELF_PROG_INFO_KEY") : null;
        String title = (String) this.title;
        ((ElevatorStatusView) this.view).setStatusItems(IoStatusFormatter.buildIoRows(title != null ? title : "INFO",
                new IoStatusValues(list), info instanceof Owner ? (Owner) info : null, own instanceof Owner ? (Owner) own : null));
    }

    @Override
    public final byte getCode() {
        return CODE_C;
    }

    @Override
    public final void requestStatus() {
        DeviceSession cpuState = SessionState.INSTANCE.findPrimaryEntry();
        // Without a primary session nothing is sent, and the view keeps its last rows.
        if (cpuState == null) return;
        cpuState.sendSetting(CODE_C, this.mode);
    }
}
