package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import n9.i_2;

import sb.aq;
import sb.c_2;
import sb.g00;
import sb.gt;
import sb.k0_2;
import sb.lq;
import sb.mq;
import sb.mu;
import sb.qg;
import sb.t6_2;
import sb.u5_2;
import sb.v1_2;
import sb.w00;
import sb.w7_2;
import sb.x5_2;
import sb.x7_2;
import sb.y7_2;
import sb.z5_2;

import unnamed.b_2;

import y8.j_2;

public final class ElevatorFunctionalityView extends qg {
    public ElevatorFunctionalityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        i_2.f(context, "context");
    }

    /**
     * Decides whether CONFIGURATIONS and SETTINGS are enabled. A null elevator, or one without its
     * o field, always gives false.
     */
    public static final boolean x(u5_2 elevator) {
        w00 mode = b_2.d;
        switch (w7_2.$SwitchMap$sb$w00[mode.ordinal()]) {
            case 1: {
                if (elevator == null) {
                    return false;
                }
                g00 info = elevator.n;
                // CIBL elevators cannot be configured in this mode
                return info != null && !i_2.a(info.j, "CIBL") && elevator.o != null;
            }
            default:
                return elevator != null && elevator.o != null;
        }
    }

    @Override // sb.qg
    public List<v1_2> getFunctionality$app_cibesLlconDpsdRelease() {
        t6_2 session = aq.H;
        u5_2 elevator = session.r();
        k0_2 permissions = y8.i_2.t();
        c_2 accessLevel = permissions.a;
        ArrayList<v1_2> arrayList = new ArrayList<>();
        int ordinal = b_2.d.ordinal();
        lq connectionType = null;
        boolean actionsEnabled = false;
        boolean readLogEnabled;
        // Each branch sets READ LOG's state. It always needs a current elevator with p set, plus
        // extra conditions that vary by mode ordinal.
        switch (ordinal) {
            case 0: {
                u5_2 current = session.r();
                if (current == null || current.p == null) {
                    readLogEnabled = false;
                } else {
                    g00 info = current.n;
                    // For ordinal 0, a CIBL elevator qualifies by itself; any other type also
                    // needs a CINK entry from the session.
                    readLogEnabled = i_2.a(info != null ? info.j : null, "CIBL") || session.u("CINK") != null;
                }
                break;
            }
            case 1:
            case 3:
            case 4: {
                u5_2 current = session.r();
                readLogEnabled = current != null && current.p != null;
                break;
            }
            case 2: {
                u5_2 current = session.r();
                // Ordinal 2 always requires the CINK entry, whatever the elevator type.
                readLogEnabled = current != null && current.p != null && session.u("CINK") != null;
                break;
            }
            default:
                readLogEnabled = false;
                break;
        }
        x7_2 readLogAction = new x7_2(this, 0);
        // READ LOG is always listed, even when disabled, so it is always the first entry.
        arrayList.add(new v1_2("READ LOG", readLogEnabled, readLogAction));
        boolean configEnabled = x(elevator);
        y7_2 configAction = new y7_2(elevator, this, 0);
        arrayList.add(new v1_2("CONFIGURATIONS", configEnabled, configAction));
        // SETTINGS and NODE NODE LIST and NODE GRAPH are added only at AUTH level. NODE LIST is
        // always enabled, while the other two depend on the elevator.
        if (accessLevel == c_2.AUTH) {
            boolean settingsEnabled = x(elevator);
            x7_2 settingsAction = new x7_2(this, 1);
            arrayList.add(new v1_2("SETTINGS", settingsEnabled, settingsAction));
            x7_2 nodeListAction = new x7_2(this, 2);
            arrayList.add(new v1_2("NODE LIST", true, nodeListAction));
            g00 info;
            String type;
            boolean nodeGraphEnabled;
            // A missing elevator, info or type disables NODE GRAPH, just as a CIBL type does.
            if (elevator != null && (info = elevator.n) != null && (type = info.j) != null) {
                nodeGraphEnabled = !type.equals("CIBL");
            } else {
                nodeGraphEnabled = false;
            }
            x7_2 nodeGraphAction = new x7_2(this, 3);
            arrayList.add(new v1_2("NODE GRAPH", nodeGraphEnabled, nodeGraphAction));
        }
        if (permissions.a(gt.elevator_Logbook_View)) {
            boolean logbookEnabled;
            if (elevator != null) {
                z5_2 controller = elevator.p;
                if (controller != null) {
                    // Only the controller kind matching the first switch case enables LOGBOOK. Any
                    // other kind, or a missing controller, leaves it listed but disabled.
                    x5_2 controllerKind = controller.a().a;
                    switch (w7_2.$SwitchMap$sb$x5_2[controllerKind.ordinal()]) {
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
            y7_2 logbookAction = new y7_2(elevator, this, 1);
            arrayList.add(new v1_2("LOGBOOK", logbookEnabled, logbookAction));
        }
        if (accessLevel == c_2.AUTH) {
            u5_2 current = session.r();
            if (current != null) {
                g00 info = current.n;
                // ACTIONS needs AUTH level, an elevator type equal to the value derived from
                // b_2.a, and capability 41 in o.
                if (i_2.a(info != null ? info.j : null, j_2.K(b_2.a))) {
                    mu capabilities = current.o;
                    if (capabilities != null && capabilities.a(41, null)) {
                        actionsEnabled = true;
                    }
                }
            }
        }
        // ACTIONS is left out entirely rather than shown disabled. actionsEnabled also drives the
        // REMOTE USER rule below.
        if (actionsEnabled) {
            x7_2 actionsAction = new x7_2(this, 4);
            arrayList.add(new v1_2("ACTIONS", true, actionsAction));
        }
        Reference reference = session.u;
        // The connection is held by a Reference, so it may be gone. In that case connectionType
        // stays null and REMOTE USER is never added.
        if (reference != null) {
            mq connection = (mq) reference.get();
            if (connection != null) {
                connectionType = connection.getType();
            }
        }
        // Remote user is only offered over Bluetooth when actions are not available
        if (connectionType == lq.BT && !actionsEnabled) {
            x7_2 remoteUserAction = new x7_2(this, 5);
            arrayList.add(new v1_2("REMOTE USER", true, remoteUserAction));
        }
        return arrayList;
    }
}
