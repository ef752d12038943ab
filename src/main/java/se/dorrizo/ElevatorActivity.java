/*
 * Drives the elevator detail screen. While the screen is resumed it acts as the SessionState event
 * listener. Most device events either mark the lift status model busy and redraw its status rows,
 * or rebuild the messages, metadata and functionality views. The functionality menu is rebuilt
 * from scratch each time from the primary device session, the product line, the login state, the
 * user's roles and the transport type. Tab changes drive a polling pass that gathers per-node
 * status data, shows it as heading and error rows, and asks the primary node for the status entry
 * that sorts first once it is older than a limit based on the entry count.
 */
package se.dorrizo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.AppContext;
import unnamed.AuthState;
import unnamed.AuthState2;
import unnamed.BaseSignalActivity;
import unnamed.BuilderUtil;
import unnamed.IoStatusFormatter;
import unnamed.ExportGlobals;
import unnamed.ByteCodes;
import unnamed.ByteValue;
import unnamed.CiLowInfo;
import unnamed.SystemOutStatus;
import unnamed.CinkStatusFormatter;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.CollectionUtils;
import unnamed.CommandCallback;
import unnamed.ComparatorFactory;
import unnamed.ElevatorActionTask;
import unnamed.ConfigBlock;
import android.content.Context;
import unnamed.DeviceSession;
import unnamed.SysInfo;
import unnamed.DataKind;
import unnamed.CallbackTask;
import unnamed.LogInfo;
import unnamed.DeviceStatus;
import unnamed.LiftType;
import unnamed.ControllerEvent;
import unnamed.MultiActionFunction;
import unnamed.Flags;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IoStatusValues;
import unnamed.LiftStatusModel;
import unnamed.ListSorter;
import unnamed.ListUtils;
import unnamed.MainStatusFormatter;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import unnamed.MenuItemAction;
import unnamed.ListItem;
import unnamed.NodeItem;
import unnamed.Owner;
import unnamed.PacketUpdate;
import com.google.android.gms.tasks.CancellationTokenSource;
import unnamed.ElevatorLocationHandler;
import unnamed.LocationResult;
import unnamed.LocationStatus;
import unnamed.AppConfig;
import unnamed.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.Role;
import unnamed.RowKind;
import unnamed.RowValueType;
import unnamed.UiRunnableTask;
import unnamed.SegmentList;
import unnamed.StatusData;
import unnamed.EventListener;
import unnamed.SessionState;
import unnamed.StatusEntry;
import unnamed.StatusItemsUpdater;
import unnamed.StatusReport;
import unnamed.UiTaskRunner;
import unnamed.Worker;
import unnamed.TransportType;
import unnamed.UiRunnable;

/**
 * Listens to SessionState from onResume, which sets it as the callback, until onDestroy, which
 * clears it. onEntryAdded, onEvent, onStatus, onMessage, onPacketReceived and onEntryReady do
 * nothing here beyond null checks.
 */
public final class ElevatorActivity extends BaseSignalActivity implements EventListener {
    public static final int REQUEST_CODE = 0;

    public static final int classMarker = 0;

    public static final int requestCode = 1;

    /**
     * Cancels the pending location request (UiRunnableTask 9) when the screen is destroyed.
     */
    public final CancellationTokenSource cancellationSource = new CancellationTokenSource();

    /**
     * The view fields are assigned in onCreate from the inflated layout. The getters and handlers
     * below throw UninitializedPropertyAccessException if they read a field before that.
     */
    public ElevatorStatusView elevatorStatusView;

    public FunctionalityListView functionalityView;

    public MessagesView messagesView;

    public MetaDataView metaDataView;

    public StatusWarningsView statusWarningsView;

    public FusedLocationProviderClient fusedLocationClient;

    /**
     * Cached by getStatusModel only while the primary node's model matches the configured device
     * name, and reset to null otherwise.
     */
    public LiftStatusModel statusModel;

    /**
     * Created as a field, so registration happens during construction, before the activity is
     * STARTED, which the AndroidX result API requires. Results go to ResultCallback with code 10.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(10, this));

    /**
     * A denied request 1 is reported through this handler; while it is null, a denial reports
     * nothing.
     */
    public ElevatorLocationHandler locationHandler;

    /**
     * Starts 100000 ms in the past so the first onTabSelected throttle check passes at once: now
     * minus (now - 100000) is 100000, above the 10000 ms limit, so the first qualifying tab change
     * sends the setting request.
     */
    public Date lastUpdate = new Date(new Date().getTime() - 100000L);

    public static final boolean canConfigure(DeviceSession elevatorSession) {
        switch (AppConfig.productLine.ordinal()) {
            case 0:
                if (elevatorSession != null) {
                    LogInfo deviceInfo = elevatorSession.deviceInfo;
                    if (deviceInfo != null && !Intrinsics.areEqual(deviceInfo.model, "CIBL") && elevatorSession.configBlock != null) {
                        return true;
                    }
                }
                return false;
            default:
                return (elevatorSession != null ? elevatorSession.configBlock : null) != null;
        }
    }

    // Copies headings and error rows, but only when there is more than one of them
    public static final void addNonEmptyHeadings(ArrayList arraylist, ArrayList statuslist) {
        ArrayList selected = new ArrayList<>();
        int n = statuslist.size();
        for (int i = 0; i < n; i++) {
            Object obj = statuslist.get(i);
            NodeItem nodeitem = (NodeItem) obj;
            // A row is selected if either field matches: its itemType is Heading or its rowType is
            // Error.
            if (nodeitem.itemType == RowKind.Heading
                    || nodeitem.rowType == RowValueType.Error) {
                selected.add(obj);
            }
        }
        // Only the selected headings and errors reach arraylist, and other rows in statuslist are
        // never copied. For example, [Heading, value row] selects one item and adds nothing, while
        // [Heading, Error, value row] adds the heading and the error.
        if (selected.size() > 1) {
            arraylist.addAll(selected);
        }
    }

    /**
     * Builds a new menu on each call in a fixed order: READ LOG, CONFIGURATIONS, then SETTINGS,
     * NODE LIST and NODE GRAPH when the state is AUTH, then LOGBOOK, ACTIONS and REMOTE USER.
     * Items inside their group are added with a false flag when their test fails. ACTIONS and
     * REMOTE USER are added only when their test passes.
     */
    public final ArrayList buildFunctionality() {
        SessionState sessionrepo = SessionState.INSTANCE;
        DeviceSession elevatorSession = sessionrepo.findPrimaryEntry();
        AuthState2 authstate2 = AppUtils.getAuthState();
        AuthState authstate = authstate2.state;
        ArrayList functionality = new ArrayList<>();
        boolean canReadLog;
        // READ LOG needs the primary session's customData on each product line that can enable it.
        // Ordinal 0 also needs a CIBL model or any CINK entry, ordinal 2 also needs a CINK entry,
        // and ordinals above 4 never enable it.
        switch (AppConfig.productLine.ordinal()) {
            case 0: {
                DeviceSession primary = sessionrepo.findPrimaryEntry();
                if (primary == null || primary.customData == null) {
                    canReadLog = false;
                } else {
                    LogInfo deviceinfo = primary.deviceInfo;
                    canReadLog = Intrinsics.areEqual(deviceinfo != null ? deviceinfo.model : null, "CIBL")
                            || sessionrepo.findEntryByName("CINK") != null;
                }
                break;
            }
            case 1:
            case 3:
            case 4: {
                DeviceSession primary = sessionrepo.findPrimaryEntry();
                canReadLog = (primary != null ? primary.customData : null) != null;
                break;
            }
            case 2: {
                DeviceSession primary = sessionrepo.findPrimaryEntry();
                canReadLog = (primary != null ? primary.customData : null) != null
                        && sessionrepo.findEntryByName("CINK") != null;
                break;
            }
            default:
                canReadLog = false;
                break;
        }
        {
            MenuItemAction menuactionlistener = new MenuItemAction(this, 0);
            functionality.add(new ListItem("READ LOG", canReadLog, menuactionlistener));
        }
        boolean configurable = canConfigure(elevatorSession);
        {
            ElevatorActionTask action = new ElevatorActionTask(elevatorSession, this, 0);
            functionality.add(new ListItem("CONFIGURATIONS", configurable, action));
        }
        if (authstate == AuthState.AUTH) {
            // SETTINGS uses the same canConfigure test as CONFIGURATIONS, so the two share one
            // flag value.
            boolean settingsEnabled = canConfigure(elevatorSession);
            {
                MenuItemAction menuactionlistener = new MenuItemAction(this, 1);
                functionality.add(new ListItem("SETTINGS", settingsEnabled, menuactionlistener));
            }
            {
                MenuItemAction menuactionlistener = new MenuItemAction(this, 2);
                functionality.add(new ListItem("NODE LIST", true, menuactionlistener));
            }
            LogInfo deviceinfo;
            String model;
            boolean graphEnabled;
            // NODE GRAPH is enabled for any known model other than CIBL. A missing session, device
            // info or model disables it.
            if (elevatorSession != null && (deviceinfo = elevatorSession.deviceInfo) != null && (model = deviceinfo.model) != null) {
                graphEnabled = !model.equals("CIBL");
            } else {
                graphEnabled = false;
            }
            {
                MenuItemAction menuactionlistener = new MenuItemAction(this, 3);
                functionality.add(new ListItem("NODE GRAPH", graphEnabled, menuactionlistener));
            }
        }
        // LOGBOOK is listed only for users holding elevator_Logbook_View, and it is enabled only
        // when the primary session has customData whose type passes the ordinal test.
        if (authstate2.hasRole(Role.elevator_Logbook_View)) {
            boolean logbookEnabled;
            if (elevatorSession != null) {
                SysInfo customdata = elevatorSession.customData;
                if (customdata != null) {
                    LiftType elevatorType = customdata.getInfo().type;
                    // Only the first LiftType ordinal enables the logbook. Reordering that
                    // enum changes which elevator type gets it.
                    switch (elevatorType.ordinal()) {
                        case 0:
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
            ElevatorActionTask action = new ElevatorActionTask(elevatorSession, this, 1);
            functionality.add(new ListItem("LOGBOOK", logbookEnabled, action));
        }
        boolean showActions;
        if (authstate == AuthState.AUTH) {
            DeviceSession entry = sessionrepo.findPrimaryEntry();
            if (entry != null) {
                LogInfo deviceinfo = entry.deviceInfo;
                ConfigBlock block;
                // ACTIONS needs all three: logged in, a primary model equal to the string
                // CollectionUtils.asString gives for AppConfig.deviceNames, and
                // ConfigBlock.supports returning true for 41 on that entry's config block.
                showActions = Intrinsics.areEqual(deviceinfo != null ? deviceinfo.model : null, CollectionUtils.asString(AppConfig.deviceNames))
                        && (block = entry.configBlock) != null && ConfigBlock.supports(block, 41);
            } else {
                showActions = false;
            }
        } else {
            showActions = false;
        }
        if (showActions) {
            MenuItemAction menuactionlistener = new MenuItemAction(this, 4);
            functionality.add(new ListItem("ACTIONS", true, menuactionlistener));
        }
        // The transport is reached through a Reference. A cleared reference or no transport leaves
        // the type null, which hides REMOTE USER.
        Reference reference = sessionrepo.transportRef;
        Worker transport;
        TransportType transportType;
        if (reference != null && (transport = (Worker) reference.get()) != null) {
            transportType = transport.getType();
        } else {
            transportType = null;
        }
        // Over BT, REMOTE USER appears only when ACTIONS is hidden, so the two never appear
        // together.
        if (transportType == TransportType.BT && !showActions) {
            MenuItemAction menuactionlistener = new MenuItemAction(this, 5);
            functionality.add(new ListItem("REMOTE USER", true, menuactionlistener));
        }
        return functionality;
    }

    /**
     * Can be called from a background thread, because the work is posted to the main looper rather
     * than run inline.
     */
    public final void refreshOnMain() {
        new Handler(Looper.getMainLooper()).post(new UiRunnable(this, 3));
    }

    /**
     * Clears the lift identity on the main node (the Fix of the messages that the lift was deleted
     * from the fleet or is placed elsewhere, MessagesViewAction 5-7).
     * With no primary entry, the callback is posted 10 ms later on the main thread instead of
     * being dropped. The caller therefore always hears back, either from updateCustomData or from
     * the delayed action.
     */
    public final void requestStatus() {
        ElevatorLocationHandler actioncallback = new ElevatorLocationHandler(this, 1);
        DeviceSession primary = SessionState.instance.findPrimaryEntry();
        if (primary != null) {
            primary.updateCustomData("", "", new CommandCallback(false, actioncallback));
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(actioncallback, 5), 10L);
    }

    @Override
    public final void onEntryAdded(int i, DeviceSession cpuState) {
    }

    @Override
    public final void onStatusReport(StatusReport statusreport) {
        LiftStatusModel liftstatusmodel = getStatusModel();
        if (liftstatusmodel != null) {
            // Each status-changing callback sets busy before rebuilding rows with
            // buildStatusRows(true). With no model, as when the primary node's model does not
            // match the configured name, the event changes nothing on screen.
            liftstatusmodel.busy = true;
            getElevatorStatusView().setStatusItems(liftstatusmodel.buildStatusRows(true));
        }
    }

    @Override
    public final void onEntryReady(DeviceSession elevatorSession, ConfigBlock configBlock) {
        // Only a null check on configBlock; a ready entry triggers no UI update here.
        configBlock.getClass();
    }

    @Override
    public final void onDataReceived(byte b, List list) {
        list.getClass();
        // Only code -123 triggers a redraw; it is the same value onTabSelected passes to
        // sendSetting on the primary node.
        if (b == -123) {
            LiftStatusModel liftstatusmodel = getStatusModel();
            if (liftstatusmodel != null) {
                liftstatusmodel.busy = true;
                getElevatorStatusView().setStatusItems(liftstatusmodel.buildStatusRows(true));
            }
        }
    }

    @Override
    public final void onEntryRead(DeviceSession elevatorSession, DeviceStatus devicestatus) {
        devicestatus.getClass();
        if (elevatorSession.isModelSupported()) {
            MessagesView messagesview = messagesView;
            if (messagesview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messagesView");
                throw null;
            }
            // Throttles message rebuilding. With lastUpdateTime 1000, minIntervalMs 500 and now
            // 1400, 1500 is not below 1400, so nothing is rebuilt; at now 1600 it is.
            if (messagesview.lastUpdateTime + messagesview.minIntervalMs < new Date().getTime()) {
                messagesview.buildMessages();
            }
        }
    }

    @Override
    public final void onEvent(ControllerEvent eventmessage) {
    }

    @Override
    public final void onConnected(SystemOutStatus cibesstatus) {
        LiftStatusModel liftstatusmodel = getStatusModel();
        if (liftstatusmodel != null) {
            liftstatusmodel.busy = true;
            getElevatorStatusView().setStatusItems(liftstatusmodel.buildStatusRows(true));
        }
    }

    @Override
    public final void onPacketReceived(byte b, List list, short word0) {
        list.getClass();
    }

    @Override
    public final void onSessionReset() {
        LiftStatusModel liftstatusmodel = getStatusModel();
        if (liftstatusmodel != null) {
            liftstatusmodel.busy = true;
            getElevatorStatusView().setStatusItems(liftstatusmodel.buildStatusRows(true));
        }
    }

    @Override
    public final void onResponse(DeviceSession elevatorSession, SysInfo customdata) {
        customdata.getClass();
        // A supported model refreshes metadata, messages and the menu, then queues UiRunnable 2 on
        // the UI thread.
        if (elevatorSession.isModelSupported()) {
            MetaDataView metadataview = metaDataView;
            if (metadataview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metaDataView");
                throw null;
            }
            metadataview.refresh();
            MessagesView messagesview = messagesView;
            if (messagesview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messagesView");
                throw null;
            }
            messagesview.buildMessages();
            FunctionalityListView functionalitylistview = functionalityView;
            if (functionalitylistview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("functionalityView");
                throw null;
            }
            functionalitylistview.setFunctionality(buildFunctionality());
            runOnUiThread(new UiRunnable(this, 2));
        }

        if (elevatorSession.isCinkModel()) {
            FunctionalityListView functionalitylistview = functionalityView;
            if (functionalitylistview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("functionalityView");
                throw null;
            }
            functionalitylistview.setFunctionality(buildFunctionality());
        }
    }

    @Override
    public final void onNotify(byte b, List list) {
        list.getClass();
        // Unlike onEntryRead, this throttled rebuild runs for any session, with no model check.
        MessagesView messagesview = messagesView;
        if (messagesview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messagesView");
            throw null;
        }
        if (messagesview.lastUpdateTime + messagesview.minIntervalMs < new Date().getTime()) {
            messagesview.buildMessages();
        }
    }

    @Override
    public final void onDeviceFound(DeviceSession elevatorSession, LogInfo deviceinfo) {
        deviceinfo.getClass();
        if (elevatorSession.isModelSupported()) {
            FunctionalityListView functionalitylistview = functionalityView;
            if (functionalitylistview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("functionalityView");
                throw null;
            }
            functionalitylistview.setFunctionality(buildFunctionality());
            runOnUiThread(new UiRunnable(this, 0));
        }
        // Periodic updates start once the found device's model equals the configured device name
        // string. Other models leave them unchanged.
        if (Intrinsics.areEqual(deviceinfo.model, CollectionUtils.asString(AppConfig.deviceNames))) {
            setPeriodicUpdates(true);
        }
    }

    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final void onTabSelected(int i) {
        // i is treated as unsigned; every fifth call pings the DIEM node
        if ((int) ((i & 0xffffffffL) % 5L) == 0) {
            // The test uses the value of i, not a call count. i = 10 leaves remainder 0 and pings,
            // i = 7 leaves 2 and does not, and i = -5 read as 4294967291 leaves 1.
            DeviceSession diem = SessionState.instance.findEntryByName("DIEM");
            if (diem != null) {
                diem.sendPacket((byte) -14, ListUtils.toList(new ByteValue((byte) 0)));
            }
        }
        SessionState sessioninstance = SessionState.instance;
        DeviceSession elevatorSession = sessioninstance.findPrimaryEntry();
        LogInfo deviceinfo;
        String model;
        if (elevatorSession != null && (deviceinfo = elevatorSession.deviceInfo) != null) {
            model = deviceinfo.model;
        } else {
            model = null;
        }
        List names = AppConfig.deviceNames;
        // Everything below runs only when the primary model equals the configured device name. For
        // other models a tab change does nothing more.
        if (Intrinsics.areEqual(model, CollectionUtils.asString(names))) {
            Date now = new Date();
            // The primary gets sendSetting(-123, 0) at most once per 10000 ms. lastUpdate is set
            // before the send, so a null primary still uses up that window.
            if (now.getTime() - lastUpdate.getTime() > 10000L) {
                lastUpdate = now;
                DeviceSession primary = sessioninstance.findPrimaryEntry();
                if (primary != null) {
                    primary.sendSetting((byte) -123, 0);
                }
            }
            ArrayList statusEntries = new ArrayList<>();
            ArrayList rows = new ArrayList<>();
            DeviceSession mainEntry = sessioninstance.findEntryByName((String) CollectionUtils.asString(names));
            if (mainEntry != null) {
                ConfigBlock mainBlock = mainEntry.configBlock;
                // Rows and poll entries are gathered only if the named main entry exists and its
                // config block supports 41. Otherwise both lists stay empty, an empty row list is
                // still posted, and no poll is sent.
                if (mainBlock != null && ConfigBlock.supports(mainBlock, 41)) {
                    LinkedHashMap dataByType = mainEntry.dataByType;
                    DataKind statusKind = DataKind.StatusData;
                    Object mainData = dataByType.get(statusKind);
                    StatusData sessionData;
                    if (mainData instanceof StatusData) {
                        sessionData = (StatusData) mainData;
                    } else {
                        sessionData = null;
                    }
                    // Missing StatusData gets a time 100000 ms in the past, which makes that entry
                    // stale for the age test at the end and so a candidate for polling.
                    Date mainTime;
                    if (sessionData != null) {
                        mainTime = sessionData.time;
                    } else {
                        long time = new Date().getTime();
                        mainTime = new Date(time - 100000L);
                    }
                    // Each node adds one StatusEntry of code, index and time whether or not its
                    // data is usable. Rows come only from data of the expected length.
                    byte mainCode = StatusItemsUpdater.CODE_A;
                    statusEntries.add(new StatusEntry(mainCode, 0, mainTime));
                    ConfigBlock ownerBlock = mainEntry.configBlock;
                    Owner owner;
                    if (ownerBlock == null) {
                        owner = null;
                    } else {
                        // owner is built once from the main config block and shared by the main,
                        // CINK and IO formatters.
                        owner = new Owner(ownerBlock);
                    }
                    if (sessionData != null) {
                        List values = sessionData.values;
                        values.getClass();
                        // Main status data is shown only at exactly 20 or 26 values. Any other
                        // length still takes part in polling but adds no rows.
                        if (values.size() == 20 || values.size() == 26) {
                            char[] symbols = AppUtils2.hexDigits;
                            addNonEmptyHeadings(rows, MainStatusFormatter.buildRows(
                                    AppUtils2.describeDeviceModel((String) CollectionUtils.asString(names), (byte) 0, (byte) 0),
                                    new SegmentList(values),
                                    owner));
                        }
                    }
                    DeviceSession cinkEntry = sessioninstance.findEntryByName("CINK");
                    if (cinkEntry != null) {
                        Object cinkData = cinkEntry.dataByType.get(statusKind);
                        StatusData cinkSessionData;
                        if (cinkData instanceof StatusData) {
                            cinkSessionData = (StatusData) cinkData;
                        } else {
                            cinkSessionData = null;
                        }
                        Date cinkTime;
                        if (cinkSessionData != null) {
                            cinkTime = cinkSessionData.time;
                        } else {
                            long l = new Date().getTime() - 100000L;
                            cinkTime = new Date(l);
                        }
                        byte cinkCode = StatusItemsUpdater.CODE_B;
                        statusEntries.add(new StatusEntry(cinkCode, 0, cinkTime));
                        if (cinkSessionData != null) {
                            List cinkValues = cinkSessionData.values;
                            cinkValues.getClass();
                            // CINK data needs at least 22 values, unlike the exact lengths checked
                            // for the main and IO nodes.
                            if (cinkValues.size() >= 22) {
                                addNonEmptyHeadings(rows, CinkStatusFormatter.buildRows(
                                        AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0),
                                        new CiLowInfo(cinkValues),
                                        owner,
                                        SessionState.adFactor));
                            }
                        }
                    }
                    // The loop index becomes the StatusEntry index, so the index passed to
                    // sendSetting for an IO entry is its position in this list.
                    List shaftPackets = sessioninstance.getShaftPackets();
                    int count = shaftPackets.size();
                    for (int index = 0; index < count; index++) {
                        DeviceSession packet = (DeviceSession) shaftPackets.get(index);
                        Object packetData = packet.dataByType.get(statusKind);
                        StatusData packetSessionData;
                        if (packetData instanceof StatusData) {
                            packetSessionData = (StatusData) packetData;
                        } else {
                            packetSessionData = null;
                        }
                        Date packetDate;
                        if (packetSessionData != null) {
                            packetDate = packetSessionData.time;
                        } else {
                            long l = new Date().getTime() - 100000L;
                            packetDate = new Date(l);
                        }
                        byte ioCode = ByteCodes.IO_STATUS;
                        statusEntries.add(new StatusEntry(ioCode, index, packetDate));
                        if (packetSessionData != null) {
                            List packetValues = packetSessionData.values;
                            packetValues.getClass();
                            // IO rows need exactly 17 values. The node's own config block, if
                            // present, becomes a second Owner beside the main one.
                            if (packetValues.size() == 17) {
                                String title = BuilderUtil.concat(AppUtils2.describeDeviceModel("CIIO", (byte) 0, (byte) 0), " ", packet.nodeIdText());
                                IoStatusValues ioValues = new IoStatusValues(packetValues);
                                ConfigBlock packetBlock = packet.configBlock;
                                addNonEmptyHeadings(rows, IoStatusFormatter.buildIoRows(title, ioValues, owner, packetBlock == null ? null : new Owner(packetBlock)));
                            }
                        }
                    }
                }
            }
            // Rows go to the UI thread through UiTaskRunner 25 on every pass of this branch, even
            // when the list is empty.
            runOnUiThread(new UiTaskRunner(25, rows, this));
            if (statusEntries.size() > 1) {
                // The comparator from ComparatorFactory 4 decides which entry comes first, and
                // only that entry is considered for polling.
                ListSorter.sortWith(statusEntries, new ComparatorFactory(4));
            }
            StatusEntry first = (StatusEntry) CollectionUtils.firstOrNull(statusEntries);
            // The age limit grows with the entry count: with 3 entries, the first must be older
            // than (3 + 2) * 1000 = 5000 ms. Fallback times are 100000 ms old, so missing data
            // passes the limit with fewer than 98 entries. Nothing is sent while Flags.isBusy() is
            // true.
            if (first != null && new Date().getTime() - first.time.getTime() > (statusEntries.size() + 2) * 1000 && !Flags.isBusy()) {
                SessionState repo = SessionState.INSTANCE;
                repo.getClass();
                SystemOutStatus status = SessionState.connectionStatus;
                // A non-zero floor in the shared connection status ends the method before polling,
                // and a paused SessionState also skips the send.
                if (status != null && status.floor != 0) {
                    return;
                }
                if (!repo.paused) {
                    DeviceSession session = repo.findPrimaryEntry();
                    if (session != null) {
                        session.sendSetting(first.kind, first.index);
                    }
                }
            }
        }
    }

    @Override
    public final void onMessage(List list) {
        list.getClass();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492899);   // inflate layout
        setupToolbar();
        // runOnUiThread runs the task at once when called on the UI thread, as it is in onCreate,
        // so UiRunnable 2 runs before the views below are looked up.
        runOnUiThread(new UiRunnable(this, 2));
        View view = findViewById(2131296607);
        view.getClass();
        elevatorStatusView = (ElevatorStatusView) view;
        View view1 = findViewById(2131296890);
        view1.getClass();
        MetaDataView metadataview = (MetaDataView) view1;
        this.metaDataView = metadataview;
        Context liftmap = this;
        liftmap.getClass();
        new WeakReference<>(liftmap);
        new WeakReference<>(this);
        // The map view inside the metadata view is bound to this activity. When it exposes a
        // MapView, it is registered as that view's own callback through getMapAsync.
        OptionsMapView optionsMap = metadataview.mapView;
        optionsMap.bind(liftmap, this, metadataview);
        MapView mapController = optionsMap.getMapView$app();
        if (mapController != null) {
            mapController.getMapAsync(optionsMap);
        }
        MetaDataView metaview = metaDataView;
        if (metaview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metaDataView");
            throw null;
        }
        metaview.setListener(new WeakReference<>(this));
        View view2 = findViewById(2131296889);
        view2.getClass();
        (this.messagesView = (MessagesView) view2).setListener(new WeakReference<>(this));
        MessagesView messagesview = messagesView;
        if (messagesview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messagesView");
            throw null;
        }
        messagesview.buildMessages();
        View view3 = findViewById(2131296690);
        view3.getClass();
        AppUtils.applyPaddingInsets(this.functionalityView = (FunctionalityListView) view3);
        FunctionalityListView functionalitylistview = functionalityView;
        if (functionalitylistview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("functionalityView");
            throw null;
        }
        functionalitylistview.setFunctionality(buildFunctionality());
        View view4 = findViewById(2131297212);
        view4.getClass();
        (statusWarningsView = (StatusWarningsView) view4).setVisibility(8);
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Both checks compare against PackageManager.PERMISSION_GRANTED, which is 0. Without fine
        // or coarse location the method ends here, and no location is requested.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        try {
            FusedLocationProviderClient locationClient = this.fusedLocationClient;
            if (locationClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                throw null;
            }
            // The priority comes from AppContext.defaultPriority. The success listener is tied to
            // this activity, so the Tasks API removes it when the activity stops.
            com.google.android.gms.tasks.Task task = locationClient.getCurrentLocation(AppContext.defaultPriority, null);
            MultiActionFunction context2 = new MultiActionFunction(6);
            task.getClass();
            task.addOnSuccessListener(this, context2::invoke);
            return;
        } catch (Exception exception) {
            exception.toString();
            return;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the token and detaching from SessionState stop further callbacks into this
        // destroyed screen.
        cancellationSource.cancel();
        SessionState.instance.setCallback(null);
    }

    @Override
    public final void onRequestPermissionsResult(
            int i,
            String[] as,
            int[] ai) {
        // getClass on the arrays throws NullPointerException if either is null.
        as.getClass();
        ai.getClass();
        super.onRequestPermissionsResult(i, as, ai);
        // For request 1, the work runs on a new thread only if the first permission was granted.
        // Denial or an empty result reports PermissionDenied to the location handler.
        if (i == 1) {
            // 0 is PackageManager.PERMISSION_GRANTED, and only the result for the first requested
            // permission is checked.
            if (ai.length != 0 && ai[0] == 0) {
                new Thread(new UiRunnableTask(9, this)).start();
                return;
            }
            ElevatorLocationHandler handler = locationHandler;
            if (handler != null) {
                handler.invoke(new LocationResult(LocationStatus.PermissionDenied));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume re-registers with SessionState and stores a weak reference in ExportGlobals,
        // then rebuilds the menu, metadata and messages from the current session state.
        SessionState.instance.setCallback(this);
        ExportGlobals.activityRef = new WeakReference<>(this);
        runOnUiThread(new UiRunnable(this, 0));
        FunctionalityListView functionalitylistview = functionalityView;
        if (functionalitylistview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("functionalityView");
            throw null;
        }
        functionalitylistview.setFunctionality(buildFunctionality());
        MetaDataView metadataview = metaDataView;
        if (metadataview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metaDataView");
            throw null;
        }
        metadataview.refresh();
        MessagesView messagesview = messagesView;
        if (messagesview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messagesView");
            throw null;
        }
        messagesview.buildMessages();
        MessagesView messagesview1 = messagesView;
        if (messagesview1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messagesView");
            throw null;
        }
        // requestLocationForBluetooth runs last, after the messages have been rebuilt.
        messagesview1.requestLocationForBluetooth();
    }

    @Override
    public final void onStatus(String s) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate packetupdate) {
        LiftStatusModel liftstatusmodel = getStatusModel();
        if (liftstatusmodel != null) {
            liftstatusmodel.busy = true;
            getElevatorStatusView().setStatusItems(liftstatusmodel.buildStatusRows(true));
        }
    }

    @Override
    public final void onValue(int i, short word0) {
        // Any value change rebuilds the whole menu; the index and value passed in are not read.
        FunctionalityListView functionalitylistview = functionalityView;
        if (functionalitylistview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("functionalityView");
            throw null;
        }
        functionalitylistview.setFunctionality(buildFunctionality());
        runOnUiThread(new UiRunnable(this, 0));
    }

    public final ElevatorStatusView getElevatorStatusView() {
        // Throws UninitializedPropertyAccessException if called before onCreate has assigned the
        // view.
        ElevatorStatusView statusView = this.elevatorStatusView;
        if (statusView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("elevatorStatusView");
            throw null;
        }
        return statusView;
    }

    public final LiftStatusModel getStatusModel() {
        SessionState repo = SessionState.INSTANCE;
        DeviceSession ref = repo.findPrimaryEntry();
        LogInfo deviceinfo;
        String model;
        if (ref != null && (deviceinfo = ref.deviceInfo) != null) {
            model = deviceinfo.model;
        } else {
            model = null;
        }
        // A model is returned only while the primary node's model equals the configured device
        // name. The first match creates one holding a weak reference to SessionState. A mismatch
        // drops it, so a later match starts with a new model.
        if (Intrinsics.areEqual(model, CollectionUtils.asString(AppConfig.deviceNames))) {
            if (statusModel == null) {
                WeakReference reference = new WeakReference<>(repo);
                LiftStatusModel model1 = new LiftStatusModel();
                model1.target = reference;
                statusModel = model1;
            }
            return statusModel;
        }
        statusModel = null;
        return null;
    }

}
