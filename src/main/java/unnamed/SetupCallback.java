/*
 * Works as two chained read callbacks on a LockSetupFragment. Kind 0 takes the door and floor
 * files, rebuilds or clears the fragment's floor plan, and then starts the lock table read with a
 * kind 1 instance. Kind 1 loads whichever tables came back large enough, refreshes both, and draws
 * only while the fragment still has a view.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reads of the locks screen: kind 0 gets the cabin door and floor files (menuEntries) and
 * decodes the floor plan from them (only when the floor table is active, as the tags screen does),
 * then reads the two lock tables; kind 1 gets the lock tables' bytes (normal mode, key-locked
 * mode) and shows them.
 */
public final class SetupCallback implements Function1 {
    public final LockSetupFragment fragment;
    public final int kind;

    public SetupCallback(LockSetupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        LockSetupFragment fragment = this.fragment;
        List rows = (List) obj;
        if (this.kind == 0) {
            // Cleared first, so a missing file, a short file or an inactive table leaves no plan
            // from an earlier read.
            fragment.elevatorSetup = null;
            rowResult doorRow = rows != null ? (rowResult) ByteConverters.getOrNull(0, rows) : null;
            rowResult setupRow = rows != null ? (rowResult) ByteConverters.getOrNull(1, rows) : null;
            List doorData = doorRow != null ? doorRow.data : null;
            List setupData = setupRow != null ? setupRow.data : null;
            // Needs at least 34 door bytes and 101 setup bytes, so that index 100 exists. That
            // byte, read unsigned, must equal 1.
            if (doorData != null && doorData.size() >= 34 && setupData != null && setupData.size() >= 101
                    && (((ByteValue) setupData.get(100)).value & 255) == 1) {
                Pair2 plan = new FloorTable(setupData).createFloorPlan(new DoorMap(doorData));
                fragment.elevatorSetup = (List) plan.first;
                fragment.displayMode = (ElevatorMode) plan.second;
            }
            fragment.readTagData(new SetupCallback(fragment, 1));
            return Unit.INSTANCE;
        }
        List start = rows != null ? (List) ByteConverters.getOrNull(0, rows) : null;
        List end = rows != null ? (List) ByteConverters.getOrNull(1, rows) : null;
        // A table shorter than 34 bytes is not loaded, and the previous values stay in place.
        if (start != null && start.size() >= 34) {
            fragment.startLocks.load(start);
        }
        if (end != null && end.size() >= 34) {
            fragment.endLocks.load(end);
        }
        fragment.startLocks.refreshValues();
        fragment.endLocks.refreshValues();
        // Both tables are loaded and refreshed even when the view is gone. Only the drawing and
        // the error message are skipped.
        if (fragment.getView() == null) {
            return Unit.INSTANCE;
        }
        fragment.showLocks();
        if (start == null || start.size() < 34 || end == null || end.size() < 34) {
            fragment.showError("The lock tables could not be read.");
        }
        return Unit.INSTANCE;
    }
}
