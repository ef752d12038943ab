/*
 * Runs one of fifteen unrelated actions, chosen by kind, on whatever executor it is posted to,
 * using three untyped slots that each branch casts to the types it needs. Most branches push a
 * finished result into an activity or view: filling forms, showing errors, updating lists and
 * measurement steps. Kinds 14 and 12 work as a pair. Kind 14 starts a work runner and attaches a
 * kind-12 instance as the listener on that runner's future, and kind 12 then drops the runner and
 * notifies listeners. Two further branches complete a completer handle unless an atomic flag is
 * already set.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.BTConnectView;
import se.dorrizo.CibesTeachActivity;
import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ErrorView;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.MainActivity;
import se.dorrizo.NearbyELevatorActivity;
import se.dorrizo.ShaftMeasureActivity;

public final class ApplyMessageRunnable implements Runnable {

    /**
     * Selects the branch in run: values 0 to 14 have their own case and any other value takes the
     * default branch, so it must match the types placed in the three slots.
     */
    public final int kind;

    /**
     * Untyped arguments whose meaning and type depend on kind; a mismatch surfaces as a
     * ClassCastException inside run.
     */
    public final Object first, second, third;

    public ApplyMessageRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 12: called when a runner's future completes. It publishes that runner's final outcome
     * and unregisters it.
     */
    private void completeWork() {
        Broadcaster broadcaster = (Broadcaster) this.first;
        FlowSource source = (FlowSource) this.second;
        TaskRunner runner = (TaskRunner) this.third;

        boolean result = true;
        try {
            // Blocks only briefly, since this runs as the future's listener after completion; an
            // interrupt or a failed computation leaves result true.
            result = ((Boolean)source.future.get()).booleanValue();
        } catch (InterruptedException | ExecutionException e) {
            // the flag stays true
        }
        // Holding the shared lock keeps the task map and listener iteration consistent with
        // enqueueWork, which mutates the same maps under this lock.
        synchronized (broadcaster.lock) {
            UpdateEvent event = AppUtils.toSnapshot(runner.record);
            String id = event.id;
            // Removes the entry only if it still points at this runner, so a newer runner
            // registered under the same id is left in place.
            if (broadcaster.findTask(id) == runner) {
                broadcaster.removeTask(id);
            }
            Logger.get().getClass();
            // Every registered listener receives the same snapshot and the boolean obtained from
            // the future.
            for (UpdateListener o : (ArrayList<UpdateListener>) broadcaster.listeners) {
                o.onUpdate(event, result);
            }
        }
    }

    /**
     * Kind 14: registers a pending request and either joins an existing runner for the same id and
     * generation, rejects it, or creates and starts a new runner.
     */
    private void enqueueWork() {
        CommandSpec spec = (CommandSpec) this.first;
        PendingRequest pendingRequest = (PendingRequest) this.second;

        Broadcaster broadcaster = (Broadcaster) spec.first;
        broadcaster.getClass();

        UpdateEvent event = pendingRequest.info;

        String id = event.id;
        ArrayList list = new ArrayList();

        // Loads the work spec inside a database transaction; the callable is also given the list,
        // which is later handed to the runner's context.
        WorkSpecRecord spec2 = (WorkSpecRecord) broadcaster.database.runInTransaction(new LookupCallable(1, broadcaster, list, id));
        // With no stored spec, the request cannot run, so a kind-19 ActionRunnable for the event
        // is posted to the main executor instead.
        if (spec2 == null) {
            Logger.get().warning(Broadcaster.TAG, "Didn't find WorkSpec for id " + event);
            ((MainThreadExecutor) broadcaster.executorHolder.executor).execute(new ActionRunnable(19, broadcaster, event));
            return;
        }
        synchronized (broadcaster.lock) {
            // An existing runner always has a non-empty pending set, created alongside it below,
            // so taking the first element is safe to compare generations.
            if (broadcaster.containsTask(id)) {
                Set set = (Set) broadcaster.pendingMap.get(id);
                // Requests for the same id join the running task only when their generation
                // matches the one already pending; otherwise they are handed to the kind-19
                // action.
                if (((PendingRequest) set.iterator().next()).info.generation == event.generation) {
                    set.add(pendingRequest);
                    Logger logger = Logger.get();
                    event.toString();
                    logger.getClass();
                } else {
                    ((MainThreadExecutor) broadcaster.executorHolder.executor).execute(new ActionRunnable(19, broadcaster, event));
                }
                return;
            }
            // A request whose generation differs from the stored spec's generation is not started.
            if (spec2.generation != event.generation) {
                ((MainThreadExecutor) broadcaster.executorHolder.executor).execute(new ActionRunnable(19, broadcaster, event));
                return;
            }
            TaskContext taskContext = new TaskContext(broadcaster.clock, broadcaster.workerFactory, broadcaster.executorHolder, broadcaster, broadcaster.database, spec2, list);
            TaskRunner taskRunner = new TaskRunner(taskContext);
            TaskDispatcher3 taskDispatcher3 = (TaskDispatcher3) taskRunner.context.dispatcher;
            JobHandle job = Jobs.create();
            taskDispatcher3.getClass();
            // Starts the runner's work as a flow on its dispatcher combined with a fresh job; the
            // returned source exposes a future for the outcome.
            FlowSource source = FutureBuilders.createFlow(CoroutineContexts.withContext(taskDispatcher3, job), new TaskStarter(taskRunner, null, 1));
            // A kind-12 instance of this class becomes the completion listener, so completeWork
            // runs on the main executor once the future finishes.
            ApplyMessageRunnable applyMessageRunnable = new ApplyMessageRunnable(12, broadcaster, source, taskRunner);
            MainThreadExecutor executor2 = (MainThreadExecutor) broadcaster.executorHolder.executor;
            source.future.addListener(applyMessageRunnable, executor2);
            // Records the runner and a new pending set holding this request, which is the state
            // later requests for the same id are checked against.
            broadcaster.tasks.put(id, taskRunner);
            HashSet set2 = new HashSet();
            set2.add(pendingRequest);
            broadcaster.pendingMap.put(id, set2);
        }
        Logger logger2 = Logger.get();
        event.toString();
        logger2.getClass();
    }

    @Override
    public final void run() {
        boolean z = true;
        switch(this.kind) {
            case 0: {
                // Kind 0: copies the three number fields into the edit fields, using an empty
                // string for any null before stripping characters, and stores the location. Then
                // it either reports the save error and refreshes, or closes the screen with result
                // -1 (Activity.RESULT_OK) and the original intent.
                ExportContext context = (ExportContext)first;
                ErrorInfo error = (ErrorInfo)second;
                AddElevatorActivity activity = (AddElevatorActivity)third;
                String manufacturer = "";
                if (context != null) {
                    activity.manufacturerEdit.setText(AppSettings.stripNonAsciiChars(context.objectNumber != null ? context.objectNumber : manufacturer));
                    activity.distributorEdit.setText(AppSettings.stripNonAsciiChars(context.distributorNumber != null ? context.distributorNumber : manufacturer));
                    TextView tv = activity.ownerEdit;
                    String text = context.ownerNumber;
                    tv.setText(AppSettings.stripNonAsciiChars(text != null ? text : manufacturer));
                    activity.lastLocation = context.getLocation();
                }
                if (error != null) {
                    activity.showError(null, "Problem saving lift data", error.message);
                    activity.postRefresh();
                } else {
                    activity.setResult(-1, activity.getIntent());
                    activity.finish();
                }
                return;
            }
            case 1: {
                // Kind 1: blocks on a query for the work ids matching the given string, then
                // cancels each returned id through the work manager instance.
                WorkDatabase database = (WorkDatabase)this.first;
                String tag = (String)this.second;
                WorkManagerInstance workManagerInstance = (WorkManagerInstance)this.third;
                WorkSpecDao workSpecDao = database.workSpecDao();
                NameCallable callable = new NameCallable(tag, 11);
                for (String workId : (List<String>) DBUtil.performBlocking(workSpecDao.__db, true, false, callable)) {
                    WorkCanceller.cancelWorkById(workManagerInstance, workId);
                }
                return;
            }
            case 2: {
                // Kind 2: switches the screen to the error view, fills it with the title and
                // message, and stops teaching.
                CibesTeachActivity cibesTeachActivity = (CibesTeachActivity)this.first;
                String title = (String)this.second;
                String message = (String)this.third;
                cibesTeachActivity.showOnly$app(cibesTeachActivity.errorView);
                ErrorView errorView = cibesTeachActivity.errorView;
                errorView.setError(title, message);
                cibesTeachActivity.stopTeach();
                return;
            }
            case 3: {
                // Kind 3: hides progress (8 is View.GONE) and builds a report of which
                // configuration files reached the lift and which did not, ending with the failed
                // file's name and reason.
                ConfigurationApplyActivity configurationApplyActivity = (ConfigurationApplyActivity)this.first;
                ConfigData failed = (ConfigData)this.second;
                String name = failed.name;
                String message = (String)this.third;
                configurationApplyActivity.progressView.setVisibility(8);
                // When nothing was applied, only the short message on the else branch is shown.
                if (!configurationApplyActivity.getApplied().isEmpty()) {
                    Ref.BooleanRef progressState = new Ref.BooleanRef();
                    boolean singular = ((ArrayList) configurationApplyActivity.getApplied()).size() == 1;
                    String text = StringFormatter.format("The file", singular ? "" : "s", ":\n");
                    Iterator iterator2 = ((ArrayList) configurationApplyActivity.getApplied()).iterator();
                    while (iterator2.hasNext()) {
                        ConfigData next = (ConfigData)iterator2.next();
                        text += "- " + next.getSpec().toDisplayName() + "\n";
                        // Sets the flag if any applied file's name is in the restart set; the flag
                        // is handed to the task passed with the error dialog.
                        if (configurationApplyActivity.requireRestart.contains(next.name)) {
                            progressState.element = true;
                        }
                    }
                    String join = StringConcat.join(text, singular ? "was" : "were", " written to the lift.\n\n");
                    ArrayList toApply = configurationApplyActivity.toApply;
                    // Puts the failed file at the front of the activity's own toApply list, so it
                    // is listed first among the unwritten files and the list stays changed
                    // afterwards.
                    toApply.add(0, failed);
                    boolean singular2 = toApply.size() == 1;
                    // Plural is chosen by the updated size: with the failed file F plus one
                    // remaining file B, size is 2, so the text reads "The files:" followed by "-
                    // F" and "- B".
                    String format = join + "The file" + (singular2 ? "" : "s") + ":\n";
                    for (Object item : toApply) {
                        format += "- " + ((ConfigData) item).getSpec().toDisplayName() + "\n";
                    }
                    String join2 = StringConcat.join(format, singular2 ? "was" : "were", " NOT written to the lift.\n\n");
                    message = join2 + "(File: " + name + " Reason: " + message + ")";
                    configurationApplyActivity.showError(new SwitchTask(3, configurationApplyActivity, progressState), "Failed to apply some of the files", message);
                } else {
                    configurationApplyActivity.showError(null, "Failed to apply files", StringFormatter.formatValues("No files were written to the lift.\n\n(File: ", name, " Reason: ", message, ")"));
                }
                return;
            }
            case 4: {
                // Kind 4: finishes the pending view transition on the parent before telling the
                // holder's listener the transition ended.
                ViewGroup viewGroup = (ViewGroup)this.first;
                View view = (View)this.second;
                TransitionHolder transitionHolder = (TransitionHolder)this.third;
                viewGroup.endViewTransition(view);
                ((ViewTransitionListener)transitionHolder.owner.listener).onTransitionEnd(transitionHolder);
                return;
            }
            case 5: {
                // Kind 5: loads the emoji font provider state and wires its loader to the supplied
                // executor and callback.
                EmojiInitializer emojiInitializer = (EmojiInitializer)this.first;
                EmojiLoadCallback loadCallback = (EmojiLoadCallback)this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor)this.third;
                try {
                    EmojiCompatState emojiCompatState = FontProviderLoader.loadProvider(emojiInitializer.context);

                    // A missing provider is turned into an exception so the catch below reports it
                    // through the same failure path.
                    if (emojiCompatState == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    FontRequestRegistry registry = (FontRequestRegistry)emojiCompatState.layoutManager;
                    // The executor is stored under the registry lock before the init callback is
                    // registered.
                    synchronized (registry.lock) {
                        registry.executor = executor;
                    }
                    ((MetadataLoader)emojiCompatState.layoutManager).register(new InitCallback(loadCallback, executor));
                } catch (Throwable e) {
                    loadCallback.onFailure(e);
                    executor.shutdown();
                }
                return;
            }
            case 6: {
                // Kind 6: handles the messaging intent. The finally block always completes the
                // task with null, even when handling throws, so waiters are released.
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService)this.first;
                Intent intent = (Intent)this.second;
                ResultCallback3 task = (ResultCallback3)this.third;
                try {
                    firebaseMessagingService.handleIntent(intent);
                } finally {
                    task.setResult(null);
                }
                return;
            }
            case 7: {
                // Kind 7: relabels the cancel button and routes its clicks to the supplied
                // callback.
                ProgressStatusView progressStatusView = (ProgressStatusView)this.first;
                String msg = (String)this.second;
                ActionCallback callback2 = (ActionCallback)this.third;
                progressStatusView.cancelButton.setText(msg);
                progressStatusView.cancelButton.setOnClickListener(new ActionClickListener2(4, callback2));
                // 0 is View.VISIBLE, so the configured button is shown.
                progressStatusView.cancelButton.setVisibility(0);
                return;
            }
            case 8: {
                // Kind 8: keeps the loaded bytes only when there was no error and the list has at
                // least 86 entries; otherwise it clears them, and the views are refreshed from
                // that value.
                FrequencyConfigurationActivity frequencyConfigurationActivity = (FrequencyConfigurationActivity)this.first;
                ErrorInfo error = (ErrorInfo)this.second;
                List configBytes = (List)this.third;
                frequencyConfigurationActivity.configBytes = error != null || configBytes == null || configBytes.size() < 86 ? null : configBytes;
                frequencyConfigurationActivity.updateConfigurationViews();
                frequencyConfigurationActivity.loadingProgressView.setVisibility(8);
                // An error with code 1 clears the data but shows no message; any other error is
                // reported to the user.
                if (error != null && error.code != 1) {
                    frequencyConfigurationActivity.showError(null, null, "Failed to load frequency configuration. " + error.message);
                }
                return;
            }
            case 9: {
                // Kind 9: does nothing if the flag is already set; otherwise it runs the task and
                // completes the handle with null or with the thrown exception.
                AtomicBoolean atomicBoolean = (AtomicBoolean)this.first;
                CompleterHandle completer = (CompleterHandle)this.second;
                WorkTask workTask = (WorkTask)this.third;
                if (!atomicBoolean.get()) {
                    try {
                        workTask.execute();
                        completer.setValue(null);
                    } catch (Throwable e) {
                        completer.setException(e);
                    }
                }
                return;
            }
            case 10: {
                // Kind 10: clears any list selection and shows the Bluetooth connection outcome
                // for the chosen device type.
                MainActivity mainActivity = (MainActivity)this.first;
                DeviceType deviceType = (DeviceType)this.second;
                ConnectResult connectResult = (ConnectResult)this.third;
                LiftListAdapter recyclerViewAdapter = mainActivity.viewAdapter;

                int selectedPosition = recyclerViewAdapter.selectedPosition;

                // -1 means no selection; the previously selected row is notified so it redraws
                // unselected.
                if (selectedPosition != -1) {
                    recyclerViewAdapter.selectedPosition = -1;
                    recyclerViewAdapter.notifyItemChanged(selectedPosition);
                }

                String type = deviceType == DeviceType.ETS ? "emergency phone" : "lift";

                BTConnectView btConnectView = mainActivity.btConnectView;
                // Ordinals 0 and 1 ask for a code: the title is "Code needed" when elevatorId is 0
                // and "Incorrect code" otherwise, and the result's extra byte is passed along.
                // Ordinal 2 reports a timeout, ordinal 3 a plain failure, and any other ordinal
                // throws.
                switch(connectResult.state.ordinal()) {
                    case 0:
                    case 1:
                        btConnectView.postConnectState(deviceType, mainActivity.elevatorId, mainActivity.elevatorId == 0 ? "Code needed" : "Incorrect code", "Please enter the BT code to connect to the ".concat(type), true, connectResult.extra);
                        break;
                    case 2:
                        btConnectView.postConnectState(deviceType, mainActivity.elevatorId, "Problem", StringFormatter.format("Failed to connect to the ", type, ", timeout"), false, (byte)0);
                        break;
                    case 3:
                        btConnectView.postConnectState(deviceType, mainActivity.elevatorId, "Problem", "Failed to connect to the ".concat(type), false, (byte)0);
                        break;
                    default:
                        Checks.throwDefault();
                }
                return;
            }
            case 11: {
                SearchResult searchResult = (SearchResult)this.first;
                ElevatorBaseActivity2 elevatorBaseActivity2 = (NearbyELevatorActivity)this.second;
                Location location = (Location)this.third;
                // The progress view is hidden either way; an empty result shows an error.
                elevatorBaseActivity2.progressView.setVisibility(8);
                // An empty result shows an error and leaves the list as it was.
                if (searchResult.elevators.isEmpty()) {
                    elevatorBaseActivity2.showError("No lifts found", null);
                } else {
                    LiftList liftList = elevatorBaseActivity2.getElevatorAdapter();
                    // Orders the lifts with a comparator built from the given location before the
                    // adapter is refreshed.
                    liftList.items = CollectionSorting.sorted((Iterable) searchResult.elevators, new DistanceComparator(location));
                    liftList.refresh();
                    LiftList liftList2 = liftList;
                    liftList2.currentLocation = location;
                    // Times are shown only when the product line is Cibes and the search reports a
                    // match; in every other case the flag is false.
                    liftList2.showTime = AppConfig.productLine != ProductLine.Cibes || !searchResult.hasMatch() ? false : z;
                    elevatorBaseActivity2.getSelectButton().setVisibility(0);
                }
                return;
            }
            case 12:
                completeWork();
                return;
            case 13: {
                // Kind 13: reacts to a new system status during shaft measurement by checking node
                // count, updating the floor label and possibly advancing the step.
                SystemOutStatus oldStatus = (SystemOutStatus)this.first;
                ShaftMeasureActivity shaftMeasureActivity = (ShaftMeasureActivity)this.second;
                SystemOutStatus newStatus = (SystemOutStatus)this.third;
                byte newUnits = newStatus.shaftUnits;
                if (oldStatus != null) {
                    byte oldUnits = oldStatus.shaftUnits;
                    // A changed node count ends the measurement with an error and returns early,
                    // before the floor label is updated.
                    if (oldUnits != newUnits) {
                        shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.Error, StringFormatter.formatValues("The number of shaft nodes changed from ", ByteValue.toUnsignedString(oldUnits), " to ", ByteValue.toUnsignedString(newUnits), ".")));
                        return;
                    }
                }
                shaftMeasureActivity.floorInfoLabel.setText("Floor: ".concat(newStatus.formatFloorDiff()));
                // Only steps with ordinals 5 through 8 react to the status; other steps just get
                // the label update.
                switch(shaftMeasureActivity.state.step.ordinal()) {
                    case 5:
                        if (ShaftMeasureActivity.isMeasureAllowed()) {
                            shaftMeasureActivity.getProximityCheckView().setCanReceiveSignals(false);
                            shaftMeasureActivity.showCommand(ButtonCommand.enum_app_abort);
                            shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.AbortPending, ""));
                        }
                        break;
                    case 6:
                        if (ShaftMeasureActivity.isNearBottom()) {
                            shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.GoUp, ""));
                        }
                        break;
                    case 7: {
                        // Reads the session's current status rather than newStatus; the step moves
                        // to GoDown only when its floor equals its node count.
                        SystemOutStatus current = SessionState.connectionStatus;
                        if (current != null && current.floor == current.shaftUnits) {
                            shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.GoDown, ""));
                        }
                        break;
                    }
                    case 8:
                        if (ShaftMeasureActivity.isNearBottom()) {
                            // Replaces both buttons' release handlers before waiting for the
                            // result, then sends the measurement-done command.
                            shaftMeasureActivity.getUpButton().setOnButtonUp(new ButtonUpListener(3));
                            shaftMeasureActivity.getDownButton().setOnButtonUp(new ButtonUpListener(3));
                            shaftMeasureActivity.showState(new ShaftMeasureState(ShaftMeasureStep.AwaitingResult, ""));
                            shaftMeasureActivity.showCommand(ButtonCommand.enum_app_measurement_done);
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            case 14:
                enqueueWork();
                return;
            default: {
                // Default kind: same guard as kind 9, but the handle is completed with the
                // callback's return value.
                AtomicBoolean atomicBoolean = (AtomicBoolean)this.first;
                CompleterHandle completer = (CompleterHandle)this.second;
                ActionCallback callback = (ActionCallback)this.third;
                if (!atomicBoolean.get()) {
                    try {
                        completer.setValue(callback.execute());
                    } catch (Throwable e) {
                        completer.setException(e);
                    }
                }
                return;
            }
        }
    }
}
