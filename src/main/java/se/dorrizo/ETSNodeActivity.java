/*
 * Configures the node screen for this elevator node type and feeds its status display. onCreate
 * fills the functionality list and enables control actions according to SessionState's paused
 * flag. readNext installs a DeviceStatusPresenter as the controller, and onNotify passes type-0
 * notifications to it. The reset action depends on the same flag plus a role.
 */
package se.dorrizo;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DeviceSession;
import unnamed.DeviceStatusPresenter;
import unnamed.ElevatorControlLayout;
import unnamed.ElevatorSession;
import unnamed.ListItem;
import unnamed.ItemCallback;
import unnamed.NodeActivity;
import unnamed.Role;
import unnamed.SessionState;

public final class ETSNodeActivity extends NodeActivity {
    public static final int NO_OPTIONS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunctionalityListView functionalityView = this.functionalityView;
        ArrayList<ListItem> list = new ArrayList<>();
        if(AppUtils.isAuthenticated()) {
            // SETTINGS appears only for an authenticated user, while CONFIGURATIONS is always
            // added; the two ItemCallbacks differ only in their second argument.
            list.add(new ListItem("SETTINGS", true, new ItemCallback(this, 0)));
        }
        list.add(new ListItem("CONFIGURATIONS", true, new ItemCallback(this, 1)));
        functionalityView.setFunctionality(list);

        ElevatorControlLayout control = (NodeControlView)findViewById(R.id.node_control_view);
        control.setEtsFuncAvailable(true);
        // The three application actions are offered only while the session is not paused.
        boolean busy = !SessionState.instance.paused;
        control.setApplicationStartStopAvailable(busy);
        control.setApplicationRestartAvailable(busy);
        control.setProgramApplicationAvailable(busy);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getNodeControl().refreshItems();
    }

    @Override // NodeActivity
    public final boolean isResetAvailable() {
        boolean busy = !SessionState.instance.paused;
        return busy && AppUtils.getAuthState().hasRole(Role.elevator_ResetFileSystem);
    }

    @Override // NodeActivity
    public final String getResetDescription() {
        return
            "This action removes all settings stored on the board.\n\n"+
            "By extracting a configuration before resetting, one can apply selected settings again afterwards.";
    }

    @Override // NodeActivity
    public final void onNotify(byte b, List value) {
        // Only notifications with type byte 0 are handled. Other types are ignored, and so is any
        // controller that is not a DeviceStatusPresenter.
        if((b&0xFF) == 0) {
            ElevatorSession session = this.controller;
            Object obj;
            if(session instanceof DeviceStatusPresenter) {
                obj = session;
            }
            else {
                obj = null;
            }
            DeviceStatusPresenter presenter = (DeviceStatusPresenter)obj;
            if(presenter != null) {
                presenter.onDataChanged(value, null);
            }
        }
    }

    @Override // NodeActivity
    public final void readNext() {
        DeviceSession session = getSession();
        if(session != null) {
            short address = (short)(session.sessionAddress & 0xFFFF);
            ElevatorStatusView slot = getExtraDataView();
            // the presenter takes the address as an unsigned value
            this.controller = new DeviceStatusPresenter(address & 0xFFFF, slot);
            // Without a session, the controller is not replaced and applyNext is not called.
            applyNext();
        }
    }
}
