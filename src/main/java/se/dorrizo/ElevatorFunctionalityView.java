/*
 * Builds the menu rows for the lift screen and decides for each one whether it appears and whether
 * it is enabled. The inputs are the product line, the session's primary device entry, the auth
 * state and roles, and the live transport. READ LOG and CONFIGURATIONS are always present.
 * SETTINGS, NODE LIST and NODE GRAPH appear only at AUTH level, LOGBOOK only with the logbook-view
 * role, ACTIONS only when its checks pass, and REMOTE USER only over Bluetooth without ACTIONS.
 * Every row action is built against the hosting ElevatorActivity, so this view must sit inside
 * that activity.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AuthState;
import unnamed.AuthState2;
import unnamed.CollectionUtils;
import unnamed.ConfigBlock;
import unnamed.DeviceSession;
import unnamed.ElevatorActionSwitchMap;
import unnamed.ElevatorActionTask;
import unnamed.FunctionalityViewBase;
import unnamed.ListItem;
import unnamed.LiftType;
import unnamed.LogInfo;
import unnamed.MenuItemAction;
import unnamed.ProductLine;
import unnamed.Role;
import unnamed.SessionState;
import unnamed.SysInfo;
import unnamed.TransportType;
import unnamed.Worker;

/**
 * Keeps no state between calls: each list is rebuilt from the shared SessionState.INSTANCE and
 * AppConfig, so repeated calls reflect the current connection.
 */
public final class ElevatorFunctionalityView extends FunctionalityViewBase {
    /** The lift screen this view is shown on; the menu actions open their screens from it. */
    private ElevatorActivity host() {
        // The cast throws ClassCastException if the context is not an ElevatorActivity itself, for
        // example a wrapper around it.
        return (ElevatorActivity) getContext();
    }

    public ElevatorFunctionalityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Decides whether CONFIGURATIONS and SETTINGS are enabled. A null elevator, or one without its
     * config block, always gives false.
     */
    public static final boolean x(DeviceSession elevator) {
        // Product line ordinal 0 adds two conditions to the config-block check: device info must
        // be present and its model must not be CIBL. For example, a CIBL model with a config block
        // gives false here but true under any other product line.
        ProductLine mode = AppConfig.productLine;
        switch (mode.ordinal()) {
            case 0: {
                if (elevator == null) {
                    return false;
                }
                LogInfo info = elevator.deviceInfo;
                // CIBL elevators cannot be configured in this mode
                return info != null && !Intrinsics.areEqual(info.model, "CIBL") && elevator.configBlock != null;
            }
            default:
                return elevator != null && elevator.configBlock != null;
        }
    }

    @Override
    public List<ListItem> getFunctionality$app_cibesLlconDpsdRelease() {
        // elevator is read once here and used for CONFIGURATIONS, SETTINGS, NODE GRAPH and
        // LOGBOOK, while READ LOG and ACTIONS query findPrimaryEntry again into their own locals.
        SessionState session = SessionState.INSTANCE;
        DeviceSession elevator = session.findPrimaryEntry();
        AuthState2 permissions = AppUtils.getAuthState();
        AuthState accessLevel = permissions.state;
        ArrayList<ListItem> arrayList = new ArrayList<>();
        int ordinal = AppConfig.productLine.ordinal();
        // connectionType stays null unless a live transport is found below, which keeps REMOTE
        // USER out of the list.
        TransportType connectionType = null;
        // Only the AUTH block further down can set this flag, and the same flag also suppresses
        // REMOTE USER.
        boolean actionsEnabled = false;
        boolean readLogEnabled;
        // Every explicit product line needs a primary entry with customData for READ LOG, and
        // ordinals 0 and 2 add extra conditions; unknown ordinals disable it.
        switch (ordinal) {
            case 0: {
                DeviceSession current = session.findPrimaryEntry();
                if (current == null || current.customData == null) {
                    readLogEnabled = false;
                } else {
                    LogInfo info = current.deviceInfo;
                    // Example: with customData present, a CIBL model gives true without a CINK
                    // entry, while any other model, or a missing model, gives true only if an
                    // entry named CINK exists.
                    readLogEnabled = Intrinsics.areEqual(info != null ? info.model : null, "CIBL") || session.findEntryByName("CINK") != null;
                }
                break;
            }
            case 1:
            case 3:
            case 4: {
                DeviceSession current = session.findPrimaryEntry();
                readLogEnabled = current != null && current.customData != null;
                break;
            }
            case 2: {
                DeviceSession current = session.findPrimaryEntry();
                readLogEnabled = current != null && current.customData != null && session.findEntryByName("CINK") != null;
                break;
            }
            default:
                readLogEnabled = false;
                break;
        }
        // The row is added even when disabled, so the list never holds fewer than two rows.
        MenuItemAction readLogAction = new MenuItemAction(host(), 0);
        arrayList.add(new ListItem("READ LOG", readLogEnabled, readLogAction));
        boolean configEnabled = x(elevator);
        // The task receives the elevator captured at the start, which may be null; in that case x
        // returns false and the row is disabled.
        ElevatorActionTask configAction = new ElevatorActionTask(elevator, host(), 0);
        arrayList.add(new ListItem("CONFIGURATIONS", configEnabled, configAction));
        // Below AUTH level these rows are left out entirely rather than shown disabled.
        if (accessLevel == AuthState.AUTH) {
            // SETTINGS uses the same gate as CONFIGURATIONS, so for one elevator the two rows are
            // enabled or disabled together.
            boolean settingsEnabled = x(elevator);
            MenuItemAction settingsAction = new MenuItemAction(host(), 1);
            arrayList.add(new ListItem("SETTINGS", settingsEnabled, settingsAction));
            MenuItemAction nodeListAction = new MenuItemAction(host(), 2);
            arrayList.add(new ListItem("NODE LIST", true, nodeListAction));
            LogInfo info;
            String type;
            boolean nodeGraphEnabled;
            // NODE GRAPH is enabled for any known model other than CIBL; a missing elevator,
            // device info or model disables it, unlike NODE LIST, which is always enabled.
            if (elevator != null && (info = elevator.deviceInfo) != null && (type = info.model) != null) {
                nodeGraphEnabled = !type.equals("CIBL");
            } else {
                nodeGraphEnabled = false;
            }
            MenuItemAction nodeGraphAction = new MenuItemAction(host(), 3);
            arrayList.add(new ListItem("NODE GRAPH", nodeGraphEnabled, nodeGraphAction));
        }
        // LOGBOOK depends on the role alone, not on AUTH level; it is enabled only when the
        // controller type maps to 1 in ElevatorActionSwitchMap.targetTypes.
        if (permissions.hasRole(Role.elevator_Logbook_View)) {
            boolean logbookEnabled;
            if (elevator != null) {
                SysInfo controller = elevator.customData;
                if (controller != null) {
                    // getInfo() and its type are dereferenced without null checks, so both must be
                    // non-null whenever customData is set.
                    LiftType controllerKind = controller.getInfo().type;
                    switch (ElevatorActionSwitchMap.targetTypes[controllerKind.ordinal()]) {
                        case 1:
                            logbookEnabled = true;
                            break;
                        default:
                            logbookEnabled = false;
                            break;
                    }
                } else {
                    logbookEnabled = false;
                }
            } else {
                logbookEnabled = false;
            }
            ElevatorActionTask logbookAction = new ElevatorActionTask(elevator, host(), 1);
            arrayList.add(new ListItem("LOGBOOK", logbookEnabled, logbookAction));
        }
        // This block only sets the flag; the row is added afterwards so that the REMOTE USER check
        // can read the same flag.
        if (accessLevel == AuthState.AUTH) {
            DeviceSession current = session.findPrimaryEntry();
            if (current != null) {
                LogInfo info = current.deviceInfo;
                // ACTIONS needs AUTH level, an elevator type equal to the main device name, and
                // capability 41 in the config block.
                if (Intrinsics.areEqual(info != null ? info.model : null, CollectionUtils.asString(AppConfig.deviceNames))) {
                    ConfigBlock capabilities = current.configBlock;
                    if (capabilities != null && ConfigBlock.supports(capabilities, 41)) {
                        actionsEnabled = true;
                    }
                }
            }
        }
        if (actionsEnabled) {
            MenuItemAction actionsAction = new MenuItemAction(host(), 4);
            arrayList.add(new ListItem("ACTIONS", true, actionsAction));
        }
        // The transport is held through a Reference; a null reference, or one that get() reports
        // as cleared, leaves connectionType null.
        Reference reference = session.transportRef;
        if (reference != null) {
            Worker connection = (Worker) reference.get();
            if (connection != null) {
                connectionType = connection.getType();
            }
        }
        // Remote user is only offered over Bluetooth when actions are not available
        if (connectionType == TransportType.BT && !actionsEnabled) {
            MenuItemAction remoteUserAction = new MenuItemAction(host(), 5);
            arrayList.add(new ListItem("REMOTE USER", true, remoteUserAction));
        }
        // Rows keep their insertion order: READ LOG, CONFIGURATIONS, AUTH rows, LOGBOOK, ACTIONS,
        // REMOTE USER.
        return arrayList;
    }
}
