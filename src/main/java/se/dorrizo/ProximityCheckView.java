/*
 * Shows the steps of a proximity check as an instruction label, a message line, a retry button and
 * a ProximityCheckBar, all driven by one ProximityCheckState. onSignal and onHoldElapsed build a
 * new state and pass it to setState. setState stores the state, cancels any hide timer and posts a
 * ViewRunnable. applyState, reached through refresh, maps the current state to texts, bar state
 * and visibilities. sendProximityCheck sends a command code as packet type 69 to the primary
 * session and remembers it, so a later rejection can quote it.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Timer;

import unnamed.ActionClickListener2;
import unnamed.BarState;
import unnamed.BuilderUtil;
import unnamed.ButtonCommand;
import unnamed.ChallengeDialogs;
import unnamed.ByteValue;
import unnamed.DeviceSession;
import kotlin.collections.CollectionsKt;
import unnamed.ProximityCheckState;
import unnamed.ProximityState;
import unnamed.SessionState;
import unnamed.TimerTask2;
import unnamed.ViewRunnable;

public final class ProximityCheckView extends ConstraintLayout {
    @NonNull
    public final TextView instructionLabel;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final Button callButton;
    @NonNull
    public final View barContainer;
    @NonNull
    public final ProximityCheckBar proximityBar;
    /**
     * When false, onSignal ignores every byte.
     */
    public boolean canReceiveSignals = true;
    /**
     * Last command given to sendProximityCheck; a null argument there leaves it in place, and code
     * 31 in onSignal quotes its code.
     */
    @Nullable
    public ButtonCommand lastSignal;

    @NonNull
    public ProximityCheckState state = new ProximityCheckState(ProximityState.UNINITIALIZED);

    public ProximityCheckView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        super(context, attributeSet);

        final LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with true attaches the inflated children directly to this layout, so the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.proximity_check_view, this, true);

        {
            final View view = findViewById(R.id.proximity_check_view_instruction_label);
            instructionLabel = (TextView) view;
        }

        {
            final @NonNull View view = findViewById(R.id.proximity_check_view_message);
            messageView = (TextView) view;
        }

        {
            final @NonNull View view = findViewById(R.id.proximity_check_view_button);
            callButton = (Button) view;
            view.setOnClickListener(new ActionClickListener2(20, this));
        }

        {
            final View view = findViewById(R.id.proximity_check_view_bar_container);
            barContainer = view;
        }

        {
            final View view = findViewById(R.id.proximity_check_view_progress_bar);
            proximityBar = (ProximityCheckBar) view;
            // The bar starts Idle so it draws nothing before the first state is applied.
            proximityBar.setState(BarState.Idle);
        }

        // Replaces the UNINITIALIZED placeholder given at the field.
        setState(new ProximityCheckState(ProximityState.IDLE));
    }

    private void setState(@NonNull final ProximityCheckState state) {
        this.state = state;
        {
            // Cancelling discards every task still scheduled on that Timer, so a repeating task
            // started for an earlier state stops once the state changes.
            @Nullable final Timer timer = hideTimer;
            if (timer != null) timer.cancel();
        }
        hideTimer = null;
        // post queues the runnable on the UI thread, so setState returns before it runs, and each
        // call queues its own runnable.
        post(new ViewRunnable(this, 0));
    }

    private static final void applyState(ProximityCheckView checkView) {
        final ProximityCheckState current = checkView.state;
        final View view = checkView.barContainer;
        final ProximityCheckBar bar = checkView.proximityBar;
        final Button callButton = checkView.callButton;
        // Cases follow the declaration order of ProximityState
        switch (current.state.ordinal()) {
            // Hides the bar container and button and clears both texts, but leaves this view's own
            // visibility as it was.
            case 1: {
                bar.setState(BarState.Idle);
                view.setVisibility(INVISIBLE);
                checkView.setInstructionLabel("");
                checkView.setMessage(null);
                callButton.setVisibility(INVISIBLE);
                return;
            }
            case 2:
                checkView.setVisibility(VISIBLE);
                checkView.setInstructionLabel("Press and hold call button on Floor 1 or COP 1");
                checkView.setMessage(null);
                bar.setState(BarState.Started);
                view.setVisibility(VISIBLE);
                callButton.setVisibility(INVISIBLE);
                return;
            case 3:
                checkView.setInstructionLabel("Hold");
                checkView.setMessage(null);
                bar.setState(BarState.Hold);
                view.setVisibility(VISIBLE);
                callButton.setVisibility(INVISIBLE);
                return;
            // The bar is left in Hold, so its window and marker keep drawing while the label asks
            // for release.
            case 4:
                checkView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                checkView.setInstructionLabel("Release");
                checkView.setMessage(null);
                callButton.setVisibility(INVISIBLE);
                return;
            case 5: {
                checkView.setMessage("Success");
                checkView.setInstructionLabel("");
                callButton.setVisibility(INVISIBLE);
                bar.setState(BarState.Idle);
                view.setVisibility(INVISIBLE);

                {
                    // Same cancel as in setState, so hideTimer never holds more than one live
                    // Timer.
                    @Nullable final Timer timer = checkView.hideTimer;
                    if (timer != null) timer.cancel();
                }
                checkView.hideTimer = null;

                final Timer timer2 = ChallengeDialogs.createTimer("hide");
                // The first run is after 2 000 ms, then every 1 000 ms, until the timer is
                // cancelled by the next setState or another success.
                timer2.schedule(new TimerTask2(11, checkView), 2_000, 1_000);
                checkView.hideTimer = timer2;
                return;
            }
            // Hides only this view; labels, bar and button keep whatever the previous state set.
            case 6: {
                checkView.setVisibility(INVISIBLE);
                return;
            }
            case 7: {
                checkView.setVisibility(VISIBLE);
                callButton.setVisibility(VISIBLE);
                checkView.setInstructionLabel("");
                callButton.setText("Retry");
                // Shows the reason carried by the state, which onSignal sets for failures; a null
                // reason hides the message line.
                checkView.setMessage(checkView.state.reason);
                bar.setState(BarState.Idle);
                view.setVisibility(INVISIBLE);
                return;
            }
            case 8: {
                checkView.setVisibility(VISIBLE);
                callButton.setVisibility(INVISIBLE);
                checkView.setMessage("The proximity verification has expired");
                checkView.setInstructionLabel("");
                bar.setState(BarState.Idle);
                view.setVisibility(INVISIBLE);
                return;
            }
            // Ordinal 0 and any ordinal above 8 end here and leave every view unchanged.
            default: {
                return;
            }
        }
    }

    public static void refresh(ProximityCheckView proximityCheckView) {
        applyState(proximityCheckView);
    }

    /**
     * Advances only from HOLD_CALL_BUTTON; if a signal has since moved the state elsewhere, the
     * call does nothing.
     */
    public static void onHoldElapsed(@NonNull ProximityCheckView proximityCheckView) {
        if (proximityCheckView.state.state == ProximityState.HOLD_CALL_BUTTON) {
            proximityCheckView.setState(new ProximityCheckState(ProximityState.AWAITING_RELEASE_CALL_BUTTON));
        }
    }

    public final boolean getCanReceiveSignals() {
        return this.canReceiveSignals;
    }

    public final void setCanReceiveSignals(boolean z) {
        this.canReceiveSignals = z;
    }

    public final void setInstructionLabel(@NonNull String str) {
        this.instructionLabel.setText(str);
    }

    public final void onSignal(byte b) {
        if (this.canReceiveSignals) {
            // Code 31 fails only once: while already in FAIL it is ignored, so the first reason
            // stays on screen, whereas codes 32 to 34 replace any reason.
            if (b == 31) {
                if (this.state.state != ProximityState.FAIL) {
                    String str;
                    ButtonCommand buttonCommand = this.lastSignal;
                    if (buttonCommand != null) {
                        str = BuilderUtil.concat("Rejected. Last signal sent ", ByteValue.toHex(buttonCommand.code));
                    } else {
                        str = "Rejected";
                    }
                    setState(new ProximityCheckState(ProximityState.FAIL, str));
                    return;
                }
                return;
            } else if (b == 32) {
                setState(new ProximityCheckState(ProximityState.FAIL, "Button pressed too short"));
                return;
            } else if (b == 33) {
                setState(new ProximityCheckState(ProximityState.FAIL, "Button held too long"));
                return;
            } else if (b == 34) {
                setState(new ProximityCheckState(ProximityState.FAIL, "Button not pressed"));
                return;
            } else if (b == 35) {
                setState(new ProximityCheckState(ProximityState.HOLD_CALL_BUTTON));
                // The 1 430 ms delay counts from this signal, not from when the posted state
                // update runs.
                postDelayed(new ViewRunnable(this, 1), 1_430);
                return;
            } else if (b == 36) {
                setState(new ProximityCheckState(ProximityState.SUCCESS));
                return;
            } else if (b == 37) {
                setState(new ProximityCheckState(ProximityState.ABORTED));
                return;
            } else if (b == 38) {
                setState(new ProximityCheckState(ProximityState.AWAITING_CALL_BUTTON));
                return;
            } else {
                return;
            }
        }
        return;
    }

    public final void setMessage(@Nullable String str) {
        TextView textView = this.messageView;
        // A null message hides the view with INVISIBLE, so it keeps its layout space and its old
        // text.
        if (str != null) {
            textView.setText(str);
            textView.setVisibility(VISIBLE);
            return;
        }
        textView.setVisibility(INVISIBLE);
    }

    /**
     * A null argument resends the remembered command; if none was ever given, or no primary
     * session is found, nothing is sent.
     */
    public final void sendProximityCheck(@Nullable ButtonCommand buttonCommand) {
        if (buttonCommand != null) {
            this.lastSignal = buttonCommand;
        }
        ButtonCommand lastSignal = this.lastSignal;
        if (lastSignal != null) {
            lastSignal.toString();
            DeviceSession session = SessionState.instance.findPrimaryEntry();
            if (session != null) {
                // The payload is a one-element list holding the command's code.
                session.sendPacket((byte) 69, CollectionsKt.listOf(new ByteValue(lastSignal.code)));
            }
        }
    }

    /**
     * Shared by setState and the success branch of applyState; each assignment cancels the
     * previous Timer first.
     */
    @Nullable
    public Timer hideTimer;
}
