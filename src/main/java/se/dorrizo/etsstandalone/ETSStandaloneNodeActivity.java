/*
 * Node screen for an ETS unit that adds a status presenter on top of the shared elevator node
 * screen. When the board is ready, a DeviceStatusPresenter is built for the session's 16-bit unit
 * number and stored as the controller. Notifications with status 0 are then sent to that
 * presenter. Resetting the file system depends on the user's role, and ETS functions are turned on
 * in the node control view.
 */
package se.dorrizo.etsstandalone;

import android.os.Bundle;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DeviceSession;
import unnamed.DeviceStatusPresenter;
import unnamed.ElevatorBaseActivity;
import unnamed.ElevatorSession;
import unnamed.Role;

public final class ETSStandaloneNodeActivity extends ElevatorBaseActivity {
    public ETSStandaloneNodeActivity() {
    }

    @Override 
    public void onBoardReady() {
        DeviceSession session = getSession();
        if (session != null) {
            // Masking with 0xFFFF keeps the low 16 bits as a non-negative int; an address of
            // -12288 gives 53248.
            int unitNo = session.sessionAddress & 0xFFFF;
            DeviceStatusPresenter privateSessionPresenter = new DeviceStatusPresenter(unitNo, getExtraDataView());
            // It is stored as the controller so that onNotify can find it later; until then, or if
            // there is no session, notifications are dropped.
            this.controller = privateSessionPresenter;
            refreshExtraDataVisibility();
        }
    }

    @Override 
    public boolean canResetFileSystem() {
        return AppUtils.getAuthState().hasRole(Role.elevator_ResetFileSystem);
    }

    @Override 
    public String getResetExplanation() {
        return "This action removes all settings stored on the board.\n\nBy extracting a configuration before resetting, one can apply selected settings again afterwards.";
    }

    @Override 
    public void onNotify(byte status, List data) {
        data.getClass();
        // Only status byte 0 is forwarded; the & 0xFF reads the byte as unsigned, so no negative
        // byte can match.
        if ((status & 0xFF) == 0) {
            DeviceStatusPresenter privateSessionPresenter = null;
            ElevatorSession currentController = this.controller;
            // instanceof is false for null as well, so a controller that is unset or of another
            // type leaves the presenter null.
            if (currentController instanceof DeviceStatusPresenter) {
                privateSessionPresenter = (DeviceStatusPresenter) currentController;
            }
            if (privateSessionPresenter != null) {
                privateSessionPresenter.onDataChanged(data, null);
            }
        }
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getNodeControlView().setEtsFuncAvailable(true);
    }

    @Override 
    public void onResume() {
        super.onResume();
        this.getNodeControlView().refreshItems();
    }
}
