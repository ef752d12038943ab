/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a tag and a
 * payload, and run switches on the tag, casts the payload to the type that case expects and
 * performs its action. The cases range from scheduler dispatch, activity recreation, per-frame
 * spring animation steps, socket shutdown and Bluetooth GATT connection to UI refreshes, dialog
 * results and an emoji font load. Any tag not matched by cases 0 to 28 treats the payload as a
 * Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.dorrizo.AuthActivity;
import se.dorrizo.BTConnectView;
import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.ElevatorSetupActivity;
import se.dorrizo.FiniteProgressView;
import se.dorrizo.FleetActivity;
import se.dorrizo.PSD;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects which case run executes; each case casts payload to its own type, so a tag paired
     * with a payload of another type fails with ClassCastException when run.
     */
    public final int tag;

    public final Object payload;

    public DispatchRunnable2(int index, Object callbacks) {
        this.tag = index;
        this.payload = callbacks;
    }

    @Override
    public final void run() {
        int index;
        int i = this.tag;
        Object obj = this.payload;
        switch (i) {
            case 0:
                Scheduler scheduler = (Scheduler) obj;
                // The pending id is read and reset to -1 before dispatch, so an id set again
                // during dispatch survives instead of being wiped afterwards.
                index = scheduler.pendingId;
                scheduler.pendingId = -1;
                scheduler.dispatch(index);
                break;
            case 1:
                Activity activity = (Activity) obj;
                // Nothing happens for an activity that is already finishing.
                if (activity.isFinishing()) {
                    break;
                } else {
                    Handler handler = RecreateHelper.handler;
                    Method recreate = RecreateHelper.method;
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 on the code goes straight to activity.recreate(); below 28 it
                    // first tries a reflective path, which on 26 and 27 also needs the reflected
                    // recreate method, and on every such level needs primaryRef or fallbackRef to
                    // be set.
                    if (sdk < 28) {
                        if (((sdk != 26 && sdk != 27) || recreate != null) && (RecreateHelper.primaryRef != null || RecreateHelper.fallbackRef != null)) {
                            try {
                                // The token and activity-thread values are read reflectively from
                                // the activity; if either is null, or any reflective step throws,
                                // control falls through to a plain activity.recreate().
                                Object tokenObj = RecreateHelper.tokenField.get(activity);
                                if (tokenObj != null) {
                                    Object activityThread = RecreateHelper.activityThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // RecreateCallbacks is registered with the application and
                                        // a step-2 runnable is posted before recreation starts.
                                        RecreateCallbacks recreateCallbacks = new RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(recreateCallbacks);
                                        handler.post(new StepRunnable(2, recreateCallbacks, tokenObj));
                                        try {
                                            if (sdk != 26 && sdk != 27) {
                                                activity.recreate();
                                            } else {
                                                // API 26/27 relaunch the activity through the reflected method
                                                Object[] configChanges = new Object[9];
                                                // The nine arguments are positional: the token comes
                                                // first, followed by fixed nulls, a zero and false
                                                // flags.
                                                configChanges[0] = tokenObj;
                                                configChanges[1] = null;
                                                configChanges[2] = null;
                                                configChanges[3] = 0;
                                                configChanges[4] = Boolean.FALSE;
                                                configChanges[5] = null;
                                                configChanges[6] = null;
                                                configChanges[7] = Boolean.FALSE;
                                                configChanges[8] = Boolean.FALSE;
                                                recreate.invoke(activityThread, configChanges);
                                            }
                                        } catch (Throwable th) {
                                            // The step-3 runnable is posted on both the failure
                                            // and the success path; a throw is then rethrown,
                                            // caught by the outer catch, and followed by a plain
                                            // activity.recreate().
                                            handler.post(new StepRunnable(3, application, recreateCallbacks));
                                            throw th;
                                        }
                                        handler.post(new StepRunnable(3, application, recreateCallbacks));
                                        // Returning here skips the fallback recreate at the end of
                                        // the branch.
                                        return;
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                        activity.recreate();
                        break;
                    }
                    activity.recreate();
                    break;
                }
            case 2:
                // The scheduler that owns the frame's callback list is taken from the payload's
                // holder, not from the payload itself.
                FrameScheduler frameScheduler = (FrameScheduler) ((FrameScheduler) obj).holder.value;
                long currentTime = SystemClock.uptimeMillis();
                ArrayList arrayList = frameScheduler.callbacks;
                // currentTime drives the elapsed-time math, while postTime is the cutoff for
                // entries delayed through the timestamps map.
                long postTime = SystemClock.uptimeMillis();
                for (int position = 0; position < arrayList.size(); position++) {
                    AnimationEntry entry = (AnimationEntry) arrayList.get(position);
                    // Null slots, such as those left by finished entries further down, are
                    // skipped.
                    if (entry != null) {
                        UriBufferCache uriBufferCache = frameScheduler.timestamps;
                        Long lastTime = (Long) uriBufferCache.get(entry);
                        if (lastTime != null) {
                            // An entry whose stored timestamp is at or after postTime waits for a
                            // later frame; once that time has passed, the timestamp is dropped and
                            // the entry runs from then on.
                            if (lastTime.longValue() >= postTime) {
                                continue;
                            }
                            uriBufferCache.remove(entry);
                        }
                        // A startTime of 0 marks an entry's first frame: only the start time is
                        // recorded and the current value is pushed, without stepping the spring.
                        if (entry.startTime == 0) {
                            entry.startTime = currentTime;
                            entry.setValue(entry.value);
                        } else {
                            long elapsedInterval = currentTime - entry.startTime;
                            entry.startTime = currentTime;
                            float f = AnimationEntry.getScheduler().durationScale;
                            // Elapsed time is divided by the animator duration scale, so with a
                            // scale of 0.5 a 16 ms frame counts as 32 ms; a scale of 0 uses
                            // 2147483647 ms instead of dividing by zero.
                            long animationDuration = f == 0.0f ? 2147483647L : (long) (elapsedInterval / f);
                            boolean done = false;
                            // With pendingStart set the entry does not step: it copies any pending
                            // target into spring.i, jumps to that value with zero velocity and
                            // ends in this frame.
                            if (entry.pendingStart) {
                                // Float.MAX_VALUE in pendingTarget means no new target is waiting.
                                if (entry.pendingTarget != Float.MAX_VALUE) {
                                    gk2 springForce = entry.spring;
                                    double newTarget = entry.pendingTarget;
                                    springForce.i = newTarget;
                                    entry.pendingTarget = Float.MAX_VALUE;
                                }
                                entry.value = (float) entry.spring.i;
                                entry.velocity = 0.0f;
                                entry.pendingStart = false;
                                done = true;
                            } else {
                                // A waiting target splits the frame: spring.c runs for half the
                                // duration with the current spring.i, then pendingTarget is copied
                                // into spring.i and spring.c runs the other half from the first
                                // result; integer halving turns a 33 ms step into two 16 ms calls.
                                if (entry.pendingTarget != Float.MAX_VALUE) {
                                    gk2 springForce2 = entry.spring;
                                    float f2 = entry.value;
                                    SpringState computeState = springForce2.c(f2, entry.velocity, animationDuration / 2);
                                    gk2 springForce3 = entry.spring;
                                    springForce3.i = entry.pendingTarget;
                                    entry.pendingTarget = Float.MAX_VALUE;
                                    SpringState computeState2 = springForce3.c(computeState.position, computeState.velocity, animationDuration / 2);
                                    entry.value = computeState2.position;
                                    entry.velocity = computeState2.velocity;
                                } else {
                                    SpringState computeState3 = entry.spring.c(entry.value, entry.velocity, animationDuration);
                                    entry.value = computeState3.position;
                                    entry.velocity = computeState3.velocity;
                                }
                                // The stepped value is clamped to [minValue, maxValue] before the
                                // settle test.
                                entry.value = Math.max(entry.value, entry.minValue);
                                entry.value = Math.min(entry.value, entry.maxValue);
                                float velocity = entry.velocity;
                                gk2 springForce4 = entry.spring;
                                // The entry settles when |velocity| is under spring.e and its
                                // distance from spring.i is under spring.d; it then snaps exactly
                                // to spring.i with zero velocity.
                                if (Math.abs(velocity) < springForce4.e && Math.abs(entry.value - ((float) springForce4.i)) < springForce4.d) {
                                    entry.value = (float) entry.spring.i;
                                    entry.velocity = 0.0f;
                                    done = true;
                                }
                            }
                            // The clamp is repeated after both branches, so a value taken from
                            // spring.i in the pendingStart or settle case is also kept in range
                            // before setValue.
                            entry.value = Math.min(entry.value, entry.maxValue);
                            entry.value = Math.max(entry.value, entry.minValue);
                            entry.setValue(entry.value);
                            if (done) {
                                ArrayList endListeners = entry.endListeners;
                                // Finishing clears active and running, resets startTime to 0 so
                                // that a restart is treated as a first frame, and drops any delay
                                // timestamp.
                                entry.active = false;
                                FrameScheduler frameScheduler2 = AnimationEntry.getScheduler();
                                frameScheduler2.timestamps.remove(entry);
                                ArrayList animationCallbacks = frameScheduler2.callbacks;
                                // The finished entry's slot is set to null and dirty is raised
                                // instead of removing the entry, so the indices of a callback list
                                // being walked by the outer loop do not shift.
                                int index2 = animationCallbacks.indexOf(entry);
                                if (index2 >= 0) {
                                    animationCallbacks.set(index2, null);
                                    frameScheduler2.dirty = true;
                                }
                                entry.startTime = 0L;
                                entry.running = false;
                                // End listeners are called with false, the final value and the
                                // final velocity; null slots are skipped and then removed back to
                                // front, so each removal leaves the indices still to visit intact.
                                for (int i4 = 0; i4 < endListeners.size(); i4++) {
                                    if (endListeners.get(i4) != null) {
                                        EndListener listener = (EndListener) endListeners.get(i4);
                                        listener.onAnimationEnd(entry, false, entry.value, entry.velocity);
                                    }
                                }
                                for (int i5 = endListeners.size() - 1; i5 >= 0; i5--) {
                                    if (endListeners.get(i5) == null) {
                                        endListeners.remove(i5);
                                    }
                                }
                            }
                        }
                    }
                }
                // Null slots are compacted only when dirty was raised, walking backward so that
                // each remove leaves lower indices valid.
                if (frameScheduler.dirty) {
                    for (int index3 = arrayList.size() - 1; index3 >= 0; index3--) {
                        if (arrayList.get(index3) == null) {
                            arrayList.remove(index3);
                        }
                    }
                    // On API 33 and above, an empty list also unregisters the duration-scale
                    // listener and clears its holder.
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ValueHolder valueHolder = frameScheduler.durationListener;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) valueHolder.value);
                        valueHolder.value = null;
                    }
                    frameScheduler.dirty = false;
                }
                if (arrayList.size() > 0) {
                    // While entries remain, frameRunnable is posted again through Choreographer
                    // for the next frame; with an empty list the loop stops until something posts
                    // it again.
                    ValueHolder valueHolder2 = frameScheduler.choreographerHolder;
                    DispatchRunnable2 dispatchRunnable = frameScheduler.frameRunnable;
                    ((Choreographer) valueHolder2.value).postFrameCallback(new FrameDispatcher(dispatchRunnable));
                    break;
                }
                break;
            case 3:
                SocketConnection connection = (SocketConnection) obj;
                try {
                    // running is cleared before the close attempt; an absent or already closed
                    // socket is left as is, and any Exception from close is swallowed.
                    connection.running = false;
                    Socket socket = connection.socket;
                    if (socket != null && !socket.isClosed()) {
                        Socket socket2 = connection.socket;
                        socket2.close();
                        break;
                    }
                } catch (Exception e) {
                    e.getMessage();
                    break;
                }
                break;
            case 4:
                AuthActivity authActivity = (AuthActivity) obj;
                // reading the static field makes sure the class is initialized
                int authInit = AuthActivity.initMarker;
                authActivity.updateViewState(false);
                break;
            case 5:
                BluetoothDevice bluetoothDevice = ((Task) obj).device;
                PSD app = PSD.instance;
                // Connects with autoConnect false, BleGattManager.instance as the callback and
                // transport 2 (BluetoothDevice.TRANSPORT_LE), and stores the returned
                // BluetoothGatt in BleGattManager.gatt.
                BleGattManager.gatt = bluetoothDevice.connectGatt(AppContext.getContext(), false, BleGattManager.instance, 2);
                break;
            case 6:
                Runnable command = (Runnable) obj;
                try {
                    // Only a thrown Exception leads to BleGattManager.instance.completeCommand();
                    // a normal return does not call it here.
                    command.run();
                    break;
                } catch (Exception e2) {
                    e2.getMessage();
                    BleGattManager.instance.completeCommand();
                    break;
                }
            case 7:
                BTConnectView btConnectView = (BTConnectView) obj;
                // reading the static field makes sure the class is initialized
                int connectViewInit = BTConnectView.initMarker;
                String text = "";
                // The countdown shows only while expiryTime is more than one second ahead; with
                // 0.5 s left the text is set to an empty string instead of a "Retry in" message.
                if (new Date(new Date().getTime() + 1000L).before(btConnectView.expiryTime)) {
                    char[] hexDigits = AppUtils2.hexDigits;
                    text = "Retry in ".concat(AppUtils2.formatRelativeTime(btConnectView.expiryTime, false, false));
                }
                btConnectView.countdownText.setText(text);
                break;
            case 8:
                Slider slider = (Slider) obj;
                // Index -1 leaves the slider with no active thumb, and invalidate redraws it.
                slider.setActiveThumbIndex(-1);
                slider.invalidate();
                break;
            case 9:
                ((CarouselLayoutManager) obj).p0();
                break;
            case 10:
                ((zr) obj).s(true);
                break;
            case 11:
                ColorView colorView = (ColorView) obj;
                // Reapplies the color stored in the view's backgroundColor field.
                colorView.setBackgroundColor(colorView.backgroundColor);
                break;
            case 12:
                TransparentBaseActivity transparentBaseActivity = (TransparentBaseActivity) obj;
                transparentBaseActivity.invalidateOptionsMenu();
                break;
            case 13:
                DeferredRunner deferredRunner = (DeferredRunner) obj;
                Runnable runnable = deferredRunner.pendingRunnable;
                // The pending runnable runs once and is then cleared; if it throws, it stays set.
                if (runnable != null) {
                    runnable.run();
                    deferredRunner.pendingRunnable = null;
                }
                break;
            case 14:
                MenuRefresher.refresh((MenuRefresher) obj);
                break;
            case 15:
                ((PeripheralActivity) obj).finish();
                break;
            case 16:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                List list = settingsFragment.settings;
                // Either list counts as empty when null; the combined count of settings and
                // invalidSettings decides between a fractional progress value and a null one.
                int size = list != null ? list.size() : 0;
                List list2 = settingsFragment.invalidSettings;
                int total = size + (list2 != null ? list2.size() : 0);
                FiniteProgressView progressView = settingsFragment.loadingProgressView;
                if (total > 2) {
                    // loadingProgressView must be initialized; otherwise
                    // Checks.throwNotInitialized is called and a throw follows.
                    if (progressView == null) {
                        Checks.throwNotInitialized("loadingProgressView");
                        throw null;
                    }
                    // refreshCount is cast to float before dividing, so 3 refreshes out of 6
                    // settings give 0.5 rather than the integer 0.
                    ProgressStatusView.applyProgress$default(progressView, null, (float) settingsFragment.refreshCount / total, 12);
                    break;
                } else {
                    if (progressView == null) {
                        Checks.throwNotInitialized("loadingProgressView");
                        throw null;
                    }
                    ProgressStatusView.applyProgress$default(progressView, null, null, 14);
                    break;
                }
            case 17:
                ConfigurationExtractActivity configurationExtractActivity = (ConfigurationExtractActivity) obj;
                View view = configurationExtractActivity.progressView;
                if (view != null) {
                    // The progress view is hidden first; progressView and the extracted list must
                    // both be set, or Checks.throwNotInitialized is reached.
                    view.setVisibility(8);
                    ArrayList arrayList2 = configurationExtractActivity.extracted;
                    if (arrayList2 != null) {
                        // When extracted holds as many entries as readCount, only the dialog
                        // saying that nothing was saved is shown; no result is set and the
                        // activity is not finished here.
                        if (arrayList2.size() == configurationExtractActivity.readCount) {
                            configurationExtractActivity.showDialog(null, "Information", AppDatabase2.join("None of the selected files existed on the ", configurationExtractActivity.productDesc, " - no configuration was saved to the device."));
                        } else {
                            ConfigPackage configPackage = configurationExtractActivity.configPackage;
                            // A built package is put in the intent as "package", returned with
                            // result code -1 (Activity.RESULT_OK) and then cleared, so it is
                            // handed back only once.
                            if (configPackage != null) {
                                configurationExtractActivity.getIntent().putExtra("package", configPackage);
                                configurationExtractActivity.setResult(-1, configurationExtractActivity.getIntent());
                                configurationExtractActivity.configPackage = null;
                            }
                            ArrayList arrayList3 = configurationExtractActivity.extracted;
                            if (arrayList3 != null) {
                                // An empty extracted list finishes the activity at once; one entry
                                // gives the single-file dialog with listener kind 0, and more
                                // entries give a list dialog with kind 1.
                                if (!arrayList3.isEmpty()) {
                                    ArrayList arrayList4 = configurationExtractActivity.extracted;
                                    if (arrayList4 != null) {
                                        int size2 = arrayList4.size();
                                        ArrayList arrayList5 = configurationExtractActivity.extracted;
                                        if (size2 == 1) {
                                            if (arrayList5 != null) {
                                                String message = AppDatabase2.joinParts("The selected file:\n\n", AppDatabase2.join("- ", ((NodeInfo) arrayList5.get(0)).getName(), "\n"), "\ndid not exist on the ", configurationExtractActivity.productDesc, " and is not included in the configuration.");
                                                configurationExtractActivity.showDialog(new ExtractDialogListener(configurationExtractActivity, 0), "Information", message);
                                            } else {
                                                Checks.throwNotInitialized("didNotExist");
                                                throw null;
                                            }
                                        } else if (arrayList5 != null) {
                                            String filelist = "";
                                            int fileCount = arrayList5.size();
                                            // Each name becomes its own "- name" line, so names a
                                            // and b give "- a\n- b\n".
                                            for (int fileIndex = 0; fileIndex < fileCount; fileIndex++) {
                                                filelist = filelist + "- " + ((NodeInfo) arrayList5.get(fileIndex)).getName() + "\n";
                                            }
                                            String message2 = AppDatabase2.joinParts("The selected files:\n\n", filelist, "\ndid not exist on the ", configurationExtractActivity.productDesc, " and are not included in the configuration.");
                                            configurationExtractActivity.showDialog(new ExtractDialogListener(configurationExtractActivity, 1), "Information", message2);
                                        } else {
                                            Checks.throwNotInitialized("didNotExist");
                                            throw null;
                                        }
                                    } else {
                                        Checks.throwNotInitialized("didNotExist");
                                        throw null;
                                    }
                                } else {
                                    configurationExtractActivity.finish();
                                }
                            } else {
                                Checks.throwNotInitialized("didNotExist");
                                throw null;
                            }
                        }
                    } else {
                        Checks.throwNotInitialized("didNotExist");
                        throw null;
                    }
                } else {
                    Checks.throwNotInitialized("progressView");
                    throw null;
                }
                break;
            case 18:
                ((ErrorReporter) obj).reportError(null, new ErrorInfo("Busy", 0));
                break;
            case 19:
                DeviceSession deviceSession = (DeviceSession) obj;
                ReaderState readerState = deviceSession.eraseState;
                if (readerState != ReaderState.Idle) {
                    // An erase state other than Idle is failed with a message built from that
                    // state's ordinal; pendingCallback is cleared before it is called, so it fires
                    // at most once.
                    ErrorInfo errorInfo = new ErrorInfo(AppDatabase2.surround(readerState.ordinal(), "Lost Connection (s:", ")"), 0);
                    ChunkCallback completionCallback = deviceSession.pendingCallback;
                    deviceSession.pendingCallback = null;
                    if (completionCallback != null) {
                        completionCallback.complete(new EventFormatter(0), new EventFormatter(0), new EventFormatter(0), null, errorInfo);
                    }
                }
                // The file state and the transfer state are checked separately, so each operation
                // that is not Idle gets its own lost-connection failure.
                NodeStatus fileState = deviceSession.fileState;
                NodeStatus idle = NodeStatus.Idle;
                if (fileState != idle) {
                    deviceSession.failWith(new ErrorInfo("Lost Connection (3)", 0));
                }
                if (deviceSession.transferState != idle) {
                    deviceSession.finishWrite("Lost Connection (4)");
                    break;
                }
                break;
            case 20:
                ((ChunkCallback) obj).complete(new EventFormatter(0), new EventFormatter(0), new EventFormatter(0), null, new ErrorInfo("Busy", 0));
                break;
            case 21:
                ((Handler) obj).sendEmptyMessage(1);
                break;
            case 22:
                BleSession bleSession = (BleSession) obj;
                // LIFT is chosen when a paired entry exists, and ETS otherwise.
                DeviceType type = bleSession.hasPairedEntry() ? DeviceType.LIFT : DeviceType.ETS;
                Reference reference = bleSession.sessionRef;
                // The callback sits behind a Reference; if that reference has been cleared or was
                // never set, the type is dropped.
                if (reference != null) {
                    SessionCallback callback = (SessionCallback) reference.get();
                    if (callback != null) {
                        callback.onDeviceType(type);
                    }
                }
                break;
            case 23:
                mc0 dropdownDelegate = (mc0) obj;
                // The popup's current showing state is passed to s and also stored in m.
                boolean state = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.s(state);
                dropdownDelegate.m = state;
                break;
            case 24:
                ElevatorSetupActivity elevatorSetupActivity = (ElevatorSetupActivity) obj;
                ChildLayoutView childLayoutView = elevatorSetupActivity.elevatorSetupView;
                if (childLayoutView != null) {
                    childLayoutView.relayout();
                    break;
                } else {
                    Checks.throwNotInitialized("elevatorSetupView");
                    throw null;
                }
            case 25:
                LogRecordTranslationTask logRecordTranslationTask = (LogRecordTranslationTask) obj;
                logRecordTranslationTask.execute();
                break;
            case 26:
                FleetActivity fleetActivity = (FleetActivity) obj;
                View view2 = fleetActivity.progressView;
                if (view2 != null) {
                    view2.setVisibility(8);
                    // Without a regionSearch the view is only hidden; with one, regionText must be
                    // initialized before regionSearch.l and regionSearch.i are copied.
                    fv1 regionSearch = fleetActivity.regionSearch;
                    if (regionSearch != null) {
                        TextView textView = fleetActivity.regionText;
                        if (textView != null) {
                            textView.setText((CharSequence) regionSearch.l);
                            fleetActivity.selectedRegionId = (Integer) regionSearch.i;
                            break;
                        } else {
                            Checks.throwNotInitialized("regionTV");
                            throw null;
                        }
                    }
                } else {
                    Checks.throwNotInitialized("progressView");
                    throw null;
                }
                break;
            case 27:
                NodeListFragment nodeListFragment = (NodeListFragment) obj;
                ItemAdapter itemAdapter = nodeListFragment.adapter;
                if (itemAdapter != null) {
                    // As in tag 0, the index is reset to -1 before dispatchIndex runs, so a value
                    // set during dispatch is kept.
                    int previousIndex = itemAdapter.pendingIndex;
                    itemAdapter.pendingIndex = -1;
                    itemAdapter.dispatchIndex(previousIndex);
                    break;
                } else {
                    Checks.throwNotInitialized("vieWadapter");
                    throw null;
                }
            case 28:
                FontLoader fontLoader = (FontLoader) obj;
                // With no callback registered the load is skipped entirely; the callback is read
                // again under the lock before delivery, and nothing is delivered if it is null by
                // then.
                synchronized (fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontItem result = fontLoader.fetchFonts();
                    int code = result.statusCode;
                    if (code == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    // Any status other than 0 is thrown as a RuntimeException, which the outer
                    // catch turns into onFailed.
                    if (code != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
                    }
                    bf2 metadataRepo;
                    try {
                        Method method = ReflectionCache.method;
                        // Each Trace.beginSection is paired with an endSection in a finally block,
                        // so the sections stay balanced even when building the typeface or reading
                        // the metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoader.context;
                        FontItem[] fonts = {result};
                        TypefaceProvider provider = TypefaceConverter.provider;
                        Trace.beginSection(Uploader.prefixed("TypefaceCompat.createFromFontInfo"));
                        Typeface value;
                        try {
                            value = TypefaceConverter.provider.createTypeface(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = StreamUtils.mapFile(fontLoader.context, result.uri);
                        // Both a mapped font file and a created typeface are needed; if either is
                        // null the load fails with "Unable to open file."
                        if (buffer == null || value == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new bf2(value, DisplayUtils.readMetadata(buffer));
                        } finally {
                            Method method2 = ReflectionCache.method;
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (fontLoader.lock) {
                        ChallengeDialogs callback2 = fontLoader.callback;
                        if (callback2 != null) {
                            callback2.onLoaded(metadataRepo);
                        }
                    }
                    // release runs after success and after failure alike.
                    fontLoader.release();
                } catch (Throwable th3) {
                    synchronized (fontLoader.lock) {
                        ChallengeDialogs callback4 = fontLoader.callback;
                        if (callback4 != null) {
                            callback4.onFailed(th3);
                        }
                    }
                    fontLoader.release();
                }
                break;
            default:
                Fragment screenHost = (Fragment) obj;
                // The value held in onPreDraw is passed to registryController.restore and then
                // cleared, so the same value is not restored twice.
                screenHost.SavedStateRegistryAwareComponent.registryController.restore(screenHost.onPreDraw);
                screenHost.onPreDraw = null;
                break;
        }
    }
}
