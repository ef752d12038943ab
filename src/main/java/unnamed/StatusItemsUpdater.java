/*
 * Presenter that fills an ElevatorStatusView with status rows in one of two layouts chosen by
 * variant. Variant 0 uses MainStatusFormatter with a SegmentList; other values use
 * CinkStatusFormatter with a CiLowInfo. The constructor shows placeholder rows at once, and
 * onDataChanged rebuilds them when a list of acceptable length arrives. requestStatus asks the
 * primary DeviceSession to send the variant's code, which getCode also reports. A null title falls
 * back to INFO.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.dorrizo.ElevatorStatusView;

public final class StatusItemsUpdater
extends BasePresenter
implements StatusUpdater {
    public static final byte CODE_A = -124;
    public static final byte CODE_B = -125;
    public final int variant;

    public StatusItemsUpdater(int n, String string2, ElevatorStatusView elevatorStatusView) {
        super(elevatorStatusView, string2);
        this.variant = n;
        // Rows are built with null data so the view has content before any status arrives.
        switch (n) {
            case 1: {
                elevatorStatusView.setStatusItems(CinkStatusFormatter.buildRows(string2 == null ? "INFO" : string2, null, null, null));
                return;
            }
            default: {
                elevatorStatusView.setStatusItems(MainStatusFormatter.buildRows(string2 == null ? "INFO" : string2, null, null));
                return;
            }
        }
    }

    @Override
    public final void onDataChanged(List list, Map map) {
        switch (this.variant) {
            case 0: {
                // Lists of any other length are ignored and the current rows stay. The map may be
                // null; otherwise it is cast to LinkedHashMap before lookup, and a missing or
                // wrongly typed owner entry becomes null.
                if (list.size() == 20 || list.size() == 26) {
                    Object info = map != null ? ((LinkedHashMap) map).get("EXTRAS_MASTER_PROG_INFO_KEY") : null;
                    Owner owner = info instanceof Owner ? (Owner) info : null;
                    SegmentList statusList = new SegmentList(list);
                    ElevatorStatusView view = (ElevatorStatusView) this.view;
                    String title = (String) this.title;
                    view.setStatusItems(MainStatusFormatter.buildRows(title != null ? title : "INFO", statusList, owner));
                }
                return;
            }
            default: {
                // This layout accepts any list of 22 or more entries and also reads an optional
                // calibration-file flag; a non-Boolean value becomes null.
                if (list.size() >= 22) {
                    Object info = map != null ? ((LinkedHashMap) map).get("EXTRAS_MASTER_PROG_INFO_KEY") : null;
                    Owner owner = info instanceof Owner ? (Owner) info : null;
                    Object present = map != null ? ((LinkedHashMap) map).get("EXTRAS_CALIBRAION_FILE_PRESENT_KEY") : null;
                    Boolean calibrationFilePresent = present instanceof Boolean ? (Boolean) present : null;
                    CiLowInfo ciLowInfo = new CiLowInfo(list);
                    ElevatorStatusView view = (ElevatorStatusView) this.view;
                    String title = (String) this.title;
                    view.setStatusItems(CinkStatusFormatter.buildRows(title != null ? title : "INFO", ciLowInfo, owner, calibrationFilePresent));
                }
                return;
            }
        }
    }

    @Override
    public final byte getCode() {
        int n = this.variant;
        // Variant 0 answers -124 and every other variant -125, matching CODE_A, CODE_B and the
        // bytes requestStatus sends.
        if (n == 0) return -124;
        return -125;
    }

    @Override
    public final void requestStatus() {
        switch (this.variant) {
            case 0: {
                DeviceSession cpuState = SessionState.INSTANCE.findPrimaryEntry();
                // With no primary session, nothing is sent and the request is dropped without
                // notice.
                if (cpuState == null) return;
                cpuState.sendSetting((byte)-124, 0);
                return;
            }
            default: {
                DeviceSession cpuState = SessionState.INSTANCE.findPrimaryEntry();
                if (cpuState == null) return;
                cpuState.sendSetting((byte)-125, 0);
                return;
            }
        }
    }
}
