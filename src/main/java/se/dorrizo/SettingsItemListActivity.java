/*
 * Lists device settings built from the sessions held in SessionState and rebuilds that list when
 * session events arrive. onResume registers the activity as SessionState's callback, so events
 * reach it only after it resumes. buildItemList wraps each collected DeviceSession in a Session2
 * and turns the wrapped list into settings items with buildDeviceSettings. onEntryReady,
 * onDeviceFound and onValue refresh the list, and onValue closes the screen when no primary entry
 * is left; the other listener methods only null-check their arguments or do nothing.
 */
package se.dorrizo;
import unnamed.PacketUpdate;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DeviceStatus;
import unnamed.Packet;
import unnamed.StatusReport;
import unnamed.ConfigBlock;
import unnamed.LogInfo;
import unnamed.CommandResponse;
import unnamed.SessionState;
import unnamed.SystemOutStatus;
import unnamed.ElevatorConfigKt;
import unnamed.Session2;
import unnamed.DeviceSession;
import unnamed.EventListener;
import unnamed.SysInfo;
import unnamed.ItemListActivity;
import kotlin.collections.CollectionsKt;

public final class SettingsItemListActivity extends ItemListActivity implements EventListener {

    @Override
    public final void onResume() {
        super.onResume();
        // Registering on every resume makes this screen the receiver again after another screen,
        // such as ShaftMeasureActivity, has set itself as the callback.
        SessionState.INSTANCE.setCallback(this);
    }

    @Override
    public final ArrayList buildItemList() {
        List sessions = SessionState.INSTANCE.collectEntries();
        // The list is presized from the session count, with 10 as the fallback when the argument
        // is not a collection; no sessions gives an empty list to buildDeviceSettings.
        List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessions, 10));
        for (Object obj : sessions) {
            items.add(new Session2((DeviceSession) obj, null));
        }
        List defaults = AppConfig.defaults;
        return ElevatorConfigKt.buildDeviceSettings(items);
    }

    @Override
    public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
        // Calling getClass() on the argument throws NullPointerException for a null value; the
        // other callbacks use the same pattern as a non-null check.
        configBlock.getClass();
        // Only a session that is unlocked but not operational skips the refresh; operational false
        // and unlocked true returns, operational false and unlocked false refreshes, and any
        // operational session refreshes.
        if (!deviceSession.isOperational() && deviceSession.isUnlocked()) {
            return;
        }
        refreshItems();
    }

    @Override
    public final void onDeviceFound(DeviceSession deviceSession, LogInfo logInfo) {
        logInfo.getClass();
        refreshItems();
    }

    @Override
    public final void onCommandResponse(CommandResponse response) {
    }

    @Override
    public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
        deviceStatus.getClass();
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onValue(int i, short s) {
        // While a primary entry exists the list is rebuilt; once none is found the activity
        // finishes instead of showing stale settings.
        if (SessionState.INSTANCE.findPrimaryEntry() != null) {
            refreshItems();
            return;
        }
        finish();
    }

    @Override
    public final void onPacketReceived(byte b, List list, short s) {
        list.getClass();
    }

    @Override
    public final void onStatus(String str) {
    }

    @Override
    public final void onConnected(SystemOutStatus liftStatus) {
    }

    @Override
    public final void onDataReceived(byte b, List list) {
        list.getClass();
    }

    @Override
    public final void onNotify(byte b, List list) {
        list.getClass();
    }

    @Override
    public final void onMessage(List list) {
        list.getClass();
    }

    @Override
    public final void onResponse(DeviceSession deviceSession, SysInfo sysInfo) {
        sysInfo.getClass();
    }

    @Override
    public final void onPacketUpdate(PacketUpdate packet) {
    }
}
