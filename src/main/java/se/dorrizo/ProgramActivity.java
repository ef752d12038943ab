/*
 * Lists downloaded firmware that fits the connected node, installs the chosen entry and reports
 * the outcome. refreshSoftwareList filters the FirmwareCache set against the session's device info
 * and clears pendingProgram and the install button. startProgramming reads pendingProgram and
 * either splits a decoded "bin" file into blocks on the node session and starts an erase, or hands
 * the file to a coroutine on the IO dispatcher. Progress reaches the screen through
 * onProgressUpdate on the UI thread, and finishProgramming uploads or queues a programming record
 * and logs the result. The installing flag guards the home action and stops onResume from
 * rebuilding the list.
 */
package se.dorrizo;
import kotlinx.serialization.KSerializer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionClickListener2;
import unnamed.ActionRunnableApp;
import unnamed.ActivityHost2;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BleSession;
import unnamed.ByteConverters;
import unnamed.ByteStream;
import unnamed.CharsetConstants;
import unnamed.Checks;
import unnamed.Constants;
import unnamed.Context3;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DispatchCallbackApp;
import unnamed.ErrorInfo;
import unnamed.EventFormatter;
import unnamed.EventListener;
import unnamed.ExportSupport;
import unnamed.FirmwareCache;
import unnamed.FirmwareEntry;
import unnamed.IteratorUtils;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.SystemOutStatus;
import unnamed.DividerDecoration;
import unnamed.LogInfo;
import unnamed.MultiActionFunction;
import unnamed.NodeListener;
import unnamed.OperationState;
import unnamed.Owner;
import unnamed.PacketUpdate;
import unnamed.ProgrammingDto;
import unnamed.InfoListener;
import unnamed.ProgramCoroutine;
import unnamed.ProgramDialogAction;
import unnamed.ProgramViewRunnable;
import unnamed.ProgressPhase;
import unnamed.ProgressUpdate;
import unnamed.ProgressUpdateRunnable;
import unnamed.ControllerEvent;
import unnamed.SessionState;
import unnamed.Session2;
import unnamed.StatusReport;
import unnamed.SysInfo;
import unnamed.SystemInfoDto;
import unnamed.Task;
import unnamed.ConfigBlock;
import unnamed.ItemAdapter;
import unnamed.Uploader;

/**
 * Of the listener callbacks, only onProgressUpdate and onInfoAction do anything here; the rest
 * have empty bodies.
 */
public final class ProgramActivity extends ActivityHost2 implements EventListener, NodeListener, InfoListener {

    public Button progButton;
    public InfoView infoView;
    public ItemAdapter swAdapter;
    public FiniteProgressViewInverted progView;
    /**
     * Set at the start of startProgramming; while true, the home action asks before aborting and
     * onResume leaves the list alone.
     */
    public boolean installing;
    /**
     * Entry to install: startProgramming reads it and finishProgramming names the record after it.
     * Every list refresh sets it back to null.
     */
    public FirmwareEntry pendingProgram;
    /**
     * Reset to null at each start; finishProgramming records the install only when it is non-null
     * by the time programming ends.
     */
    public ConfigBlock programCallback;
    /**
     * Held weakly so this field does not keep the abort dialog alive.
     */
    public WeakReference dialogRef;
    /**
     * Cleared at each start; when set by the time of an error, it is added to the logged error
     * text.
     */
    public String programName;

    @Override
    public final void onProgressUpdate(ProgressUpdate update) {
        // Updates may arrive off the main thread, so they are posted to the UI thread before any
        // view is touched.
        runOnUiThread(new ProgressUpdateRunnable(update, this));
    }

    /**
     * Shows the outcome of an install: an error shows its message and code in an OK dialog;
     * otherwise a node whose model is "LLBW" is offered a restart (OK runs action 7, Cancel action
     * 8), and any other node gets a plain success dialog whose OK runs action 9.
     */
    public final void handleInstallResult(ErrorInfo error) {
        if (error != null) {
            showOkDialog(null, null, error.message + " code: " + error.code);
            return;
        }

        String nodeType = null;
        DeviceSession nodeSession = getSession();
        if (nodeSession != null) {
            LogInfo deviceInfo = nodeSession.deviceInfo;
            if (deviceInfo != null) {
                nodeType = deviceInfo.model;
            }
        }

        if (Checks.areEqual(nodeType, "LLBW")) {
            Task currentTask = SessionState.instance.task;

            String message;
            // The shorter prompt is used only when a task exists and is not known; with no task,
            // or a known one, the text also warns that the Bluetooth connection will close.
            if (currentTask != null && !currentTask.isKnown) {
                message = "Installation completed successfully.\n\nA restart of the board is needed to apply the new application. Do you want to restart it now?";
            } else {
                message = "Installation completed successfully.\n\nA restart of the board is needed to apply the new application. This will close down the Bluetooth connection. Do you want to restart it now?";
            }

            showTwoButtonDialog(
                null,
                message,
                "OK",
                new ProgramDialogAction(this, 7),
                "Cancel",
                new ProgramDialogAction(this, 8)
            );

        } else {
            showOkDialog(
                new ProgramDialogAction(this, 9),
                null,
                "Installation completed successfully"
            );
        }
    }

    /**
     * Rebuilds the firmware list for the current node. The list stays empty unless a session with
     * device info exists and its model is exactly four characters long; each cached entry must
     * then pass the type, main-version and hardware checks below.
     */
    public final void refreshSoftwareList() {
        List filtered = kotlin.collections.EmptyList.INSTANCE;

        DeviceSession nodeSession = getSession();
        if (nodeSession != null) {
            LogInfo deviceInfo = nodeSession.deviceInfo;
            if (deviceInfo != null) {
                byte flags = deviceInfo.typeCode;
                String nodeType = deviceInfo.model;

                if (nodeType.length() == 4) {
                    Iterable firmwareSet = FirmwareCache.getFirmwareSet();
                    List<FirmwareEntry> result = new ArrayList<>();

                    for (Object obj : firmwareSet) {
                        FirmwareEntry entry = (FirmwareEntry) obj;

                        // A kept hsop starts with two characters listed in AppConfig.allowedTypes
                        // and ends with the same two characters as the node model, so a model
                        // ending "C1" keeps only hsop values ending "C1".
                        String hsop = entry.hsop;
                        int major = entry.mainVersion;

                        // Only allowed codes whose type matches the node type
                        if (!AppConfig.allowedTypes.contains(AppUtils.takeTwoChars(0, hsop))
                                || !AppUtils.lastTwoChars(hsop).equals(AppUtils.lastTwoChars(nodeType))) {
                            continue;
                        }

                        // typeCode is read unsigned; 0 accepts any main version, and any other
                        // value must equal it, so typeCode 2 keeps only entries with mainVersion
                        // 2.
                        int nodeFlagsInt = flags & 0xFF;

                        if (nodeFlagsInt != 0 && nodeFlagsInt != major) continue;


                        int count = entry.hardwareVersion;
                        // subVersion and hwRev both hold the node subtype read unsigned; the
                        // entry's own subVersion is used only in version below.
                        int subVersion = deviceInfo.subtype & 0xFF;
                        int hwRev = deviceInfo.subtype & 0xFF;

                        // Packs main and sub version into one number for range checks: mainVersion
                        // 1 with subVersion 33 gives 1033.
                        int version = 1000 * major + entry.subVersion;

                        String huidLast2 = AppUtils.lastTwoChars(hsop);

                        // Drops entries whose version range does not fit the node subtype, rule by
                        // rule per hsop suffix. For example a "C1" node with subtype 10 skips 1033
                        // because it is below 1034, and a "C1" node with subtype 6 skips 1033
                        // because it is above 1032.
                        boolean shouldSkip =
                                (huidLast2.equals("C1") && subVersion >= 10 && version < 1034) ||
                                (huidLast2.equals("C1") && subVersion <= 6 && version > 1032) ||
                                (huidLast2.equals("NK") && hwRev <= 6 && version >= 1018) ||
                                (huidLast2.equals("MO") && subVersion < 4 && major != 1) ||
                                (huidLast2.equals("MO") && subVersion >= 4 && major != 2) ||
                                (huidLast2.equals("IO") && subVersion < 9 && major == 2) ||
                                (huidLast2.equals("IO") && subVersion >= 9 && major == 1) ||
                                (huidLast2.equals("TG") && subVersion < 5 && major != 1) ||
                                (huidLast2.equals("TG") && subVersion >= 5 && major != 2) ||
                                (huidLast2.equals("DP") && subVersion >= 9 && major == 1) ||
                                (huidLast2.equals("DP") && subVersion < 9 && major >= 2);

                        if (shouldSkip) continue;

                        // For "DO" entries, unless typeCode is 4, subtypes 1 and 8 keep only
                        // entries with hardwareVersion 1 or less, and any other subtype drops
                        // entries whose hardwareVersion is exactly 1.
                        if (huidLast2.equals("DO") && nodeFlagsInt != 4) {
                            boolean singleVariant = subVersion == 1 || subVersion == 8;
                            if (singleVariant && count > 1 || !singleVariant && count == 1) {
                                continue;
                            }
                        }

                        result.add(entry);
                    }

                    filtered = result;
                }
            }
        }

        // The rebuilt list invalidates any earlier selection, so the pending entry is cleared and
        // the install button is disabled.
        swAdapter.setItems(filtered, false);
        pendingProgram = null;

        progButton.setEnabled(false);

        // A null last poll means nothing has been downloaded yet, which gets its own prompt;
        // otherwise the text depends on whether any entry matched.
        if (FirmwareCache.getLastPoll() != null) {
            if (!filtered.isEmpty()) {
                infoView.setInfo("Software matching this node are listed above. Select the desired application and press 'install' to program the node.\n\nSelect 'manage software' to list all downloaded applications and check for updates.");
            } else {
                infoView.setInfo("No downloaded software matches this node.\n\nSelect 'manage software' to list all downloaded software and check for updates.");
            }
        } else {
            infoView.setInfo("Software for programming lift nodes has not yet been downloaded.\n\nPlease select 'manage software' below to proceed.");
        }
    }

    // Interface stubs
    @Override public final void onEntryAdded(int index, DeviceSession ds) {}
    /**
     * These callbacks are left empty, so this screen ignores those session events.
     */
    @Override public final void onStatusReport(StatusReport report) {}
    @Override public final void onEntryReady(DeviceSession ds, ConfigBlock block) {}
    @Override public final void onDataReceived(byte b, List list) {}
    @Override public final void onEntryRead(DeviceSession ds, DeviceStatus status) {}
    @Override public final void onEvent(ControllerEvent event) {}
    @Override public final void onConnected(SystemOutStatus status) {}
    @Override public final void onPacketReceived(byte b, List list, short s) {}
    @Override public final void onDisconnected() {}
    @Override public final void onResponse(DeviceSession ds, SysInfo sysInfo) {}
    @Override public final void onConnectionChanged(boolean connected) {}
    @Override public final void onNotify(byte b, List list) {}
    @Override public final void onDeviceFound(DeviceSession ds, LogInfo info) {}
    @Override public final void onMessage(List list) {}
    @Override public final void onStatus(String status) {}
    @Override public final void onPacketUpdate(PacketUpdate packet) {}
    @Override public final void onValue(int index, short value) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        setupToolbar();
        setTitle("INSTALL APPLICATION");

        View infoViewObj = findViewById(R.id.progInfo);
        infoView = (InfoView) infoViewObj;

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_64);
        }

        // The CPU unit number comes from the launching intent and is -1 when the extra is absent.
        cpuUnitNo = getIntent().getIntExtra("cpuUnitNo", -1);

        // The info view offers a single option, and its weakly held listener routes that action to
        // onInfoAction.
        infoView.setOptions(java.util.Collections.singletonList("MANAGE SOFTWARE"));
        infoView.setListener(new WeakReference(this));
        AppUtils.applyWindowInsets(infoView);

        Context3 cb = new Context3(7, this);
        swAdapter = new ItemAdapter(cb);

        RecyclerView swList = (RecyclerView) findViewById(R.id.swList);
        swList.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(swList.getContext(), RecyclerView.VERTICAL, false);
        swList.setLayoutManager(layoutManager);

        swList.addItemDecoration(new DividerDecoration(swList.getContext()));
        swList.setAdapter(swAdapter);

        View buttonProgram = findViewById(R.id.buttonProgram);
        progButton = (Button) buttonProgram;
        // progButton, infoView and swAdapter must all be assigned before refreshSoftwareList runs
        // below, since it uses each of them.
        progButton.setOnClickListener(new ActionClickListener2(19, this));

        // Set info text and populate list
        refreshSoftwareList();

        // The progress view starts hidden, with setKeepSpaceForSpinner turned off.
        View progViewObj = findViewById(R.id.progView);
        progView = (FiniteProgressViewInverted) progViewObj;
        progView.setKeepSpaceForSpinner(false);
        progView.hide();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home action during an install is intercepted: it asks before aborting
        // (OK runs action 6, Cancel action 10) and returns true to consume the event; anything
        // else returns false for default handling.
        if (item.getItemId() == android.R.id.home && 
            installing) {

            dialogRef = new WeakReference(showTwoButtonDialog(
                "Installation of application is ongoing",
                "Proceeding will abort the installation.",
                "OK",
                new ProgramDialogAction(this, 6),
                "Cancel",
                new ProgramDialogAction(this, 10)
            ));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on each resume, so this activity is the session callback whenever it comes back to
        // the front.
        SessionState.instance.setCallback(this);

        // Skipped while installing so the list and pendingProgram are not reset mid-install;
        // otherwise it picks up any software downloaded on the manage screen.
        if (!installing) {
            refreshSoftwareList();
        }
    }

    /**
     * Starts installing pendingProgram. The flag, the view switch and a Preparing progress update
     * come first, so with no pending entry it returns with the progress view already shown.
     */
    public final void startProgramming() {
        try {
            installing = true;
            runOnUiThread(new ProgramViewRunnable(true, this));
            programName = null;

            ProgressUpdate preparing = new ProgressUpdate(ProgressPhase.Preparing, 0.0f, null, 6);
            runOnUiThread(new ProgressUpdateRunnable(preparing, this));

            FirmwareEntry fw = pendingProgram;
            if (fw == null) return;

            int id = fw.firmwareId;
            PSD app = PSD.instance;
            String name = fw.name;
            String hsop = fw.hsop;
            BleSession session = SessionState.instance;

            // The start is logged with name, hsop and connection name before any file is read.
            AppContext.logEvent(
                "program_start",
                "program_name", name,
                "program_hsop", hsop,
                "connection_type", session.getConnectionName()
            );

            programCallback = null;

            // A "bin" entry is a text file holding Base64: it is read whole, trimmed of
            // surrounding whitespace and decoded into the firmware bytes.
            if (Checks.areEqual(fw.type, "bin")) {
                WeakReference firmwareRef = FirmwareCache.firmwareRef;
                File file = FirmwareCache.firmwareFile(String.valueOf(id));

                FileInputStream fis = new FileInputStream(file);
                byte[] bytes = Uploader.readAllBytes(fis);

                Charset charset = CharsetConstants.DEFAULT;
                String trimmedStr = kotlin.text.StringsKt.trim(
                    new String(bytes, charset)
                ).toString();

                byte[] firmwareData = Base64.decode(trimmedStr, Base64.DEFAULT);

                DeviceSession nodeSession = getSession();
                // Without a node session the install ends at once through finishProgramming with a
                // "Node missing" error.
                if (nodeSession == null) {
                    String errMsg = "Node missing " + fw;
                    finishProgramming(new ErrorInfo(errMsg, 0));
                    return;
                }

                // Programming starts only from the idle state: the start index and chunk offset
                // are reset, a copy of the data is split into blocks, the state moves to
                // OperationProgram and the session is paused before the erase is started.
                if (nodeSession.operationState == OperationState.OperationIdle) {
                    nodeSession.startIndex = 0;
                    byte[] copy = Arrays.copyOf(firmwareData, firmwareData.length);
                    nodeSession.dataBlocks = ByteConverters.readBlocks(new ByteStream(copy));
                    nodeSession.operationState = OperationState.OperationProgram;

                    session.paused = true;

                    nodeSession.chunkOffset = 0;

                    nodeSession.startErase(); // Start the erase operation
                    return;
                }

                // A node busy with another operation gets a Finished update carrying a "Busy"
                // error, sent to its listener only if that listener is still alive.
                Reference listenerRef = nodeSession.listenerRef;
                if (listenerRef != null) {
                    NodeListener listener = (NodeListener) listenerRef.get();
                    if (listener != null) {
                        ErrorInfo err = new ErrorInfo("Busy", 0);
                        ProgressPhase done = ProgressPhase.Finished;
                        ProgressUpdate update = new ProgressUpdate(done, 0.0f, err, 2);

                        listener.onProgressUpdate(update);
                    }
                }
            } else {
                // Any other type goes to ProgramCoroutine on the IO dispatcher in this activity's
                // lifecycle scope, so the work is cancelled if the activity is destroyed; its
                // DispatchCallbackApp carries this activity and the entry.
                CoroutineScope owner2 = LifecycleOwnerKt.getLifecycleScope(this);
                WeakReference firmwareRef = FirmwareCache.firmwareRef;
                File file = FirmwareCache.firmwareFile(String.valueOf(id));

                ProgramCoroutine coroutine = new ProgramCoroutine(
                    owner2,
                    new DispatchCallbackApp(21, this, fw),
                    file
                );
                BuildersKt.launch(owner2, Dispatchers.getIO(), CoroutineStart.DEFAULT, coroutine);
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones from reading the file, is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onInfoAction() {
        // This is the screen behind the "MANAGE SOFTWARE" option; when the user comes back,
        // onResume refreshes the list unless an install is running.
        Intent intent = new Intent(this, FirmwareActivity.class);
        startActivity(intent);
    }

    /**
     * Ends an install. Success with a pending entry, node info and programCallback builds a
     * programming record that is uploaded at once when an export formatter and
     * ExportSupport.lastId exist, and queued otherwise. The result is then handed to the UI thread
     * and the outcome is logged as success or error.
     */
    public final void finishProgramming(ErrorInfo error) {
        if (error == null && pendingProgram != null) {
            DeviceSession nodeSession = getSession();
            if (nodeSession != null && 
                nodeSession.deviceInfo != null && 
                programCallback != null) {

                EventFormatter formatter = ExportSupport.formatter;
                // The formatter value is widened to an unsigned 32-bit long, so -1 becomes
                // 4294967295; with no formatter the session gets null.
                Long longNumber = (formatter != null) ? Long.valueOf(formatter.value & 0xffffffffL) : null;

                Session2 session = new Session2(nodeSession, longNumber);
                session.owner = new Owner(programCallback);

                String firmwareName = pendingProgram.name;
                SystemInfoDto sysInfo = session.systemInfo;

                if (sysInfo != null) {
                    // The access token goes into the record only when the privacy setting
                    // programNode is on; otherwise it is null.
                    String accessToken = 
                        (AppSettings.loadPrivacySettings().programNode) ? AppUtils.getAuthState().accessToken : null;

                    EventFormatter formatterCheck = ExportSupport.formatter;
                    Integer nodeIndexToExport;
                    if (formatterCheck != null && (nodeIndexToExport = ExportSupport.lastId) != null) {
                        ProgrammingDto dto = new ProgrammingDto(
                            formatterCheck,
                            nodeIndexToExport,
                            accessToken,
                            firmwareName,
                            sysInfo.hsopName,
                            session.address,
                            session
                        );

                        MultiActionFunction callback = new MultiActionFunction(0);
                        Json json = JsonInstances.json;
                        String jsonStr = json.encodeToString((KSerializer) ProgrammingDto.Companion.serializer(), dto);
                        Uploader.upload(jsonStr, "programming", callback);
                    } else {
                        // Formatter or node index missing, so queue it
                        ExportSupport.queue.add(new ProgrammingDto(
                            null, null, accessToken,
                            firmwareName, sysInfo.hsopName,
                            session.address, session
                        ));
                    }
                }
            }
        }

        // The result is posted to the UI thread for both success and error, before the outcome is
        // logged.
        runOnUiThread(new ActionRunnableApp(20, this, error));

        if (error == null) {
            PSD app = PSD.instance;
            BleSession sessionState = SessionState.instance;
            AppContext.logEventCode(
                120,
                "program_done_success",
                "connection_type",
                sessionState.getConnectionName(),
                null
            );
            return;
        }

        // programName, when set, is wrapped by IteratorUtils.surround and appended to the error
        // description; otherwise nothing is added.
        String nullCheckString = "";

        if (programName != null) {
            nullCheckString = IteratorUtils.surround(" ", programName, "%");
        }

        PSD app = PSD.instance;

        BleSession sessionState = SessionState.instance;
        String connectionName = sessionState.getConnectionName();

        String errorDescription = error.describe().concat(nullCheckString);

        AppContext.logEventCode(
            96,
            "program_done_error",
            "error",
            errorDescription,
            connectionName
        );
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
