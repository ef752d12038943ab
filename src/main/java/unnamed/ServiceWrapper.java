/*
 * Acts as one adapter for many unrelated callback interfaces and holds a single target whose real
 * type depends on which constructor built it. Each method casts target to the type it needs, so a
 * method works only on an instance built with the matching constructor; with a mismatched target
 * the cast throws ClassCastException. The methods cover one-way binder calls, task completion,
 * future chaining, session creation, leveled logging, event recording, package lookup, toolbar
 * menu updates, page advancing and length-delimited field writing. Two constructors also pass this
 * instance back into their argument.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceWrapper
        implements MenuModeCallback,
        ViewCommand,
        BinderCall,
        ResultListener,
        ListenerTarget,
        TaskHandle,
        ValueSupplier2,
        InstanceSupplier
{
    public final Object target;

    public ServiceWrapper(WorkerThreadFactory threadFactory) {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        // Zero core threads, no practical maximum and a SynchronousQueue hand each task straight
        // to a thread, creating a new one whenever none is idle. Idle threads end after 60
        // seconds.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    @Override
    public void notifyDisconnect() {
        RemoteService service = (RemoteService) this.target;
        try {
            BaseBinderProxy proxy = (RemoteServiceProxy) service;
            Parcel parcel = proxy.obtainData();
            try {
                // Code 2 with flag 1 (IBinder.FLAG_ONEWAY) expects no reply, hence the null reply
                // parcel. The data parcel is recycled whether or not the call throws.
                proxy.remote.transact(2, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (RemoteException e) {
            // a one-way call to a dead remote is ignored
        }
    }

    @Override
    public void accept(Object client, Object completion) {
        try {
            ServiceClient serviceClient = (BoundServiceClient) client;
            ResultCallback3 callback = (ResultCallback3) completion;
            BaseBinderProxy proxy = (BoundServiceProxy) serviceClient.getService();
            RequestParcel request = (RequestParcel) this.target;
            Parcel parcel = Parcel.obtain();
            // The interface token comes first. It is followed by 0 for a null request, or by 1 and
            // the request's own parcel data, so the receiving side can tell the two cases apart.
            parcel.writeInterfaceToken(proxy.descriptor);
            int unusedMarker = ParcelSupport.marker;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // The call is sent one-way with code 1, so no reply comes back, and the callback
                // is completed with null right after sending.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            callback.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, checked or not, passes through rethrow unchanged, so this interface
            // method can propagate exceptions it does not declare.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResult(Object result) {
        // The result value is not inspected; the pending call's completion is simply given null.
        CallResult callResult = (CallResult) result;
        ((ResultCallback3) ((PendingCallHolder) this.target).call.completion).trySetResult(null);
    }

    public void registerCallback(ListenerTarget listener) {
        // The dispatch pairs this wrapper with the listener and is attached to the TaskImpl held
        // as target, which the no-argument constructor creates.
        ListenerDispatch dispatch = new ListenerDispatch(11, this, listener);
        ((TaskImpl) this.target).addListener(ImmediateExecutor.INSTANCE, dispatch);
    }

    @Override
    public ListenableFuture call() {
        FutureChain chain = (FutureChain) this.target;
        // Wraps a FutureStep over the chain, applies it to the chain's future on the chain's
        // SerialExecutor, and returns the transformed future passed through FutureUtils.shield.
        AsyncStep step = StepWrapper.wrap(new FutureStep(chain, 3));
        SerialExecutor executor = (SerialExecutor) chain.executor;
        return FutureUtils.shield(FutureUtils.transform((ListenableFuture) chain.future, step, executor));
    }

    public Session createSession(String idToken, boolean isFirebaseEmail) {
        SessionConfig config = (SessionConfig) this.target;
        // Each call creates a new Session from the token, the config held as target and the email
        // flag.
        return new Session(idToken, config, isFirebaseEmail);
    }

    public void logEvent(int code, String message, List details, boolean clientError, boolean timeout) {
        ComponentBase component = (EventComponent) this.target;
        HostLogger logger = ((ServiceHost) component.host).logger;
        // checkInitialized runs before any channel is read from the logger.
        ServiceHost.checkInitialized(logger);
        LogChannel info;
        // Codes are shifted down by one: 1 selects level1, 2 a level2 variant, 4 level4, 5 a
        // level5 variant, and 3 or any other code levelOther. For codes 2 and 5, clientError wins
        // over timeout, e.g. code 2 with both flags true uses level2Client.
        switch (code - 1) {
            case 0: {
                info = logger.level1;
                break;
            }
            case 1: {
                if (clientError) {
                    info = logger.level2Client;
                    break;
                }
                if (!timeout) {
                    info = logger.level2;
                    break;
                }
                info = logger.level2Timeout;
                break;
            }
            case 3: {
                info = logger.level4;
                break;
            }
            case 4: {
                if (clientError) {
                    info = logger.level5Client;
                    break;
                }
                if (!timeout) {
                    info = logger.level5;
                    break;
                }
                info = logger.level5Timeout;
                break;
            }
            default: {
                info = logger.levelOther;
                break;
            }
        }
        // One to three details go to the matching channel method, and the three-detail form takes
        // the message first. Zero details, or more than three, log the message alone and drop the
        // details.
        switch (details.size()) {
            case 1: {
                info.logArg(details.get(0), message);
                break;
            }
            case 2: {
                info.logArgs(details.get(0), details.get(1), message);
                break;
            }
            case 3: {
                info.logFormatted(message, details.get(0), details.get(1), details.get(2));
                break;
            }
            default: {
                info.log(message);
                break;
            }
        }
    }

    @Override
    public void onEvent(String name, String origin, Bundle params) {
        // TextUtils.isEmpty is true for null or an empty name, and only that case records "_err"
        // with origin "auto". Any event with a name goes to Diagnostics.fail.
        boolean empty = TextUtils.isEmpty(name);
        EventRecorder recorder = (EventRecorder) this.target;
        if (empty) {
            recorder.recordEvent("auto", "_err", params);
            return;
        }
        Diagnostics.fail("Unexpected call on client side");
    }

    public boolean isDebugLoggable() {
        HostLogger logger = ((ServiceHost) this.target).logger;
        ServiceHost.checkInitialized(logger);
        // Level 3 is Log.DEBUG, checked against the logger's tag after the same initialization
        // check.
        return Log.isLoggable(logger.getTag(), 3);
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.target).context;
        Object unusedState = PackageLookup.state;
        try {
            // Flags 0 asks for basic application info. A missing package becomes Absent instead of
            // an exception.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.google.android.gms", 0);
            return new Present(Objects.requireNonNull(applicationInfo));
        } catch (PackageManager.NameNotFoundException ignored) {
            return Absent.INSTANCE;
        }
    }

    @Override
    public void onModeChanged(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.i.G;
        // Menu providers are refreshed only when the presenter read from the toolbar is null or
        // not showing. The callback below is notified in either case, when it is set.
        if (presenter == null || !presenter.isShowing()) {
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.b0.n) {
                entry.owner.refreshMenu();
            }
        }
        MenuCallbackRelay callback = toolbar.j0;
        if (callback != null) {
            callback.handleModeChange(menu);
        }
    }

    @Override
    public boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PageScroller scroller = (PageScroller) this.target;
        // The next index comes from the view passed in, e.g. current page 2 gives 3, but it is
        // applied to the scroller's pager, and only when that pager's flag check passes. The
        // method returns true either way.
        int nextItem = pager.getCurrentItem() + 1;
        ViewPager2 targetPager = (ViewPager2) scroller.pager;
        if (targetPager.C) {
            targetPager.c(nextItem, true);
        }
        return true;
    }

    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem item) {
        // Returns false for every item, leaving the selection unhandled.
        return false;
    }

    public void writeField(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        ByteOutput byteOutput = (ByteOutput) this.target;
        ProtoMessage message = (ProtoMessage) value;
        // Wire type 2 marks a length-delimited field, so the length, computed from the same
        // schema, must be written before the body.
        byteOutput.writeTag(fieldNumber, 2);
        byteOutput.writeLength(message.serializedSize(schema));
        // The schema writes the message's fields through this wrapper, which the ByteOutput
        // constructor registered as the output's field writer.
        schema.writeTo(message, this);
    }

    public ServiceWrapper(SourceHandle source, SourceCallback callback) {
        this.target = source;
    }

    public ServiceWrapper(Object target) {
        this.target = target;
    }

    public ServiceWrapper(AppMeasurementSdk sdk, EventReceiver receiver) {
        this.target = receiver;
        // Keeps the receiver as target and passes the SDK an EventListenerAdapter that wraps this
        // instance.
        sdk.a(new EventListenerAdapter(1, this));
    }

    public ServiceWrapper(ByteOutput output) {
        this.target = output;
        // Sets this wrapper as the output's fieldWriter, so the output and writeField share one
        // wrapper.
        output.fieldWriter = this;
    }

    public ServiceWrapper(MeasurementService service, ServiceHost host) {
        this.target = host;
    }

    public ServiceWrapper() {
        // A fresh TaskImpl becomes the target, and registerCallback attaches listeners to it.
        this.target = new TaskImpl();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // unwrapped. The RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
