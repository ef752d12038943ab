/*
 * A single Runnable that dispatches on kind to one of many small UI, lifecycle and scheduling
 * jobs, each run against the target cast to the type its branch expects. Most branches forward one
 * call. The larger ones rebuild a panel menu, register map listeners, fade a scroll indicator,
 * fetch the current location, drive list auto-scrolling frame by frame, or auto-repeat a button
 * click. For kind 22, it drains a TaskDispatcher's ready tasks on the current thread. Branches 1
 * and 2 repost this same runnable, so its kind and target stay fixed across repeats.
 */
package unnamed;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import androidx.fragment.app.Fragment;

import android.animation.ValueAnimator;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.dorrizo.AuthActivity;
import se.dorrizo.AutoRepeatButton;
import se.dorrizo.BTConnectView;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.FirmwareActivity;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.ProximityCheckView;

public final class RunnableTask
    implements Runnable
{
    /**
     * Chooses the branch of run; any value without its own case, such as 29, takes the default
     * branch.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that branch needs, so pairing a kind with a target of
     * another type fails with ClassCastException.
     */
    public final Object target;
    
    public RunnableTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    // Runs queued tasks on the current thread until none is ready.
    private final void runLoop() {
        // Each dispatched task runs with the thread renamed to the task's name, and the original
        // name is restored in finally. Every run is reported to TaskDispatcher.afterRun while the
        // dispatcher's lock is held. After success it passes the returned delay and true; after a
        // failure it passes -1 and false. The loop ends as soon as awaitTaskToRun yields null.
        try {
            final TaskDispatcher dispatcher = (TaskDispatcher)this.target;
            QueuedTask task;
            // Counting the call and picking the first task happen under one lock on the
            // dispatcher, so they are consistent with other threads that synchronize on it.
            synchronized (dispatcher) {
                ++dispatcher.runCallCount;
                task = dispatcher.awaitTaskToRun();
            }
            if (task == null) {
                return;
            }
            final Thread currentThread = Thread.currentThread();
            final String name = currentThread.getName();
            try {
                while (true) {
                    currentThread.setName(task.name);
                    final Logger logger = dispatcher.logger;
                    final TaskGroup queue = task.queue;
                    queue.getClass();
                    // Checked once per task. Timing and the starting, finished and failed log
                    // lines happen only at FINE, so nanoTime stays -1 when it is not used.
                    final boolean loggable = logger.isLoggable(Level.FINE);
                    long nanoTime = -1L;
                    if (loggable) {
                        nanoTime = System.nanoTime();
                        TaskLog.log(logger, task, queue, "starting");
                    }
                    final long delay;
                    try {
                        delay = task.runOnce();
                    }
                    catch (final Throwable failure) {
                        if (loggable) {
                            TaskLog.log(logger, task, queue, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - nanoTime));
                        }
                        // The failure is logged here and passed on to the outer handler, which
                        // records the failed run with afterRun.
                        throw failure;
                    }
                    if (loggable) {
                        TaskLog.log(logger, task, queue, "finished run in " + TaskLog.formatDuration(System.nanoTime() - nanoTime));
                    }
                    synchronized (dispatcher) {
                        TaskDispatcher.afterRun(dispatcher, task, delay, true);
                        task = dispatcher.awaitTaskToRun();
                    }
                    if (task == null) {
                        return;
                    }
                }
            }
            catch (final Throwable failure) {
                synchronized (dispatcher) {
                    TaskDispatcher.afterRun(dispatcher, task, -1L, false);
                }
                // An InterruptedException is absorbed by restoring the thread's interrupt flag, so
                // the caller can still see the interrupt; every other failure propagates.
                if (!(failure instanceof InterruptedException)) {
                    throw failure;
                }
                Thread.currentThread().interrupt();
            }
            finally {
                currentThread.setName(name);
            }
        }
        catch (final Throwable undeclared) {
            // Lets checked throwables escape run unchanged through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // Reports a ResultData with code 4 and no other data to the coordinator's callback.
            default: {
                ((SignInCoordinator)target).callback.onResult(new ResultData(4, null, null));
                return;
            }
            case 28: {
                final ApiClient client = ((ApiConnection)((SettingsRepository)target).connection).client;
                // The disconnect message names the client's concrete class.
                client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
                return;
            }
            case 27: {
                ((ApiConnection)target).processPending();
                return;
            }
            case 26: {
                ((DragHelper)target).setDragState(0);
                return;
            }
            case 25: {
                final MenuHost menuHost = (MenuHost)target;
                final Window.Callback windowCallback = menuHost.windowCallback;
                final Menu menu = menuHost.obtainMenu();
                MenuItemModel menuItemModel;
                if (menu instanceof MenuItemModel) {
                    menuItemModel = (MenuItemModel)menu;
                }
                else {
                    menuItemModel = null;
                }
                // Item-change dispatch is paused while the menu is rebuilt and resumed in finally,
                // even if the window callback throws. When creating or preparing panel 0 returns
                // false, the menu is left empty.
                if (menuItemModel != null) {
                    menuItemModel.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if (menuItemModel != null) {
                        menuItemModel.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 24: {
                ((Toolbar)target).u();
                return;
            }
            case 23: {
                final View view = ((TextInputLayout)target).m.q;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 22: {
                this.runLoop();
                return;
            }
            case 21: {
                ((StaggeredGridLayoutManager)target).E0();
                return;
            }
            case 20: {
                final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete)target;
                // Only when p is set does this show the soft keyboard for this field and clear p,
                // so later runs do nothing until p is set again.
                if (searchAutoComplete.p) {
                    ((InputMethodManager)searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput((View)searchAutoComplete, 0);
                    searchAutoComplete.p = false;
                }
                return;
            }
            case 19: {
                ((ProximityCheckView)target).setVisibility(4);
                return;
            }
            case 18: {
                ((SessionRepository)target).reload();
                return;
            }
            case 17: {
                final MapController controller = (MapController)target;
                final MapHandle map = (MapHandle)controller.map;
                // Does nothing while no map is attached. Otherwise, the controller is registered
                // with the map delegate in three transactions, each passing a ListenerBinder that
                // wraps it. attachListener and attachExtraListener run between the second and
                // third transactions. A RemoteException in any transaction goes to
                // RemoteErrors.rethrow, and after the first two it also ends the branch.
                if (map != null) {
                    final MapDelegateProxy delegate = map.delegate;
                    try {
                        // Lets the RemoteException handler below compile.
                        if (false) {
                            throw (RemoteException)null;
                        }
                        final ListenerBinder binder = new ListenerBinder((MapClickHandler)controller);
                        final Parcel parcel = delegate.obtainParcel();
                        ParcelWriter.writeBinder(parcel, binder);
                        delegate.transact(parcel, 32);
                    }
                    catch (final RemoteException e) {
                        RemoteErrors.rethrow(e);
                        return;
                    }
                    try {
                        if (false) {
                            throw (RemoteException)null;
                        }
                        final ListenerBinder binder = new ListenerBinder((MapLongClickHandler)controller);
                        final Parcel parcel = delegate.obtainParcel();
                        ParcelWriter.writeBinder(parcel, binder);
                        delegate.transact(parcel, 84);
                    }
                    catch (final RemoteException e) {
                        RemoteErrors.rethrow(e);
                        return;
                    }
                    map.attachListener(controller);
                    map.attachExtraListener(controller);
                    try {
                        if (false) {
                            throw (RemoteException)null;
                        }
                        final ListenerBinder binder = new ListenerBinder(controller);
                        final Parcel parcel = delegate.obtainParcel();
                        ParcelWriter.writeBinder(parcel, binder);
                        delegate.transact(parcel, 33);
                    }
                    catch (final RemoteException e) {
                        RemoteErrors.rethrow(e);
                    }
                }
                return;
            }
            case 16: {
                final StateLiveData stateLiveData = (StateLiveData)target;
                final Object newValue;
                // Reading pendingData and resetting it to NOT_SET happen together under dataLock;
                // setValue runs only after the lock is released.
                synchronized (stateLiveData.dataLock) {
                    newValue = stateLiveData.pendingData;
                    stateLiveData.pendingData = StateLiveData.NOT_SET;
                }
                stateLiveData.setValue(newValue);
                return;
            }
            case 15: {
                ((FrequencyConfigurationsActivity)target).updateStatusText();
                return;
            }
            case 14: {
                final ScheduledRefresher refresher = (ScheduledRefresher)target;
                // The flag is cleared before refresh, so it is already false while refresh runs.
                refresher.scheduled = false;
                refresher.refresh();
                return;
            }
            case 13: {
                ((TransactionManager)target).executePendingActions(true);
                return;
            }
            case 12: {
                final Fragment screenHost = (Fragment)target;
                if (screenHost.animationInfo != null) {
                    screenHost.ensureAnimationInfo().getClass();
                }
                return;
            }
            case 11: {
                ((FirmwareActivity)target).updateStatusText();
                return;
            }
            case 10: {
                final FastScrollIndicator indicator = (FastScrollIndicator)target;
                final ValueAnimator z = indicator.fadeAnimator;
                // A fade-out starts only from state 1, whose running animation is cancelled first,
                // or from state 2; any other state returns unchanged. The new animation runs from
                // the current animated value to 0 over 500 ms, and the state becomes 3.
                switch (indicator.animationState) {
                    default: {
                        return;
                    }
                    case 2: {
                        break;
                    }
                    case 1: {
                        z.cancel();
                        break;
                    }
                }
                indicator.animationState = 3;
                z.setFloatValues(new float[] { (float)z.getAnimatedValue(), 0.0f });
                z.setDuration(500L);
                z.start();
                return;
            }
            case 9: {
                final ElevatorActivity elevatorActivity = (ElevatorActivity)target;
                final FusedLocationProviderClient fusedLocationClient = elevatorActivity.fusedLocationClient;
                if (fusedLocationClient == null) {
                    Checks.throwUninitialized("fusedLocationClient");
                    throw null;
                }
                // One current location at priority 100 (high accuracy); the activity cancels the
                // token when it is destroyed, which completes the request unsuccessfully.
                final CancellationToken token = elevatorActivity.cancellationSource.getToken();
                final Task task = fusedLocationClient.getCurrentLocation(100, token);
                final ElevatorLocationHandler onSuccess = new ElevatorLocationHandler(fusedLocationClient, elevatorActivity);
                task.getClass();
                // Only a success listener is attached, so a failed or cancelled request gets no
                // callback here.
                task.addOnSuccessListener(onSuccess::invoke);
                return;
            }
            case 8: {
                final DropdownListView listView = (DropdownListView)target;
                listView.hoverRunnable = null;
                listView.drawableStateChanged();
                return;
            }
            case 7: {
                final ContainerDrawable drawable = (ContainerDrawable)target;
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            }
            case 6: {
                final DialogHost dialogHost = (DialogHost)target;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                return;
            }
            case 5: {
                // A back press that fails after the activity's state is saved, or that hits the
                // listed null host handler, is dropped silently. Any other IllegalStateException
                // or NullPointerException, including one with a different message, is rethrown.
                try {
                    BaseActivity.superOnBackPressed((BaseActivity)target);
                }
                catch (final IllegalStateException ex) {
                    if (!TextUtils.equals((CharSequence)ex.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw ex;
                    }
                }
                catch (final NullPointerException ex2) {
                    if (!TextUtils.equals((CharSequence)ex2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex2;
                    }
                }
                return;
            }
            case 4: {
                final PendingCall call = (PendingCall)target;
                call.posted = false;
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)call.owner;
                final DragHelper dragHelper = bottomSheetBehavior.O;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    call.settleTo(call.code);
                }
                else if (bottomSheetBehavior.N == 2) {
                    bottomSheetBehavior.I(call.code);
                }
                return;
            }
            case 3: {
                final BTConnectView btConnectView = (BTConnectView)target;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the countdown is hidden and the
                // connect button is shown.
                btConnectView.countdownText.setVisibility(4);
                btConnectView.connectButton.setVisibility(0);
                return;
            }
            case 2: {
                final ListAutoScroller autoScroller = (ListAutoScroller)target;
                final DropdownListView listView = autoScroller.target;
                final ScrollRamp ramp = autoScroller.scroller;
                // Each frame runs only while animating is set. Scrolling stops by clearing
                // animating once the ramp has expired or shouldAnimate returns false.
                if (!autoScroller.animating) {
                    return;
                }
                // A reset restarts the ramp at the current animation time with no stop time.
                // Setting deltaTime to startTime makes the first frame's elapsed time count from
                // the start.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                    ramp.stopTime = -1L;
                    ramp.deltaTime = ramp.startTime;
                    ramp.stopValue = 0.5f;
                }
                // The ramp expires only after a stop time is set and the ramp-down duration past
                // it has elapsed; for example, stopTime 1000 and rampDownDuration 500 expire after
                // time 1500.
                final int expired = (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration) ? 1 : 0;
                if (expired == 0 && autoScroller.shouldAnimate()) {
                    // A cancel event (action 3, ACTION_CANCEL) is sent to the list once, so it
                    // drops its current touch gesture before scrolling begins.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        listView.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    if (ramp.deltaTime != 0L) {
                        final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        final float value = ramp.valueAt(currentAnimationTimeMillis);
                        final long elapsed = currentAnimationTimeMillis - ramp.deltaTime;
                        ramp.deltaTime = currentAnimationTimeMillis;
                        // The factor 4v - 4v² peaks at 1.0 for v = 0.5 and is 0 at v = 0 or 1. For
                        // example, 16 ms elapsed, v = 0.5 and velocity 2 give a scroll of 32,
                        // truncated to int.
                        final int delta = (int)(elapsed * (value * 4.0f + -4.0f * value * value) * ramp.velocity);
                        autoScroller.scrollTarget.scrollListBy(delta);
                        final WeakHashMap animatorMap = ViewHelpers.animatorMap;
                        // Reposts this runnable for the next animation frame, which keeps the
                        // scroll going.
                        listView.postOnAnimation((Runnable)this);
                    }
                    else {
                        // A deltaTime of 0 means the ramp was never started, and this is reported
                        // as an illegal state.
                        Failures.illegalState("Cannot compute scroll delta before calling start()");
                    }
                }
                else {
                    autoScroller.animating = false;
                }
                return;
            }
            case 1: {
                final AutoRepeatButton autoRepeatButton = (AutoRepeatButton)target;
                autoRepeatButton.performClick();
                // Reposts itself unconditionally after repeatDelay, so each click schedules the
                // next one.
                autoRepeatButton.postDelayed((Runnable)this, autoRepeatButton.repeatDelay);
                return;
            }
            case 0: {
                ((AuthActivity)target).updateCodeView();
                return;
            }
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is; the method never
        // returns normally.
        throw (T)thrown;
    }
}
