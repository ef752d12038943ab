/*
 * Runs the door teach procedure for one node as a sequence of screens. onCreate reads the node and
 * settings from the intent and works out the door side. It then starts a 10-second timeout and
 * reads the floor file. After that, controller replies arrive in onPacketReceived, which uses
 * teachState to decide which reply it expects, stops the pending timer, moves to the next state
 * and posts a TeachResetRunnable with a step number. At most one timer runs at a time, and
 * stopTeach sends the stop-teach command at most once; both finish and onDestroy call stopTeach.
 */
package se.dorrizo;

import kotlin.Unit;


import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyMessageRunnableApp;
import unnamed.SessionState;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseSignalActivity;
import unnamed.ButtonCommand;
import unnamed.CommandBuilder;
import unnamed.ConfigBlock;
import unnamed.TagBit;
import unnamed.LogInfo;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.ByteValue;
import unnamed.SystemOutStatus;
import unnamed.FloorDataCallback;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import unnamed.ListFactory;
import unnamed.ListSlots;
import unnamed.NodeInfo;
import unnamed.PacketUpdate;
import unnamed.SettingsCodec;
import unnamed.InstructionCodec;
import unnamed.ResultDataSet;
import unnamed.ResultParams;
import unnamed.ControllerEvent;
import unnamed.EventListener;
import unnamed.Codec;
import unnamed.SettingsPage;
import unnamed.StatusReport;
import unnamed.SwitchMapHolder;
import unnamed.SysInfo;
import unnamed.TeachActivityData;
import unnamed.TeachResetRunnable;
import unnamed.TeachState;
import unnamed.TeachTimeoutTimer;
import unnamed.WidgetModel;

public final class CibesTeachActivity extends BaseSignalActivity implements EventListener {
    public static final int STABLE;
    /** Read by the teach callbacks at class init (a Kotlin stability marker); no value of its own. */
    public static final int DEFAULT_NONE = 0;
    /**
     * Decoded from the "activityData" intent extra in onCreate; only its node is used here, as the
     * floor index.
     */
    public TeachActivityData teachData;
    /**
     * The single pending step timeout, or null. startTimer refuses to start a second one while
     * this is set, and stopTimer clears it.
     */
    public TeachTimeoutTimer countDownTimer;
    public WeakReference<CibesTeachActivity> timerOwner;
    /**
     * Message of the running timer, kept so a second startTimer call can report both the old and
     * the new timer; stopTimer resets it to empty.
     */
    public String timerLabel;
    /**
     * Settings model decoded from the "paramsKey" extra. Its schema and values give the door side
     * in onCreate, and its schema is passed into every ResultDataSet.
     */
    public WidgetModel teachParams;
    /**
     * Zero-based node being taught, -1 until onCreate reads it; sendCommand narrows it to a byte
     * for each command.
     */
    public int floorIndex;
    /**
     * Current teach step. onPacketReceived and onConnected both dispatch on its ordinal, so the
     * order of the enum matters to them.
     */
    public TeachState teachState;
    /**
     * True for the left side. It starts true and becomes false only if onCreate can read the
     * node's settings slot and that slot does not hold 101.
     */
    public boolean isLeftSide;
    public boolean openAngleAllowed;
    /**
     * Source address of the reply accepted in the first waiting step; stopTeach sends the stop
     * command to it.
     */
    public short doorAddress;
    /**
     * Set by the first stopTeach call so the stop command goes out at most once, even though
     * finish and onDestroy both call stopTeach.
     */
    public boolean teachStopSent;
    /**
     * Result shown by the save prompt. It is built just before TeachResetRunnable kind 4 is
     * posted, either from the controller's result reply or from promptSave.
     */
    public ResultDataSet savePrompt;
    public boolean pendingExit;
    /** Set by six taps on the start heading (MultiClickListener kind 1). */
    public boolean teachUnlocked;
    /** The result step's out-of-range warning (TeachResetRunnable 4). */
    public View resultWarning;
    /** How far (floorDiff, as the controller reports it) the car may be from the floor level to start a teach. */
    public int floorTolerance = 20;
    public final int maxAttempts;
    public final boolean isTeachEnabled;
    public ConstraintLayout startLayout;
    public ConstraintLayout directionsLayout;
    public ConstraintLayout openCloseLayout;
    public ConstraintLayout measurePlayLayout;
    public ConstraintLayout resultLayout;
    public ProgressView progressView;
    public ConstraintLayout progressLayout;
    public ErrorView errorView;
    public ConstraintLayout hintLayout;
    public int lastErrorCode;

    static {
        STABLE = 0;
    }

    /**
     * Defaults: floorIndex is -1 until onCreate sets it, the side is left and the open angle
     * allowed until replies or settings say otherwise, and the teach starts in INITIATING_UI.
     */
    public CibesTeachActivity() {
        this.timerLabel = "";
        this.floorIndex = -1;
        this.lastErrorCode = -998;
        this.teachState = TeachState.INITIATING_UI;
        this.isLeftSide = true;
        this.openAngleAllowed = true;
        this.maxAttempts = 3;
        this.isTeachEnabled = true;
    }

    /**
     * Goes through runOnUiThread, so it may be called from any thread, including timer and device
     * callbacks.
     */
    public final void showError(String title, String detail) {
        runOnUiThread(new ApplyMessageRunnableApp(2, this, title, detail));
    }

    /**
     * Starts the one step timeout. If a timer already runs, the misuse is reported and stopTimer
     * cancels and clears the old timer, but no new one is started, so after such a call no timer
     * is running. Example: startTimer(10000L, "Failed to read floor file") while idle sets
     * countDownTimer and stores that message in timerLabel.
     */
    public final void startTimer(long duration, final String msg) {
        if (this.countDownTimer != null) {
            showError("Bad Timer Use", "Program is trying to start multiple timers\nPrevious " + this.timerLabel + "\nNew " + msg);
            stopTimer();
            return;
        }
        this.timerOwner = new WeakReference<>(this);
        TeachTimeoutTimer timeoutTimer2 = new TeachTimeoutTimer(duration, this, msg);
        this.countDownTimer = timeoutTimer2;
        timeoutTimer2.start();
        this.timerLabel = msg;
    }

    /**
     * Ends the teach. It always cancels the timer, but sends stop-teach to the primary session
     * entry only on the first call. It sets TEACH_FINISHED, which the result branch of
     * onPacketReceived then overwrites with RESULT_SAVE_PROMPT.
     */
    public final void stopTeach() {
        stopTimer();
        if (this.teachStopSent) {
            return;
        }
        this.teachStopSent = true;
        this.teachState = TeachState.TEACH_FINISHED;
        DeviceSession entry = SessionState.INSTANCE.findPrimaryEntry();
        // The command carries the current floorIndex and the door address learned from the first
        // reply. With no primary entry, sendCommand gets null and nothing is sent.
        sendCommand(ButtonCommand.enum_cmd_stop_teach, entry, this.doorAddress);
    }

    /**
     * Shows the save prompt with fixed result values instead of values read from the controller.
     * variant is 1 for the left side and 2 for the right. With recalibratingOpenAngle false the
     * five codes are 30, 31, 33, 31 and 10; with it true they are 76, 77, 3, 4 and 1.
     */
    public final void promptSave(boolean recalibratingOpenAngle) {
        boolean isLeft = this.isLeftSide;
        SettingsPage fmt = this.teachParams.schema;
        int floor = this.floorIndex;
        ResultParams params = new ResultParams();
        params.variant = isLeft ? (byte) 1 : (byte) 2;
        params.firstCode = recalibratingOpenAngle ? (short) 76 : (short) 30;
        params.secondCode = recalibratingOpenAngle ? (short) 77 : (short) 31;
        params.thirdCode = recalibratingOpenAngle ? (short) 3 : (short) 33;
        params.fourthCode = recalibratingOpenAngle ? (short) 4 : (short) 31;
        params.fifthCode = !recalibratingOpenAngle ? (short) 10 : (short) 1;
        this.savePrompt = new ResultDataSet(params, isLeft, fmt, floor);
        // The state is set before the runnable is posted, so teachState already reads
        // RESULT_SAVE_PROMPT when the runnable runs on the UI thread.
        this.teachState = TeachState.RESULT_SAVE_PROMPT;
        runOnUiThread(new TeachResetRunnable(4, this));
    }

    /**
     * Packs the button's code, the current floor index and the door address into one
     * CommandBuilder, then passes the built command to the session's sendPacket with 69 as its
     * first argument. With a null session nothing is sent.
     */
    public final void sendCommand(ButtonCommand button, DeviceSession device, short doorAddress) {
        byte b = button.code;
        // This is a narrowing cast: a floorIndex above 127 wraps (200 becomes -56), and the unset
        // value -1 goes out as -1.
        byte b2 = (byte) this.floorIndex;
        CommandBuilder builder = new CommandBuilder();
        builder.commandCode = b;
        builder.floorIndex = b2;
        builder.doorAddress = doorAddress;
        if (device != null) {
            device.sendPacket((byte) 69, builder.build());
        }
        ArrayList packet = builder.build();
        builder.build().size();
        TagBit.logShort(doorAddress);
        packet.toString();
    }

    /**
     * Sets up the screen and loads what the teach needs. A missing activity-data extra, or a
     * params key that does not decode to a WidgetModel, shows an error and returns before the
     * timer starts and before the floor file is read.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492936);
        setupToolbar();
        SessionState repo = SessionState.INSTANCE;
        // The session singleton registers this activity as its callback here and is reused for the
        // floor-file read at the end of onCreate.
        repo.setCallback(this);
        View findViewById = findViewById(2131297199);
        this.startLayout = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.directionsLayout);
        this.directionsLayout = (ConstraintLayout) findViewById2;
        View findViewById3 = findViewById(R.id.openCloseLayout);
        this.openCloseLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = findViewById(R.id.measurePlayLayout);
        this.measurePlayLayout = (ConstraintLayout) findViewById4;
        View findViewById5 = findViewById(2131297083);
        this.resultLayout = (ConstraintLayout) findViewById5;
        // The out-of-range list of the result step; shown only when a result is out of range.
        this.resultWarning = findViewById(R.id.resultWarningList);
        View findViewById6 = findViewById(2131297287);
        this.progressView = (ProgressView) findViewById6;
        View findViewById7 = findViewById(2131297288);
        this.progressLayout = (ConstraintLayout) findViewById7;
        View findViewById8 = findViewById(R.id.layoutHint);
        this.hintLayout = (ConstraintLayout) findViewById8;
        View findViewById9 = findViewById(R.id.layoutHint);
        this.hintLayout = (ConstraintLayout) findViewById9;
        View findViewById10 = findViewById(2131297286);
        this.errorView = (ErrorView) findViewById10;
        View findViewById11 = findViewById(2131297202);
        AppUtils.applyWindowInsets(findViewById11);
        ConstraintLayout constraintLayout = this.directionsLayout;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directionsLayout");
            throw null;
        }
        AppUtils.applyWindowInsets(constraintLayout);
        ConstraintLayout constraintLayout2 = this.openCloseLayout;
        if (constraintLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openCloseLayout");
            throw null;
        }
        AppUtils.applyWindowInsets(constraintLayout2);
        ConstraintLayout constraintLayout3 = this.measurePlayLayout;
        if (constraintLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("measurePlayLayout");
            throw null;
        }
        AppUtils.applyWindowInsets(constraintLayout3);
        ConstraintLayout constraintLayout4 = this.resultLayout;
        if (constraintLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultLayout");
            throw null;
        }
        AppUtils.applyWindowInsets(constraintLayout4);
        ProgressView progressView = this.progressView;
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView1");
            throw null;
        }
        AppUtils.applyWindowInsets(progressView);
        ErrorView errorView = this.errorView;
        if (errorView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorView");
            throw null;
        }
        AppUtils.applyWindowInsets(errorView);
        ConstraintLayout constraintLayout5 = this.startLayout;
        if (constraintLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startLayout");
            throw null;
        }
        ConstraintLayout constraintLayout6 = this.directionsLayout;
        if (constraintLayout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directionsLayout");
            throw null;
        }
        ConstraintLayout constraintLayout7 = this.openCloseLayout;
        if (constraintLayout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openCloseLayout");
            throw null;
        }
        ConstraintLayout constraintLayout8 = this.measurePlayLayout;
        if (constraintLayout8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("measurePlayLayout");
            throw null;
        }
        ConstraintLayout constraintLayout9 = this.resultLayout;
        if (constraintLayout9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultLayout");
            throw null;
        }
        ProgressView progressView2 = this.progressView;
        if (progressView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView1");
            throw null;
        }
        ConstraintLayout progressLayout = this.progressLayout;
        if (progressLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView2");
            throw null;
        }
        ErrorView errorView2 = this.errorView;
        if (errorView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorView");
            throw null;
        }
        // Collects the step views in one list for the base class: the five step layouts, then the
        // progress view, progress layout and error view.
        this.stateViews = ListFactory.listOf(new View[]{constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, progressView2, progressLayout, errorView2});
        ProgressView progressView3 = this.progressView;
        if (progressView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView1");
            throw null;
        }
        // The progress view is shown first, while the intent data and the floor file are still
        // being read.
        showOnly$app(progressView3);
        String activityDataJson = getIntent().getStringExtra("activityData");
        if (activityDataJson == null) {
            showError("Error initiating", "activity-data missing");
            return;
        }
        Json json = JsonInstances.json;
        // decodeFromString throws if the JSON does not match TeachActivityData; only a missing
        // extra is turned into an error message.
        this.teachData = (TeachActivityData) json.decodeFromString((KSerializer) TeachActivityData.Companion.serializer(), activityDataJson);
        String paramsKey = getIntent().getStringExtra("paramsKey");
        if (paramsKey == null) {
            showError("Error initiating", "values missing");
            return;
        }
        // The key is decoded by SettingsCodec and must yield a WidgetModel. Any other result, null
        // included, leaves unit null and is reported as missing values.
        Object paramsValue = SettingsCodec.decode(paramsKey);
        Unit unit = null;
        WidgetModel result = paramsValue instanceof WidgetModel ? (WidgetModel) paramsValue : null;
        if (result != null) {
            this.teachParams = result;
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            showError("Error initiating", "values missing");
            return;
        }
        TeachActivityData teachActivityData = this.teachData;
        if (teachActivityData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityData");
            throw null;
        }
        this.floorIndex = teachActivityData.node;
        // The title is one-based: node 0 shows as "TEACH NODE 1".
        setTitle("TEACH NODE " + (this.floorIndex + 1));
        boolean isLeft = false;
        // The door side comes from the node's slot in the settings values. With an
        // InstructionCodec of stride 4 and floorIndex 2, the slot is values[8]; a ListSlots there
        // with value 101 means left, and any other value means right. If the codec or the slot is
        // of another type, isLeftSide keeps its default of true.
        Codec settingField = this.teachParams.schema.codec;
        InstructionCodec repeatingField = settingField instanceof InstructionCodec ? (InstructionCodec) settingField : null;
        if (repeatingField != null) {
            int pos = this.floorIndex * repeatingField.stride;
            Object value = this.teachParams.values.get(pos);
            ListSlots sv = value instanceof ListSlots ? (ListSlots) value : null;
            if (sv != null) {
                if (sv.value == 101) {
                    isLeft = true;
                }
                this.isLeftSide = isLeft;
            }
        }
        // The timeout starts before the read is issued and carries that read's failure message; it
        // is the first of the one-at-a-time timers.
        startTimer(10000L, "Failed to read floor file");
        repo.readFile(new NodeInfo("/cibes/floor"), false, true, new FloorDataCallback(this, 0, 0));
    }

    @Override
    public final void onDestroy() {
        // Sends stop-teach if finish has not already done so; teachStopSent keeps it from going
        // out twice.
        stopTeach();
        super.onDestroy();
    }

    /**
     * Works with no timer running, in which case it only clears the label and the references. The
     * timer is cancelled before its reference is dropped.
     */
    public final void stopTimer() {
        this.timerLabel = "";
        TeachTimeoutTimer teachTimeoutTimer = this.countDownTimer;
        if (teachTimeoutTimer != null) {
            teachTimeoutTimer.cancel();
        }
        this.countDownTimer = null;
        this.timerOwner = null;
    }

    @Override
    public final void onConnected(SystemOutStatus stat) {
        TeachState teachState = this.teachState;
        // Only one state value, as mapped by the generated switch table (TEACH_NOT_STARTED),
        // rechecks the lift's position when a status is reported. Every other state ignores it.
        if (SwitchMapHolder.ordinalMap[teachState.ordinal()] == 1) {
            runOnUiThread(new TeachResetRunnable(0, this));
        }
    }

    /**
     * Handles controller replies for the four steps that wait for one (ordinals 2, 5, 7 and 9). In
     * those steps a reply with any other command code is dropped without a log, and in every other
     * step the code is only logged. Each accepted reply stops the pending timer before the state
     * changes.
     */
    @Override
    public final void onPacketReceived(byte commandCode, List data, short sourceAddress) {
        // Responses are dispatched on the ordinal of the current teach step
        int ordinal = this.teachState.ordinal();
        TagBit address = null;
        if (ordinal != 2) {
            if (ordinal != 5) {
                if (ordinal != 7) {
                    if (ordinal != 9) {
                        ByteValue.logByte(commandCode);
                        return;
                    }
                    // Result of the teach. stopTeach runs first because it sets TEACH_FINISHED,
                    // which the next line replaces with RESULT_SAVE_PROMPT. variant is read from
                    // index 1 and five values from offsets 2, 4, 6, 8 and 10; index 0 is not read.
                    if (commandCode == 17) {
                        stopTeach();
                        this.teachState = TeachState.RESULT_SAVE_PROMPT;
                        ResultParams result = new ResultParams();
                        result.variant = ((ByteValue) data.get(1)).value;
                        result.firstCode = AppUtils.readUShortLE(2, data);
                        result.secondCode = AppUtils.readUShortLE(4, data);
                        result.thirdCode = AppUtils.readUShortLE(6, data);
                        result.fourthCode = AppUtils.readUShortLE(8, data);
                        result.fifthCode = AppUtils.readUShortLE(10, data);
                        boolean is_left = this.isLeftSide;
                        SettingsPage fmt = this.teachParams.schema;
                        int floor = this.floorIndex;
                        this.savePrompt = new ResultDataSet(result, is_left, fmt, floor);
                        runOnUiThread(new TeachResetRunnable(4, this));
                        return;
                    }
                } else if (commandCode == 16) {
                    stopTimer();
                    this.teachState = TeachState.MEASURE_PLAY_NOT_STARTED;
                    runOnUiThread(new TeachResetRunnable(1, this));
                    return;
                }
            } else if (commandCode == 16) {
                stopTimer();
                this.teachState = TeachState.TEACH_CHOOSE_OPEN_ANGLE;
                byte b0 = ((ByteValue) data.get(0)).value;
                byte b1 = ((ByteValue) data.get(1)).value;
                AppUtils.readUShortLE(2, data);
                // The sign bit of byte 1 (read signed) sets openAngleAllowed.
                this.openAngleAllowed = b1 < 0;
                runOnUiThread(new TeachResetRunnable(3, this));
                return;
            }
        } else if (commandCode == 10) {
            stopTimer();
            this.doorAddress = sourceAddress;
            SessionState repo = SessionState.INSTANCE;
            DeviceSession entry = repo.findPrimaryEntry();
            if (entry != null) {
                // address stays null when there is no primary entry, and isDoorMatch is then
                // called with null.
                address = new TagBit(entry.sessionAddress);
            }
            if (TagBit.isDoorMatch(sourceAddress, address)) {
                showError("Did not find ".concat(AppUtils2.describeDeviceModel("DI3M", (byte) 0, (byte) 0)), "This door can not be taught.");
                return;
            } else {
                this.teachState = TeachState.CLOSE_DOOR_FIND_CLOSED_POSITION;
                runOnUiThread(new TeachResetRunnable(5, this));
                return;
            }
        }
    }

    /**
     * This and the remaining listener callbacks are not used by this screen and do nothing.
     */
    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onStatus(String text) {
    }

    @Override
    public final void onNotify(byte b, List list) {
    }

    @Override
    public final void onMessage(List list) {
    }

    @Override
    public final void onResponse(DeviceSession deviceSession, SysInfo sysInfo) {
    }

    @Override
    public final void onDeviceFound(DeviceSession deviceSession, LogInfo deviceInfo) {
    }

    @Override
    public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
    }

    @Override
    public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
    }

    @Override
    public final void onEntryAdded(int i, DeviceSession deviceSession) {
    }

    @Override
    public final void onDataReceived(byte b, List list) {
    }

    @Override
    public final void onValue(int i, short s) {
    }

    @Override
    public final void onPacketUpdate(PacketUpdate update) {
    }

    @Override
    public final void onEvent(ControllerEvent sessionEvent) {
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    /**
     * Sends stop-teach before the activity closes, so leaving through finish also ends the teach
     * on the controller.
     */
    @Override
    public final void finish() {
        stopTeach();
        super.finish();
    }
}
