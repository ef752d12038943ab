/*
 * Guides a shaft measurement or erasure on a connected lift through a series of steps kept in
 * state, a ShaftMeasureState of step plus message. onCreate binds the views, attaches the up and
 * down drive buttons, and picks the first state from SessionState.connectionStatus: an error when
 * fewer than two shaft units are reported or break-in is active, otherwise Inactive. Button clicks
 * go to ShaftMeasureClickListener, commands leave through the proximity check view via
 * sendCommand, and incoming events move the step: packets 36 and 37 advance certain steps, a
 * command response ends in Done, Inactive or Error, and each status sample goes with the previous
 * one to ShaftStatusRunnable on the UI thread. showState stores each new state and redraws every
 * view from it.
 */
package se.dorrizo;
import unnamed.PacketUpdate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import unnamed.DeviceStatus;
import unnamed.Packet;
import unnamed.ByteValue;
import unnamed.ShaftMeasureClickListener;
import unnamed.AppUtils;
import unnamed.ShaftStatusRunnable;
import unnamed.ShaftMeasureStep;
import unnamed.StatusReport;
import unnamed.ConfigBlock;
import unnamed.ShaftMeasureState;
import unnamed.Checks;
import unnamed.ProximityCheckActivity;
import unnamed.LogInfo;
import unnamed.CommandResponse;
import unnamed.SessionState;
import unnamed.SystemOutStatus;
import unnamed.ButtonCommand;
import unnamed.DeviceSession;
import unnamed.DriveButtonAction;
import unnamed.EventListener;
import unnamed.SysInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CollectionUtils;

public final class ShaftMeasureActivity extends ProximityCheckActivity implements EventListener {

    public TextView floorInfoLabel;
    public TextView instructionLabel;
    public Button eraseButton;
    public ProgressBar spinner;
    public Button startButton;
    public TextView negativeOutcomeLabel;
    public View warningView;
    /**
     * Status sample received before the newest one; seeded from SessionState.connectionStatus in
     * the constructor, so the first onConnected compares against whatever was known when the
     * screen was created, which can be null.
     */
    public SystemOutStatus lastSample;
    /**
     * Current step and message; starts as Inactive with an empty message, and onCreate replaces it
     * through showState before the user can act.
     */
    public ShaftMeasureState state;

    public static final int DEFAULT_VALUE = 0;

    /** Asks the controller for an app mode (command 69) through the proximity check. */
    public final void sendCommand(ButtonCommand command) {
        // The proximity check view is made visible here because onCreate hides it.
        getProximityCheckView().setVisibility(View.VISIBLE);
        getProximityCheckView().sendProximityCheck(command);
    }

    /** ApplyMessageRunnable's name for sendCommand. */
    public final void showCommand(ButtonCommand command) {
        sendCommand(command);
    }

    /** The start and erase buttons take a new request only while the screen is idle. */
    public final void updateControls() {
        // Unlike showState, this null-checks each button, so it can run even before onCreate binds
        // them; both buttons are enabled only in the Inactive step and disabled in every other
        // step.
        boolean idle = this.state.step == ShaftMeasureStep.Inactive;
        if (this.startButton != null) {
            this.startButton.setEnabled(idle);
        }
        if (this.eraseButton != null) {
            this.eraseButton.setEnabled(idle);
        }
    }

    public ShaftMeasureActivity() {
        this.state = new ShaftMeasureState(ShaftMeasureStep.Inactive, "");
        SessionState.INSTANCE.getClass();
        // Snapshot of the latest lift status at construction time, read from a static field of
        // SessionState.
        this.lastSample = SessionState.connectionStatus;
    }

    /**
     * True unless there is no status or the lift is on floor 1 within 40 of its floor position;
     * floor is masked to its low 8 bits and compared unsigned. Examples: floor 1 and floorDiff -39
     * gives false, floor 1 and floorDiff 40 gives true, floor 2 with any floorDiff gives true, no
     * status gives false.
     */
    public static final boolean isMeasureAllowed() {
        SessionState.INSTANCE.getClass();
        SystemOutStatus liftStatus = SessionState.connectionStatus;
        return liftStatus != null && (((liftStatus.floor & 0xFF) != 1 || Math.abs(liftStatus.floorDiff) >= 40));
    }

    /**
     * True only on floor 1 with an absolute floorDiff below 22, and false with no status. Between
     * the two thresholds neither check passes: floor 1 with floorDiff 30 is not near the bottom
     * and not allowed either.
     */
    public static final boolean isNearBottom() {
        SessionState.INSTANCE.getClass();
        SystemOutStatus liftStatus = SessionState.connectionStatus;
        return liftStatus != null && (liftStatus.floor & 0xFF) == 1 && Math.abs(liftStatus.floorDiff) < 22;
    }

    /**
     * Stores the state, shows the instruction label, hides every other view, refreshes the
     * buttons, then shows the subset that belongs to the step's ordinal. Any unbound view throws
     * the uninitialized-property exception with its name, so this must only run after onCreate has
     * bound all views; ordinals outside 0 to 11 go to Checks.fail().
     */
    public final void showState(ShaftMeasureState newState) {
        this.state = newState;
        View view = this.instructionLabel;
        if (view != null) {
            view.setVisibility(0);
            View view2 = this.eraseButton;
            if (view2 != null) {
                // 4 is View.INVISIBLE, so hidden views keep their layout space and the visible
                // ones stay in place between steps.
                int hidden = 4;
                view2.setVisibility(hidden);
                View view3 = this.startButton;
                if (view3 != null) {
                    view3.setVisibility(hidden);
                    View view4 = this.warningView;
                    if (view4 != null) {
                        view4.setVisibility(hidden);
                        getDirectionView().setVisibility(hidden);
                        getPositionView().setVisibility(hidden);
                        View view5 = this.floorInfoLabel;
                        if (view5 != null) {
                            view5.setVisibility(hidden);
                            View view6 = this.negativeOutcomeLabel;
                            if (view6 != null) {
                                view6.setVisibility(hidden);
                                View view7 = this.spinner;
                                if (view7 != null) {
                                    view7.setVisibility(hidden);
                                    // Runs after the new state is stored, so the buttons follow
                                    // the step being entered, not the one being left.
                                    updateControls();
                                    int ordinal = this.state.step.ordinal();
                                    // Ordinal 0 shows the state's message as the instruction
                                    // together with the start, erase and warning views; this is
                                    // the case that displays messages such as "Erase done".
                                    if (ordinal == 0) {
                                        TextView textView = this.instructionLabel;
                                        if (textView != null) {
                                            textView.setText(newState.message);
                                            View view8 = this.eraseButton;
                                            if (view8 != null) {
                                                view8.setVisibility(0);
                                                View view9 = this.startButton;
                                                if (view9 != null) {
                                                    view9.setVisibility(0);
                                                    View view10 = this.warningView;
                                                    if (view10 != null) {
                                                        view10.setVisibility(0);
                                                        return;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("warningView");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("startButton");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("eraseButton");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                            throw null;
                                        }
                                    } else if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 9) {
                                        View view11 = this.instructionLabel;
                                        if (view11 != null) {
                                            view11.setVisibility(hidden);
                                            View view12 = this.spinner;
                                            if (view12 != null) {
                                                view12.setVisibility(0);
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("spinner");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                            throw null;
                                        }
                                    } else if (ordinal == 5) {
                                        TextView textView2 = this.instructionLabel;
                                        if (textView2 != null) {
                                            textView2.setText("Leave the bottom floor");
                                            getPositionView().setVisibility(0);
                                            getDirectionView().setVisibility(0);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                        throw null;
                                    } else if (ordinal == 6) {
                                        // 6 is HapticFeedbackConstants.CONTEXT_CLICK, played each
                                        // time one of these steps is entered so the user notices
                                        // the new instruction.
                                        getProximityCheckView().performHapticFeedback(6);
                                        TextView textView3 = this.instructionLabel;
                                        if (textView3 != null) {
                                            textView3.setText("Go to bottom floor");
                                            getPositionView().setVisibility(0);
                                            getDirectionView().setVisibility(0);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                        throw null;
                                    } else if (ordinal == 7) {
                                        getProximityCheckView().performHapticFeedback(6);
                                        TextView textView4 = this.instructionLabel;
                                        if (textView4 != null) {
                                            textView4.setText("Go to top floor");
                                            View view13 = this.floorInfoLabel;
                                            if (view13 != null) {
                                                view13.setVisibility(0);
                                                getPositionView().setVisibility(0);
                                                getDirectionView().setVisibility(0);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("floorInfoLabel");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                        throw null;
                                    } else if (ordinal == 8) {
                                        getProximityCheckView().performHapticFeedback(6);
                                        TextView textView5 = this.instructionLabel;
                                        if (textView5 != null) {
                                            textView5.setText("Go to bottom floor again");
                                            View view14 = this.floorInfoLabel;
                                            if (view14 != null) {
                                                view14.setVisibility(0);
                                                getPositionView().setVisibility(0);
                                                getDirectionView().setVisibility(0);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("floorInfoLabel");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                        throw null;
                                    } else if (ordinal == 10) {
                                        getProximityCheckView().performHapticFeedback(6);
                                        TextView textView6 = this.instructionLabel;
                                        if (textView6 != null) {
                                            textView6.setText("Done");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                        throw null;
                                    } else if (ordinal == 11) {
                                        getProximityCheckView().performHapticFeedback(6);
                                        View view15 = this.instructionLabel;
                                        if (view15 != null) {
                                            view15.setVisibility(hidden);
                                            TextView textView7 = this.negativeOutcomeLabel;
                                            if (textView7 != null) {
                                                textView7.setVisibility(0);
                                                textView7.setText(newState.message);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("negativeOutcomeLabel");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
                                        throw null;
                                    } else {
                                        Checks.fail();
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("negativeOutcomeLabel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("floorInfoLabel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("warningView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("startButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("eraseButton");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("instructionLabel");
            throw null;
        }
    }

    @Override
    public final void onEntryAdded(int i, DeviceSession deviceSession) {
    }

    @Override
    public final void onStatusReport(StatusReport statusReport) {
    }

    @Override
    public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
        configBlock.getClass();
    }

    @Override
    public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
        deviceStatus.getClass();
    }

    /**
     * Handled whatever the current step is: code 1 goes to Done, code 5 goes to Inactive with
     * "Erase done", and any other code, say 3, goes to Error with "Unexpected Response: " plus
     * ByteValue.format(3). showState is called directly on the thread that delivers the response.
     */
    @Override
    public final void onCommandResponse(CommandResponse packet) {
        byte packetStatus = packet.code;
        if (packetStatus == 1) {
            showState(new ShaftMeasureState(ShaftMeasureStep.Done, ""));
        } else if (packetStatus == 5) {
            showState(new ShaftMeasureState(ShaftMeasureStep.Inactive, "Erase done"));
        } else {
            showState(new ShaftMeasureState(ShaftMeasureStep.Error, "Unexpected Response: " + ByteValue.format(packetStatus)));
        }
    }

    @Override
    public final void onConnected(SystemOutStatus status) {
        // The old sample is read before the field is overwritten, so the runnable gets both the
        // previous and the new status.
        SystemOutStatus prev = this.lastSample;
        this.lastSample = status;
        runOnUiThread(new ShaftStatusRunnable(prev, this, status));
    }

    @Override
    public final void onPacketReceived(byte b, List list, short s) {
        list.getClass();
        int command = b & 0xFF;
        if (Intrinsics.compare(command, 20) >= 0) {
            Objects.toString(CollectionUtils.getOrNull(command, ButtonCommand.entries));
        }
        // Every packet reaches the proximity check view first, before any step handling below.
        getProximityCheckView().onSignal(b);
        // Packet 36 advances ordinal 2 to GotoStartPosition and ordinal 4 to LeaveBottomFloor; in
        // all other steps it changes nothing.
        if (b == 36) {
            int ordinal = this.state.step.ordinal();
            if (ordinal == 2) {
                showState(new ShaftMeasureState(ShaftMeasureStep.GotoStartPosition, ""));
            } else if (ordinal == 4) {
                showState(new ShaftMeasureState(ShaftMeasureStep.LeaveBottomFloor, ""));
            }
        } else if (b == 37) {
            int ordinal2 = this.state.step.ordinal();
            // At ordinal 3, packet 37 enables signal reception, moves to
            // ShaftMeasureModeRequestPending and sends enum_app_shaft_measure; the pending state
            // is shown before the command is sent.
            if (ordinal2 == 3) {
                getProximityCheckView().setCanReceiveSignals(true);
                showState(new ShaftMeasureState(ShaftMeasureStep.ShaftMeasureModeRequestPending, ""));
                sendCommand(ButtonCommand.enum_app_shaft_measure);
                return;
            }
            // In any other step packet 37 only re-evaluates which buttons are enabled.
            updateControls();
        }
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onNotify(byte b, List list) {
        list.getClass();
    }

    @Override
    public final void onDeviceFound(DeviceSession deviceSession, LogInfo logInfo) {
        logInfo.getClass();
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
    public final void onStatus(String str) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are bound before listeners are attached and before showState runs, since
        // showState throws on any unbound view.
        setContentView(2131492935);
        setTitle("SHAFT MEASURE");
        setupToolbar();

        View view = this.findViewById(2131297197);
        this.startButton = (Button) view;

        View view2 = this.findViewById(2131297408);
        this.warningView = view2;

        View view3 = this.findViewById(2131296434);
        this.eraseButton = (Button) view3;

        View view4 = this.findViewById(2131296770);
        this.instructionLabel = (TextView) view4;

        View view5 = this.findViewById(2131296674);
        this.floorInfoLabel = (TextView) view5;

        View view6 = this.findViewById(2131296939);
        this.negativeOutcomeLabel = (TextView) view6;

        View view7 = this.findViewById(2131297182);
        this.spinner = (ProgressBar) view7;
        // The up and down hold buttons send enum_cmd_button_up and enum_cmd_button_down through
        // DriveButtonAction with this activity.
        DriveButtonAction.attach(getUpButton(), this, ButtonCommand.enum_cmd_button_up);
        DriveButtonAction.attach(getDownButton(), this, ButtonCommand.enum_cmd_button_down);

        InfoView infoView = (InfoView) this.findViewById(2131296263);
        infoView.setInfo("This function is used to measure the shaft or to remove the current measurement. Ensure no person is in the risk zone, then press the corresponding button above to proceed. If needed a proximity check will be performed before the selected action is started.");
        AppUtils.applyPaddingInsets(infoView);

        // Hidden until sendCommand shows it for a proximity check.
        getProximityCheckView().setVisibility(4);
        View view8 = this.startButton;
        if (view8 != null) {
            view8.setOnClickListener(new ShaftMeasureClickListener(this, 0));
            View view9 = this.eraseButton;
            if (view9 != null) {
                view9.setOnClickListener(new ShaftMeasureClickListener(this, 1));
                SessionState.INSTANCE.getClass();
                SystemOutStatus liftStatus = SessionState.connectionStatus;
                // With no status known, both checks are skipped and the screen opens in the
                // Inactive step.
                if (liftStatus != null) {
                    // Masked to 0 to 255, so the unsigned comparison gives the same result as a
                    // signed one: 0 shows the no-nodes error, 1 shows the one-node error, and 2 or
                    // more continue to the break-in check.
                    int shaftNodes = liftStatus.shaftUnits & 255;
                    if (Integer.compareUnsigned(shaftNodes, 2) < 0) {
                        showState(new ShaftMeasureState(ShaftMeasureStep.Error, shaftNodes == 0
                                ? "Did not find any shaft nodes.\nAt least 2 nodes are required to do a shaft measure."
                                : "Only found one shaft node.\nAt least 2 nodes are required to do a shaft measure."));
                        return;
                    } else if (liftStatus.out.breakIn) {
                        showState(new ShaftMeasureState(ShaftMeasureStep.Error, "Shaft break in is active.\nPlease reset this before starting a shaft measure."));
                        return;
                    }
                }
                showState(new ShaftMeasureState(ShaftMeasureStep.Inactive, ""));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("eraseButton");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startButton");
        throw null;
    }

    @Override
    public final void onPacketUpdate(PacketUpdate packet) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionState.INSTANCE.setCallback(this);
    }

    @Override
    public final void onDataReceived(byte b, List list) {
        list.getClass();
    }

    @Override
    public final void onValue(int i, short s) {
    }

    /** The drive controls' pictures and buttons of the layout (shown per step by showState). */
    public final View getDirectionView() {
        return requireView(R.id.direction_view, "directionView");
    }

    public final View getPositionView() {
        return requireView(R.id.position_view, "positionView");
    }

    public final HoldButton getUpButton() {
        return (HoldButton) requireView(R.id.up_button, "upButton");
    }

    public final HoldButton getDownButton() {
        return (HoldButton) requireView(R.id.down_button, "downButton");
    }

    /**
     * Looks up a view by id and throws the uninitialized-property exception with the given name
     * when it is missing, never returning null.
     */
    private View requireView(int id, String name) {
        View view = findViewById(id);
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(name);
            throw null;
        }
        return view;
    }
}
