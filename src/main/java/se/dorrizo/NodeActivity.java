/*
 * Detail screen for one connected board. onBoardReady chooses a status controller from the board's
 * model name: the first AppConfig.deviceNames entry, CINK or CIIO. onDataReceived then passes
 * packets whose type matches that controller, together with extras carrying programming info and a
 * calibration flag. The remaining overrides decide whether battery and file-system resets are
 * offered and which warning text a reset shows.
 */
package se.dorrizo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ByteConverters;
import unnamed.Checks;
import unnamed.ConfigBlock;
import unnamed.DeviceSession;
import unnamed.ElevatorBaseActivity;
import unnamed.ElevatorSession;
import unnamed.IoStatusItemsUpdater;
import unnamed.LogInfo;
import unnamed.Owner;
import unnamed.Role;
import unnamed.SessionState;
import unnamed.StatusItemsUpdater;
import unnamed.StatusUpdater;

public final class NodeActivity extends ElevatorBaseActivity {
    /** A shaft I/O node's position in the shaft list: the argument of its status request. */
    public int nodeType;

    /**
     * Only packets whose type equals the current controller's code reach it; any other packet, or
     * a controller that is not a StatusUpdater, is dropped.
     */
    @Override
    public final void onDataReceived(byte type, List payload) {
        // Null check on the payload: getClass() throws NullPointerException if it is null.
        payload.getClass();
        ElevatorSession current = this.controller;
        StatusUpdater sess;
        if (current instanceof StatusUpdater) {
            sess = (StatusUpdater)current;
        } else {
            sess = null;
        }

        if (sess != null && type == sess.getCode()) {
            Map extras = new LinkedHashMap<>();
            // The master's programming info comes from the shared SessionState session named by
            // the first device name and is added for every matching type.
            DeviceSession master = SessionState.instance.findEntryByName((String) ByteConverters.firstOf(AppConfig.deviceNames));
            if (master != null) {
                ConfigBlock cb = master.configBlock;
                if (cb != null) {
                    extras.put("EXTRAS_MASTER_PROG_INFO_KEY", new Owner(cb));
                }
            }

            // The calibration flag is added only for CODE_B packets and only once
            // SessionState.adFactor is set; a null flag leaves the key out rather than storing
            // false.
            if (type == StatusItemsUpdater.CODE_B) {
                Boolean readyFlag = SessionState.adFactor;
                if (readyFlag != null) {
                    extras.put("EXTRAS_CALIBRAION_FILE_PRESENT_KEY", readyFlag);
                }
            }

            // The board's own programming info is added only for CODE_C packets.
            if (type == IoStatusItemsUpdater.CODE_C) {
                DeviceSession self = this.getSession();
                if (self != null) {
                    ConfigBlock cfgProg = self.configBlock;
                    if (cfgProg != null) {
                        extras.put("EXTRAS_SELF_PROG_INFO_KEY", new Owner(cfgProg));
                    }
                }
            }

            sess.updateStatus(payload, extras);
        }
    }

    @Override
    public final void onBoardReady() {
        DeviceSession s2 = this.getSession();
        if (s2 != null) {
            LogInfo info = s2.deviceInfo;
            if (info != null) {
                String name = info.model;
                if (name != null) {
                    // Upper-casing with Locale.ROOT keeps the comparison independent of the
                    // device's locale, for example Turkish dotted and dotless i.
                    String upperName = name.toUpperCase(Locale.ROOT);
                    if (upperName.equals(ByteConverters.firstOf(AppConfig.deviceNames))) {
                        // Both known main models use StatusItemsUpdater and differ only by the
                        // first argument, 0 or 1.
                        this.controller = new StatusItemsUpdater(0, null, this.getExtraDataView());
                        this.refreshExtraDataVisibility();
                        return;
                    }

                    if (upperName.equals("CINK")) {
                        this.controller = new StatusItemsUpdater(1, null, this.getExtraDataView());
                        this.refreshExtraDataVisibility();
                        return;
                    }

                    // Any other model leaves controller unchanged, so onDataReceived keeps
                    // whatever controller was there before.
                    if (upperName.equals("CIIO")) {
                        // The node's position in the shaft packet list becomes its request
                        // argument; indexOf returns -1 if the session is not in that list.
                        this.nodeType = SessionState.instance.getShaftPackets().indexOf(s2);
                        this.controller = new IoStatusItemsUpdater(this.nodeType, null, this.getExtraDataView());
                        this.refreshExtraDataVisibility();
                    }
                }
            }
        }

    }

    /**
     * True only when a session exists and reports isCinkModel; unlike the file-system reset, no
     * role is checked.
     */
    @Override
    public final boolean canResetBattery(){
        DeviceSession devSess = this.getSession();
        if (devSess != null) {
            if(devSess.isCinkModel()){
                return true;
            }else {
                return false;
            }
        }else{
            return false;

        }
    }

    /**
     * Allowed when the model is supported, or its node type is DP, or it is DO with subtype 1 or
     * 8, and in every case only if the auth state has the elevator_ResetFileSystem role.
     */
    @Override
    public final boolean canResetFileSystem(){
        DeviceSession sess = this.getSession();
        if (sess != null) {
            LogInfo info = sess.deviceInfo;
            String name;
            String code = null;
            String firstCode;
            if (info != null && (name = info.model) != null) {
                firstCode = AppUtils.nodeType(name);
            } else {
                firstCode = null;
            }
            boolean isDp = Checks.areEqual(firstCode, "DP");
            LogInfo info1 = sess.deviceInfo;
            if (info1 != null) {
                String name1 = info1.model;
                if (name1 != null) {
                    code = AppUtils.nodeType(name1);
                }
            }
            boolean isDo;
            if (Checks.areEqual(code, "DO")) {
                LogInfo info2 = sess.deviceInfo;
                // Masking with 0xff compares only the low 8 bits, so for example 0x108 matches 8.
                isDo = info2 != null && (info2.subtype & 0xff) == 1 || info2 != null && (info2.subtype & 0xff) == 8;
            } else {
                isDo = false;
            }
            if ((sess.isModelSupported() || isDp || isDo) && AppUtils.getAuthState().hasRole(Role.elevator_ResetFileSystem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The raw model is compared case-sensitively with the first device name; a match adds the
     * warning about shaft measurement and access tags.
     */
    @Override
    public final String getResetExplanation(){
        DeviceSession sess = this.getSession();
        LogInfo info;
        String name;
        if (sess != null && (info = sess.deviceInfo) != null) {
            name = info.model;
        } else {
            name = null;
        }
        List names = AppConfig.deviceNames;
        if (Checks.areEqual(name, ByteConverters.firstOf(AppConfig.deviceNames))) {
            return "This action removes all settings stored on the board (including shaft measurement and access tags).\n\nBy extracting a configuration before resetting, one can apply selected settings again afterwards.";
        }
        return "This action removes all settings stored on the board.";
    }

}
