/*
 * Performs one screen update chosen by a kind number, with two untyped arguments giving the target
 * and its data. run switches on kind, casts first and second to the types that branch expects,
 * checks that the activity's view fields have been set, and then changes visibility, text,
 * adapters or the code refresh timer. Because it touches views it has to run on the Android UI
 * thread. Most kinds pass the activity or view first, but kinds 23, 25 and 26 pass it second, so
 * callers must match each branch's order.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import se.dorrizo.AuthActivity;
import se.dorrizo.CibesTeachActivity;
import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.ElevatorSetupActivity;
import se.dorrizo.ElevatorStatusView;
import se.dorrizo.FiniteProgressViewInverted;
import se.dorrizo.MessagesView;
import se.dorrizo.MetaDataView;
import se.dorrizo.ProgressView;
import se.dorrizo.StatusWarningsView;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

/**
 * The app's screen updates of TaskRunner (same kinds and arguments), run on the UI thread; first
 * and second hold the kind's arguments cast to its expected types.
 */
public final class UiTaskRunner implements Runnable {
    /**
     * Only 7, 9, 12 to 15 and 22 to 28 have branches; any other value leaves run without doing
     * anything.
     */
    public final int kind;
    /**
     * first and second are cast only when run executes, so a value of the wrong type for the kind
     * fails there with ClassCastException rather than in the constructor.
     */
    public final Object first;
    public final Object second;

    public UiTaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                {
                    AuthActivity activity = (AuthActivity) this.first;
                    // The grant may be null, which only cancels the current timer; the activity
                    // must not be null.
                    AuthCodeEntry grant = (AuthCodeEntry) this.second;
                    // The code view is refreshed before the timer logic, so it reflects the new
                    // grant even when no timer is started.
                    activity.updateCodeView();
                    Timer grantTimer = activity.refreshTimer;
                    if (grantTimer != null) {
                        // Cancelling the old timer before refreshTimer is replaced keeps at most
                        // one timer alive; an old timer left running would keep posting refreshes.
                        grantTimer.cancel();
                    }
                    activity.refreshTimer = null;
                    if (grant != null) {
                        // expiresAt must be non-null, since compareTo is called on it.
                        Date expiresAt = grant.expiresAt;
                        // Only a grant expiring now or later starts a timer; it first fires at
                        // expiry and then every 1000 ms, refreshing the code view.
                        if (expiresAt.compareTo(new Date()) >= 0) {
                            // The timer thread is not a daemon and is named grantTimer; it keeps
                            // running until cancel is called on it through refreshTimer.
                            Timer timer = new Timer("grantTimer", false);
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask.run executes on the timer's background thread, so
                                    // each tick posts a UiRunnableTask of kind 0 back to the UI
                                    // thread instead of touching views here.
                                    activity.runOnUiThread(new UiRunnableTask(0, activity));
                                }
                            }, expiresAt, 1000L);
                            activity.refreshTimer = timer;
                        }
                    }
                    return;
                }
            case 9:
                {
                    CibesTeachActivity activity = (CibesTeachActivity) this.first;
                    String text = (String) this.second;
                    ProgressView progressView = activity.progressView;
                    if (progressView == null) {
                        // throwUninitialized is expected to throw; the following throw null only
                        // ends the branch for the compiler and would raise NullPointerException if
                        // it ever returned. The same pattern guards every view field below.
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    // The activity switches to its progress view first, and then the text view
                    // looked up by resource id receives the message.
                    activity.showOnly$app(progressView);
                    ((TextView) activity.findViewById(2131297289)).setText(text);
                    return;
                }
            case 12:
                {
                    ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.first;
                    // failure must be non-null, because its message is read below.
                    ErrorInfo failure = (ErrorInfo) this.second;
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    // 8 hides the progress view before showError is called with failure.message.
                    progressView.setVisibility(8);
                    activity.showError(null, "Failed to read current settings", failure.message);
                    return;
                }
            case 13:
                {
                    ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.first;
                    ConfigData item = (ConfigData) this.second;
                    // Here progressView is used as a FiniteProgressViewInverted, while kind 12
                    // reads the same field as a plain View.
                    FiniteProgressViewInverted progressBar = activity.progressView;
                    if (progressBar == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    // Visibility 0 shows the view and 8 hides it.
                    progressBar.setVisibility(0);
                    // The caption names the setting being applied, derived from the item's path.
                    String text = "Applying: ".concat(ElevatorConfigKt.getSettingTitle(item.getPath()));
                    // total is a float, so the fraction is computed in floating point; if total is
                    // 0 it becomes NaN when nothing is left and negative infinity otherwise.
                    float total = activity.totalToApply;
                    ArrayList toApply = activity.toApply;
                    if (toApply == null) {
                        Checks.throwUninitialized("toApply");
                        throw null;
                    }
                    // Fraction done is (total - remaining) / total; for example 10 settings with 4
                    // left give 0.6.
                    ProgressStatusView.showWithDefaults$default(progressBar, text, (total - toApply.size()) / total, 12);
                    return;
                }
            case 14:
                {
                    ConfigurationExtractActivity activity = (ConfigurationExtractActivity) this.first;
                    // The item's name becomes the progress caption, unlike kind 13, which derives
                    // a setting title.
                    NodeInfo item = (NodeInfo) this.second;
                    FiniteProgressViewInverted progressBar = activity.progressView;
                    if (progressBar == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    progressBar.setVisibility(0);
                    String text = item.getName();
                    // readCount is the total number of reads; the same zero case as in kind 13
                    // applies to the fraction.
                    float total = activity.readCount;
                    ArrayList toRead = activity.toRead;
                    if (toRead == null) {
                        Checks.throwUninitialized("toRead");
                        throw null;
                    }
                    // Same formula for reads: 8 packages with 2 left to read give 0.75.
                    ProgressStatusView.showWithDefaults$default(progressBar, text, (total - toRead.size()) / total, 12);
                    return;
                }
            case 15:
                {
                    ConfigurationExtractActivity activity = (ConfigurationExtractActivity) this.first;
                    ErrorInfo failure = (ErrorInfo) this.second;
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    // As in kind 12, the progress view is hidden before showError receives
                    // failure.message, which must be non-null.
                    progressView.setVisibility(8);
                    activity.showError(null, "Failed to read package", failure.message);
                    return;
                }
            case 22:
                {
                    UnitView unitView = (UnitView) this.first;
                    String text = (String) this.second;
                    // statusText feeds row 2 of the unit's list, the message row, and only that
                    // row is rebound.
                    unitView.getViewAdapter$app().statusText = text;
                    unitView.getViewAdapter$app().notifyItemChanged(2);
                    return;
                }
            case 23:
                {
                    DeviceSession message = (DeviceSession) this.first;
                    // This kind carries the session first and the activity second, the reverse of
                    // most kinds.
                    ETSStandaloneStartActivity activity = (ETSStandaloneStartActivity) this.second;
                    // Units with address -12288 update the main unit; the DIEV entry updates the
                    // voice unit, and one unit can do both.
                    if (message.sessionAddress == -12288) {
                        UnitView mainUnitView = activity.mainUnitView;
                        if (mainUnitView == null) {
                            Checks.throwUninitialized("mainUnitView");
                            throw null;
                        }
                        // Both checks are separate ifs, so a session that matches neither leaves
                        // both views untouched.
                        mainUnitView.update(message);
                    }
                    if (Checks.areEqual(SessionState.INSTANCE.findEntryByName("DIEV"), message)) {
                        UnitView voiceUnitView = activity.voiceUnitView;
                        if (voiceUnitView == null) {
                            Checks.throwUninitialized("voiceUnitView");
                            throw null;
                        }
                        voiceUnitView.update(message);
                    }
                    return;
                }
            case 24:
                {
                    UnitView unitView = (UnitView) this.first;
                    DeviceSession data = (DeviceSession) this.second;
                    UnitViewAdapter adapter = unitView.viewAdapter;
                    // Same effect as UnitView.bindUnit, but the adapter field is written directly;
                    // only row 0 is redrawn.
                    adapter.unitData = data;
                    adapter.notifyItemChanged(0);
                    return;
                }
            case 25:
                {
                    // The warnings list comes first and must be non-null; its items go to
                    // setWarningItems as they are.
                    ArrayList warnings = (ArrayList) this.first;
                    ElevatorActivity activity = (ElevatorActivity) this.second;
                    StatusWarningsView warningsView = activity.statusWarningsView;
                    if (warningsView == null) {
                        Checks.throwUninitialized("statusWarningsView");
                        throw null;
                    }
                    // An empty list hides the warnings view; otherwise the items are set before
                    // the view is shown.
                    if (!warnings.isEmpty()) {
                        warningsView.setWarningItems(warnings);
                        warningsView.setVisibility(0);
                    } else {
                        warningsView.setVisibility(8);
                    }
                    return;
                }
            case 26:
                {
                    ErrorInfo failure = (ErrorInfo) this.first;
                    ElevatorActivity activity = (ElevatorActivity) this.second;
                    // failure is optional here, unlike kinds 12 and 15, where it must be non-null.
                    if (failure != null) {
                        // Metadata and messages reload whether or not clearing failed.
                        activity.showError(null, "Failed to clear elevator identity.", failure.message);
                    }
                    MetaDataView metaDataView = activity.metaDataView;
                    if (metaDataView == null) {
                        Checks.throwUninitialized("metaDataView");
                        throw null;
                    }
                    // metaDataView is scheduled to update before messagesView rebuilds; both
                    // fields must already be set or the branch throws.
                    metaDataView.scheduleUpdate();
                    MessagesView messagesView = activity.messagesView;
                    if (messagesView == null) {
                        Checks.throwUninitialized("messagesView");
                        throw null;
                    }
                    messagesView.buildMessages();
                    return;
                }
            case 27:
                {
                    ElevatorSetupActivity activity = (ElevatorSetupActivity) this.first;
                    String text = (String) this.second;
                    // The hint view is made visible with the text; this branch never hides it, so
                    // a later kind 27 only replaces the text.
                    TextView errorText = activity.hintView;
                    if (errorText == null) {
                        Checks.throwUninitialized("hintView");
                        throw null;
                    }
                    errorText.setText(text);
                    errorText.setVisibility(0);
                    return;
                }
            case 28:
                {
                    ElevatorStatusView statusView = (ElevatorStatusView) this.first;
                    List items = (List) this.second;
                    MultiTypeAdapter adapter = statusView.adapter;
                    // The adapter keeps the caller's list by reference, and notifyDataSetChanged
                    // rebinds every row, not just the changed ones.
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
