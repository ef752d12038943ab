/*
 * Runnable whose switchingId picks one screen of the door teaching wizard in CibesTeachActivity,
 * then shows it and wires it up. Id 0 checks the lift floor and enables Start, 1 is play
 * measurement, 2 the start screen, 3 open/close angle, 4 result review, and any other id the
 * directions step. Each screen case shows a single layout through showOnly$app, marks its progress
 * step (1, 3, 4, 5) and sets button captions with step tasks bound to the activity. An unset
 * layout or data field ends the call by throwing.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.HoldButton;
import se.dorrizo.InfoView;
import se.dorrizo.SpinnerButton;
import se.dorrizo.TeachProgressView;

public final class TeachResetRunnable implements Runnable {
    public final int switchingId;
    public final CibesTeachActivity activity;

    public TeachResetRunnable(int i, CibesTeachActivity cibesTeachActivity) {
        this.switchingId = i;
        this.activity = cibesTeachActivity;
    }

    @Override
    public final void run() {
        int i = this.switchingId;
        ButtonState buttonState = ButtonState.Enabled;
        ButtonState buttonState2 = ButtonState.Disabled;
        CibesTeachActivity cibesTeachActivity = this.activity;
        // i2 starts at 1 and serves as the selector for MultiClickListenerApp and
        // TeachButtonAction, and as the found flag in case 4. i3 selects case 0 and
        // TeachNextAction 0.
        int i2 = 1;
        int i3 = 0;
        switch (i) {
            case 0:
                SpinnerButton spinnerButton = (SpinnerButton) cibesTeachActivity.findViewById(R.id.startButton);
                TextView textView = (TextView) cibesTeachActivity.findViewById(R.id.statusHeading);
                TextView textView2 = (TextView) cibesTeachActivity.findViewById(R.id.statusDetail);
                ((ProgressButton) spinnerButton).setState(buttonState2);
                SystemOutStatus cibesStatus = SessionState.connectionStatus;
                // Without a connection status the check cannot run: an error is shown and Start
                // stays disabled.
                if (cibesStatus == null) {
                    cibesTeachActivity.showError("failed to get system-info", "floor check failed");
                    return;
                }
                // Keeps the low 8 bits, so a stored -2 (0xFE) reads as floor 254.
                int floor = cibesStatus.floor & 255;
                // Inclusive tolerance: a floorDiff of -3 with a tolerance of 5 counts as at floor,
                // while -6 does not.
                boolean atFloor = Math.abs(cibesStatus.floorDiff) <= cibesTeachActivity.floorTolerance;
                // With pendingExit set, both floor checks are skipped and Start is enabled
                // straight away.
                if (!cibesTeachActivity.pendingExit) {
                    int i4 = cibesTeachActivity.lastErrorCode;
                    // The required floor comes from lastErrorCode, and the lift must be both on
                    // that floor and within tolerance. Otherwise the user is told where to move
                    // it.
                    if (floor != i4 || !atFloor) {
                        textView.setText("Move lift to floor " + i4 + " to start teaching");
                        textView2.setText("Current position: ".concat(cibesStatus.formatFloorDiff()));
                        return;
                    }
                }
                textView.setText("Ready to start teaching");
                textView2.setText("Press START to begin");
                ((ProgressButton) spinnerButton).setState(buttonState);
                return;
            case 1:
                ConstraintLayout constraintLayout = cibesTeachActivity.measurePlayLayout;
                if (constraintLayout != null) {
                    cibesTeachActivity.showOnly$app(constraintLayout);
                    ((TeachProgressView) cibesTeachActivity.findViewById(R.id.teachProgress)).setStep(4);
                    SpinnerButton spinnerButton2 = (SpinnerButton) cibesTeachActivity.findViewById(R.id.measureStartButton);
                    ((TextView) cibesTeachActivity.findViewById(R.id.measureTitle)).setText("The play will now be measured.\n\nThe door will try to open - push against it to keep it closed.");
                    ((TextView) cibesTeachActivity.findViewById(R.id.measureInstruction)).setText("Press START to continue");
                    ProgressButton circularProgressButton = (ProgressButton) spinnerButton2;
                    circularProgressButton.setState(buttonState);
                    // TeachStepTask 0 runs when Start is pressed on the measure-play screen.
                    circularProgressButton.setCaptionWithClick("Start", new TeachStepTask(0, cibesTeachActivity));
                    return;
                }
                // throwUninitialized is expected to throw. The following throw null makes sure the
                // method never falls through either way.
                Checks.throwUninitialized("measurePlayLayout");
                throw null;
            case 2:
                ConstraintLayout constraintLayout2 = cibesTeachActivity.startLayout;
                if (constraintLayout2 != null) {
                    cibesTeachActivity.showOnly$app(constraintLayout2);
                    ((InfoView) cibesTeachActivity.findViewById(R.id.statusDetail2)).setInfo("Teaching is a method to measure and assign parameters for a door.\n\nFollow the instructions for each step of the teaching - when finished you can review and optionally adjust the result before saving.");
                    // Hands a case-0 runnable to runOnUiThread, so the floor check decides whether
                    // Start on this screen is enabled.
                    cibesTeachActivity.runOnUiThread(new TeachResetRunnable(i3, cibesTeachActivity));
                    cibesTeachActivity.teachState = TeachState.TEACH_NOT_STARTED;
                    final ClickCounter clickTarget = new ClickCounter();
                    final TextView statusHeading = (TextView) cibesTeachActivity.findViewById(R.id.statusHeading);
                    // The heading gets a multi-click listener sharing one ClickCounter only when
                    // teaching is enabled and no exit is pending.
                    if (cibesTeachActivity.isTeachEnabled && !cibesTeachActivity.pendingExit) {
                        statusHeading.setOnClickListener(new MultiClickListenerApp(i2, clickTarget, cibesTeachActivity));
                    }
                    ProgressButton circularProgressButton2 = (ProgressButton) ((SpinnerButton) cibesTeachActivity.findViewById(R.id.startButton));
                    // Start runs AppSwitchTask 2, which also receives the heading view.
                    circularProgressButton2.setCaptionWithClick("Start", new AppSwitchTask(2, cibesTeachActivity, statusHeading));
                    final Button button3 = (Button) cibesTeachActivity.findViewById(R.id.cancelButton);
                    // 0 is VISIBLE and 8 is GONE, so Cancel is shown only while an exit is
                    // pending.
                    button3.setVisibility(cibesTeachActivity.pendingExit ? 0 : 8);
                    button3.setOnClickListener(new TeachClickListener(0, cibesTeachActivity));
                    ((Button) cibesTeachActivity.findViewById(R.id.abortButton)).setOnClickListener(new TeachClickListener(1, cibesTeachActivity));
                    return;
                }
                Checks.throwUninitialized("startLayout");
                throw null;
            case 3:
                ConstraintLayout constraintLayout3 = cibesTeachActivity.openCloseLayout;
                if (constraintLayout3 != null) {
                    cibesTeachActivity.showOnly$app(constraintLayout3);
                    ((TeachProgressView) cibesTeachActivity.findViewById(R.id.teachProgress2)).setStep(3);
                    SpinnerButton spinnerButton3 = (SpinnerButton) cibesTeachActivity.findViewById(R.id.openCloseStartButton);
                    ((TextView) cibesTeachActivity.findViewById(R.id.openCloseStatus)).setText("Open the door to desired open angle");
                    ((ProgressButton) spinnerButton3).setState(buttonState2);
                    boolean z = cibesTeachActivity.openAngleAllowed;
                    ButtonCommand buttonCommand = ButtonCommand.enum_cmd_button_up;
                    ButtonCommand buttonCommand2 = ButtonCommand.enum_cmd_button_down;
                    // openAngleAllowed swaps the commands. When it is true, Open sends button-down
                    // and Close sends button-up. Otherwise Open sends up and Close sends down.
                    ButtonCommand buttonCommand3 = z ? buttonCommand2 : buttonCommand;
                    ButtonCommand buttonCommand4 = z ? buttonCommand : buttonCommand2;
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.openButton)).setOnButtonDown(new TeachButtonAction(cibesTeachActivity, buttonCommand3, spinnerButton3, 0));
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.openButton)).setOnButtonUp(new TeachHoldListener(cibesTeachActivity, spinnerButton3, 3));
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.closeButton)).setOnButtonDown(new TeachButtonAction(cibesTeachActivity, buttonCommand4, spinnerButton3, i2));
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.closeButton)).setOnButtonUp(new TeachHoldListener(cibesTeachActivity, spinnerButton3, 4));
                    ProgressButton circularProgressButton3 = (ProgressButton) spinnerButton3;
                    circularProgressButton3.setCaptionWithClick("Next", new TeachStepTask(1, cibesTeachActivity));
                    return;
                }
                Checks.throwUninitialized("openCloseLayout");
                throw null;
            case 4:
                ConstraintLayout constraintLayout4 = cibesTeachActivity.resultLayout;
                if (constraintLayout4 != null) {
                    cibesTeachActivity.showOnly$app(constraintLayout4);
                    ((TeachProgressView) cibesTeachActivity.findViewById(R.id.teachProgress3)).setStep(5);
                    SpinnerButton spinnerButton4 = (SpinnerButton) cibesTeachActivity.findViewById(R.id.resultNextButton);
                    TextView textView3 = (TextView) cibesTeachActivity.findViewById(R.id.resultInstruction);
                    ((ProgressButton) spinnerButton4).setState(buttonState);
                    RecyclerView recyclerView = (RecyclerView) cibesTeachActivity.findViewById(R.id.resultList);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    // savePrompt supplies the rows of the result list and is checked again before
                    // it is scanned.
                    ResultDataSet resultDataSet = cibesTeachActivity.savePrompt;
                    if (resultDataSet != null) {
                        recyclerView.setAdapter(new ResultListAdapter(resultDataSet));
                        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
                        ((Button) cibesTeachActivity.findViewById(R.id.resultCancelButton)).setOnClickListener(new TeachClickListener(2, cibesTeachActivity));
                        ResultDataSet resultDataSet2 = cibesTeachActivity.savePrompt;
                        if (resultDataSet2 != null) {
                            // i2 becomes -1 as soon as one result is out of range
                            Iterator it = resultDataSet2.results.iterator();
                            int i5 = 0;
                            while (true) {
                                if (it.hasNext()) {
                                    if (!((DataEntry) it.next()).isWithinRange()) {
                                        i2 = -1;
                                        break;
                                    }
                                    i5++;
                                } else {
                                    break;
                                }
                            }
                            View view = cibesTeachActivity.resultWarning;
                            // All entries in range: the warning is hidden and Done runs
                            // TeachStepTask 2. Otherwise the warning lists each failing value and
                            // Retry runs TeachStepTask 3.
                            if (i2 != -1) {
                                if (view != null) {
                                    view.setVisibility(8);
                                    textView3.setText("Press DONE to keep the result and return to the settings view. There you can adjust values if needed and save.");
                                    ProgressButton circularProgressButton4 = (ProgressButton) spinnerButton4;
                                    circularProgressButton4.setCaptionWithClick("Done", new TeachStepTask(2, cibesTeachActivity));
                                    return;
                                }
                                Checks.throwUninitialized("resultWarning");
                                throw null;
                            } else if (view != null) {
                                view.setVisibility(0);
                                TextView textView4 = (TextView) cibesTeachActivity.findViewById(R.id.resultWarningList);
                                ResultDataSet resultDataSet3 = cibesTeachActivity.savePrompt;
                                if (resultDataSet3 != null) {
                                    ArrayList arrayList = new ArrayList();
                                    // Each out-of-range entry yields a line naming its setting,
                                    // its value and the setting's min and max. In-range entries
                                    // leave str null and are skipped.
                                    for (DataEntry dataEntry : (List<DataEntry>) resultDataSet3.results) {
                                        ParameterEditConfig setting = dataEntry.setting;
                                        String str = null;
                                        if (!dataEntry.isWithinRange()) {
                                            StringBuilder lineBuilder = new StringBuilder("- " + setting.name + ": " + dataEntry.value + ". Allowed range is ");
                                            lineBuilder.append(setting.min);
                                            lineBuilder.append("");
                                            lineBuilder.append(setting.max);
                                            lineBuilder.append(".");
                                            str = lineBuilder.toString();
                                        }
                                        if (str != null) {
                                            arrayList.add(str);
                                        }
                                    }
                                    // The failing lines are joined with newline separators into
                                    // the warning list.
                                    textView4.setText(ByteConverters.joinToString(arrayList, "\n", null, null, null, 62));
                                    textView3.setText("All values need to be within range.\nPress RETRY to try again.");
                                    ProgressButton circularProgressButton5 = (ProgressButton) spinnerButton4;
                                    circularProgressButton5.setCaptionWithClick("Retry", new TeachStepTask(3, cibesTeachActivity));
                                    return;
                                }
                                Checks.throwUninitialized("resultDataSet");
                                throw null;
                            } else {
                                Checks.throwUninitialized("resultWarning");
                                throw null;
                            }
                        }
                        Checks.throwUninitialized("resultDataSet");
                        throw null;
                    }
                    Checks.throwUninitialized("resultDataSet");
                    throw null;
                }
                Checks.throwUninitialized("resultLayout");
                throw null;
            default:
                // Directions step: progress step 1, Next disabled, and the user is asked to close
                // the door fully.
                ConstraintLayout constraintLayout5 = cibesTeachActivity.directionsLayout;
                if (constraintLayout5 != null) {
                    cibesTeachActivity.showOnly$app(constraintLayout5);
                    TeachProgressView teachProgressView = (TeachProgressView) cibesTeachActivity.findViewById(R.id.teachProgress4);
                    teachProgressView.setStep(1);
                    SpinnerButton spinnerButton5 = (SpinnerButton) cibesTeachActivity.findViewById(R.id.nextButton1);
                    TextView textView5 = (TextView) cibesTeachActivity.findViewById(R.id.instruction);
                    ((ProgressButton) spinnerButton5).setState(buttonState2);
                    textView5.setText("Close the door completely using the buttons");
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.openButton1)).setOnButtonDown(new TeachHoldListener(cibesTeachActivity, spinnerButton5, 5));
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.openButton1)).setOnButtonUp(new TeachHoldListener(cibesTeachActivity, spinnerButton5, 0));
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.closeButton1)).setOnButtonDown(new TeachHoldListener(cibesTeachActivity, spinnerButton5, 1));
                    ((HoldButton) cibesTeachActivity.findViewById(R.id.closeButton1)).setOnButtonUp(new TeachHoldListener(cibesTeachActivity, spinnerButton5, 2));
                    ProgressButton circularProgressButton6 = (ProgressButton) spinnerButton5;
                    // Next runs TeachNextAction 0 with the button, the progress view and the
                    // instruction text, so it can update the screen.
                    circularProgressButton6.setCaptionWithClick("Next", new TeachNextAction(i3, cibesTeachActivity, spinnerButton5, teachProgressView, textView5));
                    return;
                }
                Checks.throwUninitialized("directionsLayout");
                throw null;
        }
    }
}
