/*
 * Shows a list of elevator control actions built from a set of availability flags and the selected
 * CPU unit. Each flag setter stores its value and calls refreshItems, which rebuilds the grouped
 * sections, flattens them with first/last markers and passes the list to the adapter. The running
 * state skips the rebuild and goes straight to the adapter. The CPU unit number is resolved to a
 * session entry through the SessionState singleton. The concrete instance must be a
 * NodeControlView, because the constructor casts itself to one.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.dorrizo.NodeControlView;

public abstract class ElevatorControlLayout extends ConstraintLayout {
    public final ControlItemAdapter adapter;
    public boolean applicationRestartAvailable;
    public boolean applicationStartStopAvailable;
    public boolean cpuIsRunning;
    public int cpuUnitNo;
    public WeakReference<Object> listenerRef;
    public boolean programApplicationAvailable;
    public boolean resetBatteryTestAvailable;
    public String resetFileSystemExplanation;
    public boolean resetFileSystemAvailable;
    public boolean etsFuncAvailable;

    public ElevatorControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays -1 until a unit is set. The three application flags start as true and the other
        // flags as false.
        cpuUnitNo = -1;
        applicationStartStopAvailable = true;
        applicationRestartAvailable = true;
        programApplicationAvailable = true;
        // Both callbacks cast this view to NodeControlView, so a subclass that is not one fails
        // here with ClassCastException.
        CheckedChangeRouter onChangeCallback = new CheckedChangeRouter((NodeControlView) this, 1);
        // The layout is inflated with attachToRoot set to true before findViewById runs, so the
        // RecyclerView lookup finds the inflated child.
        Object systemService = context.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(2131493156, this, true);
        // The adapter must exist before the refreshItems call at the end of the constructor, which
        // writes its items.
        adapter = new ControlItemAdapter(new DispatchCallbackApp(18, context, (NodeControlView) this), onChangeCallback);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131296689);
        recyclerView.setHasFixedSize(true);
        // The vertical LinearLayoutManager takes the RecyclerView's own context, and every row
        // comes from refreshItems.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        refreshItems();
    }

    public final boolean getApplicationRestartAvailable() {
        return this.applicationRestartAvailable;
    }

    public final boolean getApplicationStartStopAvailable() {
        return this.applicationStartStopAvailable;
    }

    public final boolean getCpuIsRunning() {
        return this.cpuIsRunning;
    }

    public final int getCpuUnitNo() {
        return this.cpuUnitNo;
    }

    public final boolean getEtsFuncAvailable() {
        return this.etsFuncAvailable;
    }

    public final WeakReference<Object> getListener() {
        return this.listenerRef;
    }

    public final boolean getProgramApplicationAvailable() {
        return this.programApplicationAvailable;
    }

    public final boolean getResetBatteryTestAvailable() {
        return this.resetBatteryTestAvailable;
    }

    public final boolean getResetFileSystemAvailable() {
        return this.resetFileSystemAvailable;
    }

    public final String getResetFileSystemExplanation() {
        return this.resetFileSystemExplanation;
    }

    public final void setApplicationRestartAvailable(boolean value) {
        this.applicationRestartAvailable = value;
        refreshItems();
    }

    public final void setApplicationStartStopAvailable(boolean value) {
        this.applicationStartStopAvailable = value;
        refreshItems();
    }

    public final void setCpuIsRunning(boolean value) {
        this.cpuIsRunning = value;
        // Only the adapter's running flag is updated and refreshed; the item list is not rebuilt.
        ControlItemAdapter adapter = this.adapter;
        adapter.cpuIsRunning = value;
        adapter.refresh();
    }

    public final void setCpuUnitNo(int value) {
        this.cpuUnitNo = value;
        // The number is narrowed to short, so e.g. 65537 looks up handle 1. If no entry matches,
        // the previous running state stays. This setter does not call refreshItems, so the call
        // item that depends on the unit's configuration changes only on the next rebuild.
        DeviceSession entry = SessionState.INSTANCE.findEntryByHandle((short) value);
        if (entry != null) {
            setCpuIsRunning(entry.isBusy());
        }
    }

    public final void setEtsFuncAvailable(boolean value) {
        this.etsFuncAvailable = value;
        refreshItems();
    }

    public final void setListener(WeakReference<Object> value) {
        // Only stores the reference; no rebuild follows.
        this.listenerRef = value;
    }

    public final void setProgramApplicationAvailable(boolean value) {
        this.programApplicationAvailable = value;
        refreshItems();
    }

    public final void setResetBatteryTestAvailable(boolean value) {
        this.resetBatteryTestAvailable = value;
        refreshItems();
    }

    public final void setResetFileSystemAvailable(boolean value) {
        this.resetFileSystemAvailable = value;
        refreshItems();
    }

    public final void setResetFileSystemExplanation(String value) {
        this.resetFileSystemExplanation = value;
        refreshItems();
    }

    public final DeviceSession getCpuUnit() {
        // Null when no session entry matches; the same short narrowing as in setCpuUnitNo applies.
        return SessionState.INSTANCE.findEntryByHandle((short) this.cpuUnitNo);
    }

    public final void refreshItems() {
        // Each element of sections is a list of ControlItem forming one visual group. Every group
        // added is non-empty, which the flattening loop relies on to find a last index.
        List sections = new ArrayList();
        ArrayList applicationItems = new ArrayList();
        // The application group collects up to four optional items in a fixed order: start/stop
        // switch, restart, reset file system, reset battery test.
        if (this.applicationStartStopAvailable) {
            ControlItemType switchType = ControlItemType.SWITCH;
            ControlCommand runningAction = ControlCommand.RUNNING;
            applicationItems.add(new ControlItem(switchType, runningAction, "Application started", null, 56));
        }
        boolean restartAvailable = this.applicationRestartAvailable;
        ControlItemType actionType = ControlItemType.ACTION;
        if (restartAvailable) {
            ControlCommand restartAction = ControlCommand.RESTART;
            applicationItems.add(new ControlItem(actionType, restartAction, "RESTART APPLICATION", null, 56));
        }
        boolean resetFileSystem = this.resetFileSystemAvailable;
        if (resetFileSystem) {
            String explanation = this.resetFileSystemExplanation;
            ControlCommand resetFileSystemAction = ControlCommand.RESET_FILE_SYSTEM;
            // Only this item carries the explanation text, and it passes 48 where the other items
            // pass 56.
            applicationItems.add(new ControlItem(actionType, resetFileSystemAction, "RESET FILE SYSTEM", explanation, 48));
        }
        boolean resetBatteryTest = this.resetBatteryTestAvailable;
        if (resetBatteryTest) {
            ControlCommand resetBatteryTestAction = ControlCommand.CILOW_RESET_BATTERY_TEST;
            applicationItems.add(new ControlItem(actionType, resetBatteryTestAction, "RESET BATTERY TEST", null, 56));
        }
        // An empty application group is left out entirely rather than added as an empty section.
        if (!applicationItems.isEmpty()) {
            sections.add(applicationItems);
        }
        // ETS support adds two groups: a fixed pair of alarm and modem actions, then a call group
        // of three or four items.
        if (this.etsFuncAvailable) {
            ControlCommand resetAlarmAction = ControlCommand.ETS_RESET_ALARM;
            ControlCommand restartModemAction = ControlCommand.ETS_RESTART_MODEM;
            sections.add(CollectionUtils.listOf(new ControlItem[]{
                    new ControlItem(actionType, resetAlarmAction, "RESET ALARM", null, 56),
                    new ControlItem(actionType, restartModemAction, "RESTART MODEM", null, 56)
            }));
            ArrayList callItems = new ArrayList();
            DeviceSession cpuUnit = getCpuUnit();
            if (cpuUnit != null) {
                // A missing unit or config block just leaves out the alarm call item. The mask
                // keeps only the low eight bits of minor, so e.g. 333 compares as 77 and passes.
                ConfigBlock configBlock = cpuUnit.configBlock;
                // the alarm call trigger needs configuration version 77 or later
                if (configBlock != null && (configBlock.minor & 255) >= 77) {
                    ControlCommand triggerAlarmCallAction = ControlCommand.ETS_TRIG_ALARM_CALL;
                    callItems.add(new ControlItem(actionType, triggerAlarmCallAction, "TRIGGER ALARM CALL", null, 56));
                }
            }
            // These three call actions are always added, after the optional alarm call trigger.
            ControlCommand triggerAutoTestCallAction = ControlCommand.ETS_TRIG_AUTO_TEST_CALL;
            ControlCommand placeCallAction = ControlCommand.ETS_PLACE_CALL;
            ControlCommand endCallAction = ControlCommand.ETS_END_CALL;
            callItems.addAll((Collection) CollectionUtils.listOf(new ControlItem[]{
                    new ControlItem(actionType, triggerAutoTestCallAction, "TRIGGER AUTO-TEST CALL", null, 56),
                    new ControlItem(actionType, placeCallAction, "MAKE CALL", null, 56),
                    new ControlItem(actionType, endCallAction, "END ONGOING CALL", null, 56)
            }));
            sections.add(callItems);
        }
        if (this.programApplicationAvailable) {
            // Installation needs both the flag and the elevator_ProgramNode role in the current
            // auth state, and it forms its own one-item group.
            if (AppUtils.getAuthState().hasRole(Role.elevator_ProgramNode)) {
                ControlItemType disclosureType = ControlItemType.DISCLOSURE;
                ControlCommand programAction = ControlCommand.PROGRAM;
                sections.add(ListUtils.listOf(new ControlItem(disclosureType, programAction, "INSTALL APPLICATION", null, 56)));
            }
        }

        // flatten the sections, marking the first and last item of each
        List items = new ArrayList();
        int sectionCount = sections.size();
        for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
            List sectionItems = (List) sections.get(sectionIndex);
            // lastIndex is the group size minus one, so a one-item group marks its item as both
            // first and last. E.g. with default flags and the role held, "Application started" is
            // first, "RESTART APPLICATION" is last, and "INSTALL APPLICATION" is both.
            int lastIndex = CollectionUtils.indices((Collection) sectionItems).getLast();
            int index = 0;
            for (Object item : sectionItems) {
                ControlItem controlItem = (ControlItem) item;
                // The markers are written onto the item objects themselves before they are
                // appended in group order.
                controlItem.isFirst = index == 0;
                controlItem.isLast = index == lastIndex;
                items.add(item);
                index++;
            }
        }
        ControlItemAdapter adapter = this.adapter;
        // The adapter's list is replaced as a whole and then refreshed.
        adapter.items = items;
        adapter.refresh();
    }
}
