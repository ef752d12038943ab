/*
 * Each run takes one fixed path: the opcode picks a branch, that branch casts target and payload
 * to the types it expects, and it then drives views, dialogs, navigation, uploads or timers on the
 * activities, views and shared session objects it was given. Nested states are matched by ordinal,
 * with Checks.throwNoBranch as the catch-all, and each required view is checked through
 * Checks.throwUninitialized before use. Shared state touched includes SessionState.current,
 * ExportSupport's pending report, and the activities' own flags and timers. The fields never
 * change after construction, so running one instance twice repeats the same step.
 */
package unnamed;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.FiniteProgressViewInverted;
import se.dorrizo.FirmwareActivity;
import se.dorrizo.FleetActivity;
import se.dorrizo.FleetElevatorActivity;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.FrequencyConfigurationsListView;
import se.dorrizo.IoToDActivity;
import se.dorrizo.LogRecordTranslationActivity;
import se.dorrizo.LogbookActivity;
import se.dorrizo.LogbookView;
import se.dorrizo.LogfileReadView;
import se.dorrizo.MessagesView;
import se.dorrizo.PasscodeView;
import se.dorrizo.ProgramActivity;
import se.dorrizo.RemoteDeviceMasterActivity;
import se.dorrizo.RemoteDeviceSlaveActivity;
import se.dorrizo.SearchElevatorActivity;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

/**
 * The app's own kinds of ActionRunnable (whose library-internal kinds stay out of the build).
 * Runs one of many small UI or background actions chosen by opcode. Holding only two Object slots
 * lets the same class be posted to a handler, executor or runOnUiThread for every case.
 */
public final class ActionRunnableApp implements Runnable {
    /**
     * Often the activity, but for opcodes 2, 14, 23, 24, 25 and the default branch it holds the
     * data (an event, progress, state, code or result), and the activity or view travels in
     * payload instead.
     */
    public final Object target;
    /**
     * May be null only where the branch allows it: opcode 16 (optional callback), 20 (no error)
     * and 24 (failed signup) test for null, while the other branches dereference it at once.
     */
    public final Object payload;
    /**
     * Only the values named in run's switch have their own branch; values such as 0, 1, 7, 19 or
     * 26 have no case and, like anything above 28, take the search-result path.
     */
    public final int opcode;

    /**
     * Keep opcode, target and payload in step. The cast applied in run() is decided by opcode
     * alone.
     */
    public ActionRunnableApp(int opcode, Object target, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each opcode fixes the runtime types of target and payload. A runnable built with a
        // mismatched pair fails with a ClassCastException only when run, not when constructed.
        int opcode = this.opcode;
        switch (opcode) {
            // Unknown opcodes are not rejected. Anything above 28 falls into the default branch,
            // which treats the pair as a search result.
            case 2:
                // Firmware update progress: the event state picks a loading message, a per-file
                // counter, or the final refresh of the software list.
                var event = (FirmwareEvent)this.target;
                var activity = (FirmwareActivity)this.payload;
                // The event state is matched by ordinal, so reordering that enum's constants
                // changes which branch runs.
                switch (event.state.ordinal()) {
                    case 0:
                        FiniteProgressViewInverted progressView = activity.progressView;
                        if (progressView == null) {
                            // Checks.throwUninitialized is expected to throw. The following
                            // "throw null" only satisfies the compiler's flow analysis and is
                            // never reached when that holds.
                            Checks.throwUninitialized("progressView");
                            throw null;
                        }
                        ProgressStatusView.showProgress(progressView,
                                "Loading list of software", null, 14);
                        break;
                    case 1:
                        FiniteProgressViewInverted progressView2 = activity.progressView;
                        if (progressView2 == null) {
                            Checks.throwUninitialized("progressView");
                            throw null;
                        }
                        // The index is zero-based and is shown one-based. Index 0 of 3 reads
                        // "Downloading software 1 of 3".
                        ProgressStatusView.showProgress(progressView2,
                                "Downloading software " + (event.file + 1) + " of " + event.total, null, 14);
                        break;
                    case 2:
                        var progressView3 = activity.progressView;
                        if (progressView3 == null) {
                            Checks.throwUninitialized("progressView");
                            throw null;
                        }
                        // The progress view is hidden before the list is refreshed, so a failure
                        // dialog below appears over the finished list. The list is refreshed even
                        // when an error is present.
                        progressView3.hide();
                        // The status text is refreshed before the list, and both happen before any
                        // error dialog, so the screen is up to date when the dialog appears.
                        activity.updateStatusText();
                        var viewAdapter = activity.viewAdapter;
                        if (viewAdapter == null) {
                            Checks.throwUninitialized("viewAdapter");
                            throw null;
                        }
                        // The rows come from the whole cached firmware set rather than from this
                        // event, so they show whatever FirmwareCache holds at this moment.
                        viewAdapter.setItems(CollectionUtils.toList(FirmwareCache.getFirmwareSet()), true);
                        var error = event.error;
                        // Only the error's message reaches the dialog; a finished event without an
                        // error ends quietly after the refresh.
                        if (error != null) {
                            activity.showOkDialog(null,
                                    "Failed to update software.", error.message);
                        }
                        break;
                    default:
                        // Reached only for an event state beyond ordinal 2, which is handed to
                        // Checks.throwNoBranch.
                        Checks.throwNoBranch();
                }
                break;
            case 3:
                // Fleet load failure: the payload is the error text, shown once the spinner is
                // gone.
                var fleetActivity = (FleetActivity)this.target;
                var output = (String)this.payload;
                var progressView4 = fleetActivity.progressView;
                if (progressView4 == null) {
                    Checks.throwUninitialized("progressView");
                    throw null;
                }
                // 8 is View.GONE.
                progressView4.setVisibility(8);
                // The payload is prefixed with "Error: ", so a payload of "timeout" reads "Error:
                // timeout".
                fleetActivity.showOkDialog(
                        null,
                        "Failed to load fleet data",
                        "Error: " + output
                );
                break;
            case 4:
                var fleetActivity2 = (FleetActivity)this.target;
                var data = (List)this.payload;
                // A new adapter is built on every run around the payload region list, with an
                // ExportCallbackApp of kind 6 bound to the activity as its row callback.
                RegionAdapter adapter = new RegionAdapter(
                        data, new ExportCallbackApp(6, fleetActivity2));
                // The stored selection is a boxed Integer that is unboxed only after the null
                // test, so a missing selection cannot throw here.
                Integer sel = fleetActivity2.selectedRegionId;
                // With no stored selection, -1 is searched for, so a region would only match if
                // its id is -1.
                int id = sel != null ? sel : -1;
                int previous = adapter.selectedPosition;
                ArrayList regions = adapter.items;
                int regionCount = regions.size();
                int pos = -1;
                // Linear search for the first region whose regionId equals id. pos stays -1 when
                // nothing matches, and with duplicate ids the earliest row wins; for example, ids
                // [5, 9, 9] with a selection of 9 give pos 1.
                for (int regionIndex = 0; regionIndex < regionCount; regionIndex++) {
                    if (((RegionDto)regions.get(regionIndex)).regionId == id) {
                        pos = regionIndex;
                        break;
                    }
                }
                // The new position is stored on the adapter before the change notifications are
                // sent.
                adapter.selectedPosition = pos;
                // The old row is redrawn only if one was selected, since -1 means no selection.
                if (previous >= 0) {
                    adapter.notifyItemChanged(previous);
                }
                adapter.notifyItemChanged(pos);
                RecyclerView list = fleetActivity2.regionsRecyclerView;
                if (list == null) {
                    Checks.throwUninitialized("regionsRecyclerView");
                    throw null;
                }
                // The list stays GONE here. It only becomes visible elsewhere, presumably through
                // the now-enabled select button.
                list.setVisibility(8);
                list.setHasFixedSize(true);
                list.getContext();
                // The new LinearLayoutManager and adapter replace any set on this list by an
                // earlier run, so rows from a previous region list are dropped.
                list.setLayoutManager(new LinearLayoutManager(list.getContext()));
                list.setAdapter(adapter);
                list.addItemDecoration(
                        new DividerDecoration(list.getContext()));
                View btn = fleetActivity2.selectRegionButton;
                if (btn == null) {
                    Checks.throwUninitialized("selectRegionButton");
                    throw null;
                }
                // The select button is enabled last, after the adapter is installed on the list.
                btn.setEnabled(true);
                break;
            case 5:
                var lift = (FleetElevatorActivity)this.target;
                var context = (ExportContext)this.payload;
                // The whole export context goes to the view model; only its objectNumber is kept
                // on the activity.
                lift.getFleetLiftViewModel().setExportContext(context);
                // The name is cached in the activity as well as shown as the title, so later code
                // can read it without the view model.
                lift.fleetLiftName = context.objectNumber;
                lift.setTitle(context.objectNumber);
                break;
            case 6:
                // Frequency configuration fetch failed: the button, list and status line are all
                // redrawn before the failure message appears.
                var freqActivity = (FrequencyConfigurationsActivity)this.target;
                var failError = (ErrorInfo)this.payload;
                var btnFc = freqActivity.getFcButton;
                if (btnFc == null) {
                    Checks.throwUninitialized("getFcButton");
                    throw null;
                }
                // The button is re-enabled before the error dialog, so the user can retry once it
                // is dismissed.
                btnFc.setState(ButtonState.Enabled);
                FrequencyConfigurationsListView list2 = freqActivity.listView;
                if (list2 == null) {
                    Checks.throwUninitialized("listView");
                    throw null;
                }
                list2.rebuildList();
                freqActivity.updateStatusText();
                // Both the listener and the title are null here, so the dialog carries only the
                // failure sentence with the error's message appended.
                freqActivity.showOkDialog(
                        null,
                        null,
                        "Failed to update frequency configurations: " + failError.message
                );
                break;
            case 9:
                // Picks the screen for the device type reported to the I/O activity. A null
                // payload is not LIFT, so it opens the ETS start screen as well.
                var ioActivity = (IoToDActivity)this.target;
                var dt = (DeviceType)this.payload;
                Intent intent;
                // The switch map turns the enum ordinal into a stable case number. Only mapped
                // value 1 opens ElevatorActivity, and every other mode opens the ETS standalone
                // start screen.
                if (dt == DeviceType.LIFT) {
                    intent = new Intent(ioActivity, ElevatorActivity.class);
                } else {
                    intent = new Intent(ioActivity, ETSStandaloneStartActivity.class);
                }
                ioActivity.startActivity(intent);
                break;
            case 11:
                // Keeps the cursor of the lock setup form visible: the payload rectangle is
                // widened to the setup view's width, padded vertically, and then passed to the
                // scrolling ancestor.
                var setupFrag = (LockSetupFragment)this.target;
                var cursorDest = (Rect)this.payload;
                View lockSetupView = setupFrag.rootLayout.findViewById(se.dorrizo.R.id.locked_elevator_setup_view);
                if (lockSetupView == null) {
                    Checks.throwUninitialized("lockSetupView");
                    throw null;
                }
                // The cursor rectangle is relative to lockSetupView, so its top is shifted into
                // the container's coordinates. For example, a view top of 400 and a cursor top of
                // 20 give 420.
                int top = lockSetupView.getTop() + cursorDest.top;
                // bottom is derived from the shifted top plus the cursor height, so a cursor from
                // 20 to 60 (height 40) under a view top of 400 gives top 420 and bottom 460.
                int bottom = cursorDest.height() + top;
                // The container is the setup view's parent (the rectangle is in its coordinates);
                // the scrolling ancestor above it brings the rectangle on screen.
                View canvas = (View)lockSetupView.getParent();
                android.view.ViewParent sv = canvas.getParent();
                if (canvas == null) {
                    Checks.throwUninitialized("container");
                    throw null;
                }
                View lockSetupView2 = lockSetupView;
                if (lockSetupView2 == null) {
                    Checks.throwUninitialized("lockSetupView");
                    throw null;
                }
                // The horizontal extent comes from the setup view's left and right edges, not from
                // the cursor, so the request always spans the view's full width.
                int v1 = lockSetupView2.getLeft();
                // A 30-pixel margin is added above and below the cursor, so the scroll view keeps
                // some context visible around it. From top 420 and height 40, the rectangle spans
                // 390 to 490.
                top -= 30;
                View lockSetupView3 = lockSetupView;
                if (lockSetupView3 == null) {
                    Checks.throwUninitialized("lockSetupView");
                    throw null;
                }
                int right = lockSetupView3.getRight();
                bottom += 30;
                Rect r = new Rect(v1,
                        top,
                        right,
                        bottom);
                // false requests a smooth scroll rather than an immediate jump.
                sv.requestChildRectangleOnScreen(canvas, r, false);
                break;
            case 12:
                var trAct = (LogRecordTranslationActivity)this.target;
                var trError = (ErrorInfo)this.payload;
                // The save button state is recomputed first, so it already reflects the failed
                // update when the dialog opens.
                trAct.updateSaveButtonState();
                trAct.showOkDialog(
                        null,
                        "Failed to update translations.",
                        trError.message
                );
                break;
            case 13:
                // Logbook data arrived: the spinner is removed, then the record is handed to the
                // logbook view.
                var lbAct = (LogbookActivity)this.target;
                var rec = (LogRecord)this.payload;
                var pv = lbAct.progressView;
                if (pv == null) {
                    Checks.throwUninitialized("progressView");
                    throw null;
                }
                pv.setVisibility(8); // GONE
                LogbookView lbv = lbAct.logbookView;
                if (lbv == null) {
                    Checks.throwUninitialized("logbookView");
                    throw null;
                }
                lbv.showEntries(rec, true);
                break;
            case 14:
                // Log file reading: the progress state picks the text, and done over total gives
                // the bar fraction. The oldest date of the current block updates the time shown on
                // the view, and the final state handles the report.
                var progress = (LogfileReadProgress)this.target;
                var logRead = (LogfileReadView)this.payload;
                // The empty phrase is the fallback when no events have been counted, so the
                // progress text keeps its line layout.
                String eventsPhrase = "";
                Date oldestInBlock = progress.oldestInBlock;
                int total = progress.total;
                int done = progress.done;
                switch (progress.state.ordinal()) {
                    case 0:
                        ProgressStatusView.showProgress(logRead,
                                "Collecting status\n\n", null, 14);
                        break;
                    // The fraction is guarded against total 0. Here it falls back to 0, while the
                    // reading states below fall back to 1 (full).
                    case 1:
                        // done and total are unsigned, so both are converted through uintToDouble;
                        // 3 of 4 gives 0.75, and a total above 2^31 still yields a positive
                        // fraction.
                        ProgressStatusView.showProgress(logRead,
                                "Reading config files\n\n",
                                total != 0 ? (float)kotlin.UnsignedKt.uintToDouble(done) / (float)kotlin.UnsignedKt.uintToDouble(total) : 0.0F,
                                12);
                        break;
                    case 2:
                        // The newest known oldest-date is kept on the view, so a block without a
                        // date keeps showing the previous one.
                        if (oldestInBlock != null) {
                            logRead.readDate = oldestInBlock;
                        }
                        if (logRead.noHistoryLimit) {
                            Date lastRead2 = logRead.readDate;
                            // Without a stored date the time line is empty, and the text ends with
                            // the newline after the events line.
                            String timePhrase2 = lastRead2 != null ? AppUtils2.formatShortTimestamp(lastRead2) : "";
                            // The events line only appears once an event is counted; 1200 done
                            // gives EventFormatter's rendering of 1200 followed by " events
                            // loaded".
                            String eventsPhrase2 = done != 0
                                    ? EventFormatter.format(done).concat(" events loaded")
                                    : eventsPhrase;
                            // This branch always describes the fixed "CINK" model, while state 3
                            // describes progress.hsop (or "main" for Aritco).
                            logRead.show(
                                    new StringBuilder("Reading ").append(AppUtils2.describeDeviceModel("CINK", (byte)0, (byte)0)).append(" log\n").append(eventsPhrase2).append("\n")
                                            .append(timePhrase2).toString(),
                                    total != 0 ? (float)kotlin.UnsignedKt.uintToDouble(done) / (float)kotlin.UnsignedKt.uintToDouble(total) : 1.0F,
                                    true, true);
                        } else {
                            // total is unsigned; a fraction is only shown when more than 501 events are expected
                            Float shown2 = Integer.compare(0x80000000 ^ total, -2147483147) > 0
                                    ? Float.valueOf(total != 0 ? (float)kotlin.UnsignedKt.uintToDouble(done) / (float)kotlin.UnsignedKt.uintToDouble(total) : 1.0F)
                                    : null;
                            // The fraction is computed only for large totals: 600 expected with
                            // 300 done shows 0.5, while 501 or fewer passes null. A total with the
                            // top bit set counts as large, not negative. This text never includes
                            // a date or an event count.
                            ProgressStatusView.showProgress(logRead,
                                    "Reading " + AppUtils2.describeDeviceModel("CINK", (byte)0, (byte)0) + " log\n\n",
                                    shown2, 12);
                        }
                        break;
                    case 3:
                        // The first state-3 update clears the old date and enables cancel once.
                        // pendingSkip makes this reset happen only on the first update.
                        if (!logRead.skipped) {
                            // Clearing readDate means a date kept from state 2 does not carry into
                            // this phase; only a date from a state-3 block can appear after the
                            // first update.
                            logRead.readDate = null;
                            logRead.getCancelButton$app().setEnabled(true);
                            logRead.skipped = true;
                        }
                        if (oldestInBlock != null) {
                            logRead.readDate = oldestInBlock;
                        }
                        Date lastRead = logRead.readDate;
                        String timePhrase = lastRead != null
                                ? AppUtils2.formatShortTimestamp(lastRead)
                                : "";
                        // eventsPhrase is reassigned only here, so with done 0 the second line of
                        // the text stays empty.
                        if (done != 0) {
                            eventsPhrase = EventFormatter.format(done).concat(" events loaded");
                        }
                        String shown;
                        // For that product line the log is always labelled "main" instead of the
                        // node's model name.
                        if (AppConfig.productLine == ProductLine.Aritco) {
                            shown = "main";
                        } else {
                            shown = AppUtils2.describeDeviceModel(progress.hsop, (byte)0, (byte)0);
                        }
                        logRead.show(
                                new StringBuilder("Reading ").append(shown).append(" log\n").append(eventsPhrase).append("\n")
                                        .append(timePhrase).toString(),
                                total != 0 ? (float)kotlin.UnsignedKt.uintToDouble(done) / (float)kotlin.UnsignedKt.uintToDouble(total) : 1.0F,
                                true, true);
                        break;
                    case 4:
                        // Reading is marked finished before any result handling, so an exception
                        // in the upload path cannot leave the session flagged as reading.
                        SessionState.current.paused = false;
                        var readError = progress.error;
                        if (readError != null) {
                            // On failure the view shows the error message followed by a blank
                            // line, while the dialog shows only a generic sentence without that
                            // message.
                            logRead.setDone(readError.message + "\n\n");
                            Context c = logRead.getContext();
                            // This assumes the view's context is a BaseActivity. Any other host
                            // throws ClassCastException here.
                            BaseActivity bact = (BaseActivity)c;
                            bact.showOkDialog(null, null, "Failed to read log data.");
                        } else {
                            // With 3400 events the label is "Done", then EventFormatter's
                            // rendering of 3400 followed by " events loaded", each on its own
                            // line.
                            String finishedLabel = "Done\n" + EventFormatter.format(done) + " events loaded\n";
                            logRead.setDone(finishedLabel);
                            // Without a reader there is no report, and the done label alone ends
                            // the read.
                            var reader = logRead.logFileReader;
                            if (reader != null) {
                                // A null report likewise skips both the upload and the
                                // subscription.
                                var rep = reader.buildReport();
                                if (rep != null) {
                                    // Uploading needs both the event count and the last id. Until
                                    // both are known, the report is parked in pendingReport
                                    // instead.
                                    if (ExportSupport.formatter != null && ExportSupport.lastId != null) {
                                        // The access token is only attached when log reports are
                                        // allowed, and null otherwise.
                                        String userName = AppSettings.loadPrivacySettings().readLog ? AppUtils.getAuthState().accessToken : null;
                                        var eventCount = ExportSupport.formatter;
                                        int count = eventCount.value;
                                        Integer lastIdBox = ExportSupport.lastId;
                                        // Unboxing lastId here relies on the null test of
                                        // ExportSupport.lastId just above.
                                        int lastId = lastIdBox;
                                        LogSnapshot snap = new LogSnapshot(count, lastId, userName, rep);
                                        // The snapshot is encoded with the shared Json instance
                                        // through LogSnapshot's generated serializer, and the
                                        // string is passed to Uploader.upload together with
                                        // "logfile" and a MultiActionFunction of kind 0.
                                        var post = new MultiActionFunction(0);
                                        var json = JsonInstances.json;
                                        var body = json.encodeToString((KSerializer)LogSnapshot.Companion.serializer(), snap);
                                        Uploader.upload(body, "logfile", post);
                                    } else {
                                        // Only one report is parked, so a second read finishing
                                        // before both values are known replaces the first.
                                        ExportSupport.pendingReport = rep;
                                    }
                                    // The subscription is registered whether the report was
                                    // uploaded or parked.
                                    Subscription.register(rep,
                                            new ReadCallbackApp(28, logRead));
                                }
                            }
                        }
                        break;
                    default:
                        Checks.throwNoBranch();
                }
                break;
            case 15:
                // Message list update: the payload becomes the adapter's item list, and the
                // adapter is asked to refresh.
                var msgView = (MessagesView)this.target;
                var list3 = (ArrayList)this.payload;
                LicenseAdapter adapter2 = msgView.adapter;
                // The adapter takes the list reference directly, so later changes to that list
                // show on the next refresh.
                adapter2.items = list3;
                adapter2.refresh();
                break;
            case 16:
                // Stops the session's worker if it can still be reached, then signals completion
                // through the optional callback.
                var session = (BleSession)this.target;
                var cb2 = (ActionCallback)this.payload;
                // The transport is held weakly. If it has already been collected, there is nothing
                // to stop and only the callback runs.
                Reference ref = session.transportRef;
                if (ref != null) {
                    Worker worker = (Worker)ref.get();
                    if (worker != null) {
                        worker.close();
                    }
                }
                // The callback is optional, and it is invoked after the worker has been stopped.
                if (cb2 != null) {
                    cb2.onDone();
                }
                break;
            case 17:
                var reporter = (ErrorReporter)this.target;
                var node = (NodeInfo)this.payload;
                // The node's hsop is described as a model name, so the report reads "Node " plus
                // that name plus " not found", with 3 as the second ErrorInfo argument.
                String nodeDesc = AppUtils2.describeDeviceModel(node.hsop, (byte)0, (byte)0);
                String msg = StringConcat.concat("Node ", nodeDesc, " not found");
                reporter.report(null,
                        new ErrorInfo(msg, 3));
                break;
            case 18:
                // The target is a pair holding the apply activity first and the config data
                // second; both are unpacked with casts that fail at run time if the pair holds
                // other types.
                var pend = (DispatchCallbackApp)this.target;
                var nodeInfo = (NodeInfo)this.payload;
                String nodeName = AppUtils2.describeDeviceModel(nodeInfo.hsop, (byte)0, (byte)0);
                String notFound = StringConcat.concat("Node ", nodeName, " not found");
                var activity2 = (ConfigurationApplyActivity)pend.first;
                var configData = (ConfigData)pend.second;
                // ApplyMessageRunnableApp of kind 3 carries the activity, the config and the
                // not-found text to the UI thread.
                var runner = new ApplyMessageRunnableApp(3,
                        activity2, configData, notFound);
                // The failure message is shown on the UI thread, while the config is still saved
                // as applied on the current thread.
                activity2.runOnUiThread(runner);
                activity2.saveApplied();
                break;
            case 20:
                // Ends a software install on the program screen: the flag and view are reset and
                // any dialog is dismissed. The result is then routed by error and device type,
                // possibly through a restart prompt.
                var prog = (ProgramActivity)this.target;
                var err2 = (ErrorInfo)this.payload;
                // The flag is cleared and the view update is posted before the dialog is dismissed
                // and the reference dropped.
                prog.installing = false;
                // runOnUiThread runs the update at once when already on the UI thread and posts it
                // otherwise; either way, installing is already false when it runs.
                ProgramViewRunnable r2 = new ProgramViewRunnable(false, prog);
                prog.runOnUiThread(r2);
                var dref = prog.dialogRef;
                if (dref != null) {
                    // The dialog is held weakly, so dismiss is only called while the reference
                    // still resolves.
                    var dlg = (AlertDialog)dref.get();
                    if (dlg != null) {
                        dlg.dismiss();
                    }
                }
                // The reference is cleared even when the dialog was already gone, so a later
                // install starts without a stale dialog.
                prog.dialogRef = null;
                if (err2 != null) {
                    // An error goes straight to handleInstallResult, with no restart prompt and no
                    // device-type check.
                    prog.handleInstallResult(err2);
                } else {
                    DeviceSession sess = prog.getSession();
                    LogInfo info = sess != null ? sess.deviceInfo : null;
                    String devType = info != null ? info.model : null;
                    // When the device type is unknown, no result is handled at all.
                    if (devType != null) {
                        // Only devices equal to the first unsupported entry or to "CINK" go
                        // through the restart prompt. All others finish directly.
                        if (!devType.equals(CollectionUtils.first(AppConfig.unsupportedDevices))
                                && !devType.equals("CINK")) {
                            prog.handleInstallResult(null);
                        } else {
                            // Reached for "CINK" or the first unsupported device; the stored
                            // restart setting decides which prompt, if any, follows.
                            RestartMode cs = AppSettings.loadDisplaySettings().restartComplexNodeAfterProgram;
                            int restartMode;
                            // A missing state is mapped to -1 and treated like mapped case 1,
                            // finishing without a restart prompt.
                            if (cs == null) {
                                restartMode = -1;
                            } else {
                                // The setting's ordinal is translated through the switch map, so
                                // the cases below follow that table rather than the enum's
                                // declaration order.
                                restartMode = ProgramActivitySwitchMap.$SwitchMap$unnamed$ConnectionState[
                                        cs.ordinal()];
                            }
                            switch (restartMode) {
                                // Mapped value 2 forces a restart after OK, and mapped value 3
                                // only recommends one and can be cancelled.
                                case 2:
                                    ProgramDialogAction listener = new ProgramDialogAction(prog, 4);
                                    prog.showOkDialog(listener,
                                            "Installation completed successfully",
                                            "The application will be restarted.");
                                    break;
                                case 3:
                                    ProgramDialogAction restart = new ProgramDialogAction(prog, 5);
                                    prog.showConfirmDialog(
                                            "Installation completed successfully",
                                            "It is recommended to restart the application. Do you want to proceed?",
                                            "OK",
                                            restart,
                                            "Cancel",
                                            null
                                    );
                                    break;
                                case 1:
                                case -1:
                                    prog.handleInstallResult(null);
                                    break;
                                default:
                                    Checks.throwNoBranch();
                            }
                        }
                    }
                }
                break;
            case 21:
                // Result of submitting an entered code: status 0 shows the waiting-for-accept
                // panel with the slave name, and the other statuses set an error line. Every
                // handled status then refreshes the enter-code state.
                var rdit = (RemoteDeviceMasterActivity)this.target;
                var res = (BridgeResponse)this.payload;
                // The submitting flag is cleared before the outcome is shown, for every status.
                rdit.submitting = false;
                switch (res.status.ordinal()) {
                    case 0:
                        TextView tv = rdit.waitingAcceptMessage;
                        if (tv == null) {
                            Checks.throwUninitialized(
                                    "waitingAcceptViewSlaveName");
                            throw null;
                        }
                        tv.setText(res.slaveName);
                        var view = rdit.waitingAcceptView;
                        if (view == null) {
                            Checks.throwUninitialized("waitingAcceptView");
                            throw null;
                        }
                        // showOnly$app displays the waiting-for-accept screen, presumably hiding
                        // the other panels.
                        rdit.showOnly$app(view);
                        break;
                    case 1:
                        rdit.setEnterCodeResultMessage("Unable to connect to the service.");
                        break;
                    case 2:
                        rdit.setEnterCodeResultMessage("Refused to connect.");
                        break;
                    case 3:
                        rdit.setEnterCodeResultMessage("No matching device found.");
                        break;
                    case 4:
                        rdit.setEnterCodeResultMessage("An error occurred.");
                        break;
                    default:
                        Checks.throwNoBranch();
                        // The return skips updateEnterCodeState for the impossible branch.
                        return;
                }
                // Runs after success as well as failure, so the enter-code controls are redrawn
                // with submitting already false.
                rdit.updateEnterCodeState();
                break;
            case 22:
                var master = (RemoteDeviceMasterActivity)this.target;
                // A null device type opens ElevatorActivity here, since only an exact ETS match
                // selects the ETS screen.
                var dType = (DeviceType)this.payload;
                Intent active;
                // The mapping is the reverse of the one for opcode 9. Here mapped value 1 opens
                // the ETS screen.
                if (dType == DeviceType.ETS) {
                    active = new Intent(master, ETSStandaloneStartActivity.class);
                } else {
                    active = new Intent(master, ElevatorActivity.class);
                }
                master.startActivity(active);
                break;
            case 23:
                // Remote master connection state: ordinal 0 reports an already known device or
                // starts polling, 1 reports a rejection, and 2 reports a lost link and clears the
                // code.
                var ds = (DeviceState)this.target;
                var masterAct = (RemoteDeviceMasterActivity)this.payload;
                switch (ds.ordinal()) {
                    case 0:
                        var sess = SessionState.current;
                        // The activity is stored weakly, so the session does not keep it alive
                        // after it finishes.
                        sess.sessionRef = new WeakReference<>(masterAct);
                        // Only the first device of the first group is checked. A missing group,
                        // null entries or no first device all fall through to the polling path
                        // below.
                        var node2 = (DeviceGroup)CollectionUtils.firstOrNull(sess.nodes);
                        if (node2 != null && node2.entries != null) {
                            var dev = (DeviceSession)CollectionUtils.firstOrNull(node2.entries);
                            if (dev != null) {
                                // A first device whose type code equals this value is treated as
                                // ETS, and any other as a lift.
                                int ets = -12288;
                                DeviceType t = dev.sessionAddress == ets
                                        ? DeviceType.ETS
                                        : DeviceType.LIFT;
                                masterAct.showAcceptOutcome(t);
                                // If a device is already known, the outcome is shown at once and
                                // no polling timer is started.
                                break;
                            }
                        }
                        // The activity is registered as the session callback before the timer
                        // starts.
                        sess.setCallback(masterAct);
                        Timer tm2 = masterAct.hideTimer;
                        // Any earlier timer is cancelled first, so only one lookup timer runs at a
                        // time.
                        if (tm2 != null) tm2.cancel();
                        Timer tm = ChallengeDialogs.createTimer("lookForMasterTimer");
                        // The first lookup runs after 2000 ms, then repeats every 10000 ms
                        // (0x2710) until the timer is cancelled.
                        tm.schedule(new TimerTask2(12,
                                masterAct), 2000L, 0x2710L);
                        // The new timer is stored so that the next state-0 run can cancel it
                        // before starting another.
                        masterAct.hideTimer = tm;
                        break;
                    case 1:
                        // A rejection only changes the waiting message; no timer is cancelled in
                        // this branch.
                        masterAct.setWaitingResultMessage("Rejected");
                        break;
                    case 2:
                        PasscodeView codeView = masterAct.codeView;
                        if (codeView == null) {
                            Checks.throwUninitialized("codeView");
                            throw null;
                        }
                        // The entered code is cleared on lost connection, so a fresh one must be
                        // typed.
                        codeView.setCode("");
                        masterAct.setWaitingResultMessage("Lost connection to remote device");
                        break;
                    default:
                        Checks.throwNoBranch();
                }
                break;
            case 24:
                var auth = (String)this.target;
                var slaveAct = (RemoteDeviceSlaveActivity)this.payload;
                // A non-null code means signup succeeded, and null means it failed.
                if (auth != null) {
                    TextView bt = slaveAct.bridgeStatusText;
                    if (bt == null) {
                        Checks.throwUninitialized(
                                "waitingMasterSlaveNameTV");
                        throw null;
                    }
                    // Both labels get the same text, so a signup name of "Lift 4" reads "Connected
                    // as: Lift 4.".
                    bt.setText("Connected as: " + slaveAct.signupName + ".");
                    TextView bt2 = slaveAct.bridgeTitleText;
                    if (bt2 == null) {
                        Checks.throwUninitialized(
                                "acceptMasterSlaveNameTV");
                        throw null;
                    }
                    bt2.setText("Connected as: " + slaveAct.signupName + ".");
                    TextView subtitle = slaveAct.bridgeSubtitleText;
                    if (subtitle == null) {
                        Checks.throwUninitialized(
                                "waitingMasterCodeTV");
                        throw null;
                    }
                    // The raw code is formatted before display, and the waiting-for-master panel
                    // is then shown through showOnly$app.
                    String code = AppUtils2.formatAuthCode(auth);
                    subtitle.setText(code);
                    var wm = slaveAct.waitingMasterView;
                    if (wm == null) {
                        Checks.throwUninitialized("waitingMasterView");
                        throw null;
                    }
                    slaveAct.showOnly$app(wm);
                } else {
                    var signup = slaveAct.signupView;
                    if (signup == null) {
                        Checks.throwUninitialized("signupView");
                        throw null;
                    }
                    slaveAct.showOnly$app(signup);
                    // The signup panel is shown again with a generic message, so the user can
                    // retry.
                    slaveAct.showSignupResult("A problem occurred.");
                }
                break;
            case 25:
                var err = (ConnectionError)this.target;
                var slaveAct2 = (RemoteDeviceSlaveActivity)this.payload;
                // Mapped values 1 and 2 count as refusals, and every other error reads as a
                // service failure.
                switch (err.ordinal() + 1) {
                    case 1:
                    case 2:
                        // Ordinals 0 and 1 become 1 and 2 and land here; ordinal 2 becomes 3 and
                        // takes the default.
                        slaveAct2.showSignupResult("Refused to connect.");
                        break;
                    default:
                        slaveAct2.showSignupResult("Unable to connect to the service.");
                }
                break;
            case 28:
                // Search failure: the spinner is hidden, and the error's message is passed as the
                // detail under a fixed title.
                var searchAct = (SearchElevatorActivity)this.target;
                var searchError = (ErrorInfo)this.payload;
                var searchProgressView = searchAct.progressView;
                if (searchProgressView == null) {
                    Checks.throwUninitialized("progressView");
                    throw null;
                }
                searchProgressView.setVisibility(8);
                searchAct.showError("Failed to search  for elevators", searchError.message);
                break;
            default:
                // Every opcode without its own case arrives here; the casts fail at run time if
                // the slots hold anything other than a result and a search activity.
                var result2 = (SearchResult)this.target;
                var search = (SearchElevatorActivity)this.payload;
                // The progress view is hidden either way; an empty result shows an error.
                var searchProgress = search.progressView;
                if (searchProgress == null) {
                    Checks.throwUninitialized("progressView");
                    throw null;
                }
                searchProgress.setVisibility(8);
                if (result2.elevators.isEmpty()) {
                    search.showError(
                            "No lifts found", null);
                } else {
                    // The adapter's rows are replaced and fully redrawn, and the select button is
                    // shown only when at least one lift was found.
                    LiftList liftList = search.getElevatorAdapter();
                    // Remote access is offered only for that product line, and only when the
                    // result supports it.
                    boolean canRemote = AppConfig.productLine == ProductLine.Cibes
                            && result2.supportsRemote();
                    liftList.showTime = canRemote;
                    // A mutable copy is handed to the adapter, so later changes to the result's
                    // list do not reach it.
                    liftList.items = CollectionUtils.toMutableList((Iterable)result2.elevators);
                    liftList.notifyDataSetChanged();
                    // 0 is View.VISIBLE.
                    search.getSelectButton().setVisibility(0);
                }
        }
    }
}
