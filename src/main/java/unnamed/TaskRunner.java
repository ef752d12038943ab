/*
 * Bundles many unrelated small jobs into one Runnable. The kind field picks a branch in run, and
 * first and second hold that branch's two operands, cast there to the types the branch expects.
 * Branches cover UI updates on several activities and views, completion of tasks and deferred
 * providers, socket writes, thread setup and constraint notifications. The three-argument int
 * constructor serves every kind. The task-and-future constructor fixes kind 2 and ignores its int.
 */
package unnamed;

import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.AuthActivity;
import se.dorrizo.CibesTeachActivity;
import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.DevicesActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.ElevatorSetupActivity;
import se.dorrizo.ElevatorStatusView;
import se.dorrizo.FiniteProgressViewInverted;
import se.dorrizo.MessagesView;
import se.dorrizo.MetaDataView;
import se.dorrizo.StatusWarningsView;
import se.dorrizo.etsstandalone.ETSStandaloneMainUnitView;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

public final class TaskRunner implements Runnable {
    /**
     * Branch selector for run: 0 to 28 pick named jobs, and any other value takes the default,
     * which hides a view.
     */
    public final int kind;
    /**
     * These are operands of the chosen branch, cast in run to the types that branch expects; a
     * mismatch fails only when run executes, with ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 2 and ignores i.
     */
    public TaskRunner(SettableTask task, ListenableFuture future, int i) {
        this.kind = 2;
        this.first = task;
        this.second = future;
    }

    private final void addToSet() {
        LazyProviderSet set = (LazyProviderSet) this.first;
        ValueProvider provider = (ValueProvider) this.second;
        // The null check and the add happen under the set's monitor, so code that also
        // synchronizes on the set sees them as one step. Providers queue while values is null and
        // are resolved at once with get() afterwards.
        synchronized (set) {
            if (set.values == null) {
                set.pendingProviders.add(provider);
            } else {
                set.values.add(provider.get());
            }
        }
    }

    // kind selects which of the bundled tasks runs
    @Override
    public final void run() {
        int kind = this.kind;
        OutputStream stream = null;
        switch (kind) {
            case 0:
                {
                    ValueRef existing = (ValueRef) this.first;
                    AddElevatorActivity activity = (AddElevatorActivity) this.second;
                    // A non-empty match list warns of a duplicate, with wording chosen by count:
                    // one match gives the singular sentence, two or more the plural. OK and Cancel
                    // map to AddElevatorAction codes 1 and 2. An empty list adds straight away.
                    if (!((Collection) existing.value).isEmpty()) {
                        activity.showChoiceDialog(null,
                                ((Collection) existing.value).size() == 1
                                ? "An elevator with this manufacturer number already exist. Proceeding might cause an unwanted duplicate."
                                : "Elevators with this manufacturer number already exists. Proceeding might cause an unwanted duplicate.",
                                "OK", new AddElevatorAction(activity, 1), "Cancel", new AddElevatorAction(activity, 2));
                    } else {
                        activity.proceedWithAdd();
                    }
                    return;
                }
            case 1:
                {
                    Failure failure = (Failure) this.first;
                    AddElevatorActivity activity = (AddElevatorActivity) this.second;
                    // A null failure means success: the activity finishes with result -1,
                    // RESULT_OK, returning its own intent.
                    if (failure != null) {
                        activity.showErrorDialog(null, "Failed to clear elevator identity", failure.reason);
                    } else {
                        activity.setResult(-1, activity.getIntent());
                        activity.finish();
                    }
                    return;
                }
            case 2:
                {
                    SettableTask task = (SettableTask) this.first;
                    Future future = (ListenableFuture) this.second;
                    try {
                        // Mirrors the future into task. A cancelled future drops task.delegate and
                        // cancels task without interrupting. Otherwise FutureUtils.getDone is
                        // called, and whatever it throws goes to setException, with an
                        // ExecutionException unwrapped to its cause first.
                        if (future.isCancelled()) {
                            task.delegate = null;
                            task.cancel(false);
                        } else {
                            try {
                                if (false) {
                                    throw (ExecutionException) null;
                                }
                                FutureUtils.getDone(future);
                            } catch (ExecutionException e) {
                                task.setException(e.getCause());
                            } catch (Throwable e) {
                                task.setException(e);
                            }
                        }
                    } finally {
                        // Runs on every path, after cancel or setException as well.
                        task.set(null);
                    }
                    return;
                }
            // Hands the carried ResultValue to the task as its result.
            case 3:
                ((SettableTask) this.first).set((ResultValue) this.second);
                return;
            case 4:
                {
                    QueuedExecutor executor = (QueuedExecutor) this.first;
                    Runnable runnable = (Runnable) this.second;
                    try {
                        runnable.run();
                    } finally {
                        // This is in finally so the executor moves to its next task even when
                        // runnable throws; the exception still propagates after scheduleNext.
                        executor.scheduleNext();
                    }
                    return;
                }
            case 5:
                {
                    Co4SocketConnect connection = (Co4SocketConnect) this.first;
                    byte[] bytes = (byte[]) this.second;
                    try {
                        Socket socket = connection.socket;
                        // Bytes go out raw with no terminator. Nothing is written when there is no
                        // socket or stream, and any exception is caught so the branch returns
                        // normally.
                        if (socket != null) {
                            OutputStream outputStream = socket.getOutputStream();
                            if (outputStream != null) {
                                outputStream.write(bytes);
                                outputStream.flush();
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    return;
                }
            case 6:
                {
                    Co4SocketConnect connection = (Co4SocketConnect) this.first;
                    String line = (String) this.second;
                    try {
                        Socket socket;
                        // With no socket, the null stream local is passed in and
                        // OutputStreamWriter throws NullPointerException, which the catch absorbs,
                        // so nothing is sent.
                        PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter((socket = connection.socket) != null
                                ? socket.getOutputStream() : stream)), true);
                        // The line goes out with the explicit CRLF as its only terminator and is
                        // flushed at once.
                        char[] chars = line.concat("\r\n").toCharArray();
                        writer.print(chars);
                        // Needed because PrintWriter autoflush fires only for println, printf and
                        // format, not print.
                        writer.flush();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    return;
                }
            case 7:
                {
                    AuthActivity activity = (AuthActivity) this.first;
                    AccessGrant grant = (AccessGrant) this.second;
                    activity.refreshGrantState();
                    // Any earlier expiry timer is cancelled first, so this branch leaves at most
                    // one timer on the activity.
                    Timer grantTimer = activity.grantTimer;
                    if (grantTimer != null) {
                        grantTimer.cancel();
                    }
                    activity.grantTimer = null;
                    if (grant != null) {
                        Date expiresAt = grant.expiresAt;
                        // A timer is made only for a grant not yet expired; an expiry equal to now
                        // still counts, since compareTo returns 0. It first fires at expiresAt and
                        // then every 1000 ms. A null or past grant leaves grantTimer null.
                        if (expiresAt.compareTo(new Date()) >= 0) {
                            Timer timer = Timers.newTimer("grantTimer");
                            timer.schedule(new GrantTimerTask(0, activity), expiresAt, 1000L);
                            activity.grantTimer = timer;
                        }
                    }
                    return;
                }
            case 8:
                {
                    WorkManagerHandle workManager = (WorkManagerHandle) this.first;
                    String id = ((UUID) this.second).toString();
                    // Cancellation is requested by the UUID's string form.
                    WorkCancellation.cancelById(workManager, id);
                    return;
                }
            case 9:
                {
                    CibesTeachActivity activity = (CibesTeachActivity) this.first;
                    String text = (String) this.second;
                    ConstraintLayout progressView2 = activity.progressView2;
                    if (progressView2 == null) {
                        Checks.throwUninitialized("progressView2");
                        throw null;
                    }
                    // Shows progressView2 alone, then puts the text in the text view found by the
                    // fixed id.
                    activity.showOnly$app(progressView2);
                    ((TextView) activity.findViewById(2131297289)).setText(text);
                    return;
                }
            case 10:
                {
                    DeferredProvider deferred = (DeferredProvider) this.first;
                    ValueProvider provider = (ValueProvider) this.second;
                    // Only a run that sees the NOT_PROVIDED sentinel proceeds. Under the lock it
                    // swaps the handler out and installs provider, then calls the handler outside
                    // the lock. A later run, with delegate already set, reaches
                    // Errors.illegalState.
                    if (deferred.delegate == DeferredProvider.NOT_PROVIDED) {
                        DeferredHandler handler;
                        synchronized (deferred) {
                            handler = deferred.handler;
                            deferred.handler = null;
                            deferred.delegate = provider;
                        }
                        handler.handle(provider);
                    } else {
                        Errors.illegalState("provide() can be called only once.");
                    }
                    return;
                }
            case 11:
                addToSet();
                return;
            case 12:
                {
                    ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.first;
                    Failure failure = (Failure) this.second;
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    // 8 is View.GONE; the progress view is hidden before the error dialog opens.
                    progressView.setVisibility(8);
                    activity.showErrorDialog(null, "Failed to read current settings", failure.reason);
                    return;
                }
            case 13:
                {
                    ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.first;
                    ConfigItem item = (ConfigItem) this.second;
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    // 0 is View.VISIBLE; the bar is shown before its progress is updated.
                    progressView.setVisibility(0);
                    FiniteProgressViewInverted progressBar = activity.progressView;
                    if (progressBar == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    String text = "Applying: ".concat(item.getSetting().getName());
                    float total = activity.applyCount;
                    ArrayList toApply = activity.toApply;
                    if (toApply == null) {
                        Checks.throwUninitialized("toApply");
                        throw null;
                    }
                    // The fraction done is (applyCount minus remaining) divided by applyCount, in
                    // float: applyCount 4 with 3 items left gives 0.25, and with none left gives
                    // 1.0. The label prefixes the setting name.
                    ProgressUpdates.updateProgress(progressBar, text, (total - toApply.size()) / activity.applyCount, 12);
                    return;
                }
            case 14:
                {
                    ConfigurationExtractActivity activity = (ConfigurationExtractActivity) this.first;
                    ExtractItem item = (ExtractItem) this.second;
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    progressView.setVisibility(0);
                    FiniteProgressViewInverted progressBar = activity.progressView;
                    if (progressBar == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    String text = item.getName();
                    float total = activity.readCount;
                    ArrayList toRead = activity.toRead;
                    if (toRead == null) {
                        Checks.throwUninitialized("toRead");
                        throw null;
                    }
                    // Same fraction as the apply branch, using readCount and toRead, with the bare
                    // item name as label.
                    ProgressUpdates.updateProgress(progressBar, text, (total - toRead.size()) / activity.readCount, 12);
                    return;
                }
            case 15:
                {
                    ConfigurationExtractActivity activity = (ConfigurationExtractActivity) this.first;
                    Failure failure = (Failure) this.second;
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Checks.throwUninitialized("progressView");
                        throw null;
                    }
                    progressView.setVisibility(8);
                    // Progress is hidden before the error shows, as in kind 12.
                    activity.showErrorDialog(null, "Failed to read package", failure.reason);
                    return;
                }
            case 16:
                {
                    List registrations = (List) this.first;
                    StateTracker tracker = (StateTracker) this.second;
                    for (ControllerRegistration registration : (List<ControllerRegistration>) registrations) {
                        // The tracker's state is read anew for each registration. A constrained
                        // controller yields UnmetConstraints with its reason; otherwise the shared
                        // MetConstraints instance goes to that registration's listener.
                        Object currentState = tracker.currentState;
                        ConstraintCheck controller = registration.controller;
                        ConstraintsResult result = controller.isConstrained(currentState)
                                ? new UnmetConstraints(controller.getReason()) : MetConstraints.INSTANCE;
                        ConstraintsListener listener = registration.listener;
                        listener.onConstraintsChanged(result);
                    }
                    return;
                }
            // Replaces the list, with null as submitList's second argument.
            case 17:
                {
                    ((ListUpdater) this.first).submitList((List) this.second, null);
                    return;
                }
            // Stores Boolean.FALSE under the carried key.
            case 18:
                ((SettingsMap) this.first).setValue((String) this.second, Boolean.FALSE);
                return;
            case 19:
                {
                    PriorityThreadFactory factory = (PriorityThreadFactory) this.first;
                    Runnable runnable = (Runnable) this.second;
                    // Priority and, when given, the StrictMode policy are applied to the executing
                    // thread before runnable runs, so they govern the wrapped work; a null policy
                    // leaves the thread's policy as it was.
                    android.os.Process.setThreadPriority(factory.threadPriority);
                    StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    runnable.run();
                    return;
                }
            case 20:
                {
                    Callable callable = (Callable) this.first;
                    // The second operand's task field is cast to CallTask and used as the sink.
                    ResultSink sink = (CallTask) ((TaskSource) this.second).task;
                    try {
                        // Exceptions from call become the sink's failure; Errors and other
                        // non-Exception throwables are not caught and leave run.
                        sink.setResult(callable.call());
                    } catch (Exception e) {
                        sink.setException(e);
                    }
                    return;
                }
            case 21:
                {
                    DevicesActivity activity = (DevicesActivity) this.first;
                    Failure failure = (Failure) this.second;
                    DevicesAdapter devicesAdapter = activity.devicesAdapter;
                    List devices = DeviceRegistry.getInstance().devices;
                    // The adapter is reloaded from the registry, and its selection is cleared, on
                    // both paths. The error dialog, given null for its first two arguments,
                    // follows only on failure.
                    devicesAdapter.items = devices;
                    devicesAdapter.selectedItem = null;
                    devicesAdapter.notifyChanged();
                    if (failure != null) {
                        activity.showErrorDialog(null, null, failure.reason);
                    }
                    return;
                }
            case 22:
                {
                    // The runtime object must be an ETSStandaloneMainUnitView.
                    ETSStandaloneUnitView unitView = (ETSStandaloneMainUnitView) this.first;
                    String text = (String) this.second;
                    unitView.getViewAdapter$app().statusText = text;
                    // The status text lives at adapter position 2.
                    unitView.getViewAdapter$app().notifyItemChanged(2);
                    return;
                }
            case 23:
                {
                    UnitMessage message = (UnitMessage) this.first;
                    ETSStandaloneStartActivity activity = (ETSStandaloneStartActivity) this.second;
                    // The two checks are independent, so one message can update both views: the
                    // main view for address -12288, and the voice view when the message equals the
                    // catalog entry named DIEV.
                    if (message.address == -12288) {
                        ETSStandaloneUnitView mainUnitView = activity.mainUnitView;
                        if (mainUnitView == null) {
                            Checks.throwUninitialized("mainUnitView");
                            throw null;
                        }
                        mainUnitView.update(message);
                    }
                    if (Checks.areEqual(MessageCatalog.INSTANCE.byName("DIEV"), message)) {
                        ETSStandaloneUnitView voiceUnitView = activity.voiceUnitView;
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
                    ETSStandaloneUnitView unitView = (ETSStandaloneUnitView) this.first;
                    UnitData data = (UnitData) this.second;
                    UnitViewAdapter adapter = unitView.viewAdapter;
                    adapter.unitData = data;
                    // Unit data lives at adapter position 0.
                    adapter.notifyItemChanged(0);
                    return;
                }
            case 25:
                {
                    ArrayList warnings = (ArrayList) this.first;
                    ElevatorActivity activity = (ElevatorActivity) this.second;
                    boolean empty = warnings.isEmpty();
                    StatusWarningsView warningsView = activity.statusWarningsView;
                    // A non-empty list fills and shows the warnings view; an empty one hides it
                    // with GONE, leaving its old items in place.
                    if (!empty) {
                        if (warningsView == null) {
                            Checks.throwUninitialized("statusWarningsView");
                            throw null;
                        }
                        warningsView.setWarningItems(warnings);
                        View shownView = activity.statusWarningsView;
                        if (shownView == null) {
                            Checks.throwUninitialized("statusWarningsView");
                            throw null;
                        }
                        shownView.setVisibility(0);
                    } else {
                        if (warningsView == null) {
                            Checks.throwUninitialized("statusWarningsView");
                            throw null;
                        }
                        warningsView.setVisibility(8);
                    }
                    return;
                }
            case 26:
                {
                    Failure failure = (Failure) this.first;
                    ElevatorActivity activity = (ElevatorActivity) this.second;
                    // Metadata and messages reload whether or not the failure dialog was shown.
                    if (failure != null) {
                        activity.showErrorDialog(null, "Failed to clear elevator identity.", failure.reason);
                    }
                    MetaDataView metaDataView = activity.metaDataView;
                    if (metaDataView == null) {
                        Checks.throwUninitialized("metaDataView");
                        throw null;
                    }
                    metaDataView.reloadMetaData();
                    MessagesView messagesView = activity.messagesView;
                    if (messagesView == null) {
                        Checks.throwUninitialized("messagesView");
                        throw null;
                    }
                    messagesView.reloadMessages();
                    return;
                }
            case 27:
                {
                    ElevatorSetupActivity activity = (ElevatorSetupActivity) this.first;
                    String text = (String) this.second;
                    TextView errorText = activity.elevatorSetupViewErrorText;
                    if (errorText == null) {
                        Checks.throwUninitialized("elevatorSetupViewErrorText");
                        throw null;
                    }
                    errorText.setText(text);
                    View errorView = activity.elevatorSetupViewErrorText;
                    if (errorView == null) {
                        Checks.throwUninitialized("elevatorSetupViewErrorText");
                        throw null;
                    }
                    errorView.setVisibility(0);
                    return;
                }
            case 28:
                {
                    ElevatorStatusView statusView = (ElevatorStatusView) this.first;
                    List items = (List) this.second;
                    StatusAdapter adapter = statusView.statusAdapter;
                    // Items are replaced, not merged, before the adapter is told to refresh.
                    adapter.items = items;
                    adapter.notifyChanged();
                    return;
                }
            default:
                {
                    View view = (View) this.first;
                    HideCallback callback = (HideCallback) this.second;
                    // Any kind not listed lands here: the view is set to GONE before onHidden
                    // runs.
                    view.setVisibility(8);
                    callback.onHidden();
                    return;
                }
        }
    }

    /**
     * General constructor for every kind; kind must match the operand types its branch casts to.
     */
    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
