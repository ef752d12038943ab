/*
 * Acts as one adapter class for many unrelated roles. The role is chosen by the constructor and
 * recorded in kind, and target holds the object the role works on. Each callback casts target to
 * the type its role expects. A method called on a holder built for a different role therefore
 * fails with ClassCastException, or sees a null target. Only get branches on kind at run time;
 * every other method simply trusts that it was called on the matching role.
 */
package unnamed;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.xml.transform.Source;

import org.json.JSONObject;

public class DelegatingHolder implements ConnectionReportCallback, MenuHoverListener, WindowInsetsListener, InstallDiagnostics, Source, SuccessHandler, CursorSource, ActivityResultHandler, ValueFactory, FlingTarget, HttpCallback, ValueSupplier {
    /**
     * Shared holder returned by getInstance. It is created lazily with kind 0 and no target.
     */
    public static DelegatingHolder instance;
    public static final StateRecord EMPTY_STATE = new StateRecord(0, 0, 0, false, false);
    /**
     * Role tag set once per constructor. Among the methods, only get reads it.
     */
    public final int kind;
    /**
     * Delegate for the current role: an EventHost, File, SharedPreferences, ContentProviderClient,
     * scroll view, popup, state reference, collection or callback.
     */
    public Object target;

    /**
     * Kind 3: forwards connection reports to the given EventHost, which must not be null.
     */
    public DelegatingHolder(EventHost eventHost) {
        this.kind = 3;
        Objects.requireNonNull(eventHost);
        this.target = eventHost;
    }

    @Override
    public void onConnectionReport(ResultData resultData) {
        // Status 0 counts as success and triggers a service request with the host's own scopes.
        // Any other status goes to the host's failure listener, and is dropped if no listener is
        // set.
        final boolean z = resultData.statusCode == 0;
        EventHost eventHost = (EventHost) this.target;
        if (z) {
            eventHost.requestService(null, eventHost.getScopes());
            return;
        }
        FailureListener failureListener = eventHost.failureListener;
        if (failureListener != null) {
            failureListener.onConnectionFailed(resultData);
        }
    }

    /**
     * Kind 4: the target is the cached settings JSON file under the store's root directory.
     */
    public DelegatingHolder(FileStore fileStore) {
        this.kind = 4;
        this.target = new File((File) fileStore.rootDir, "com.crashlytics.settings.json");
    }

    public AccessibilityDelegateHolder createNodeInfo(int i) {
        return null;
    }

    /**
     * Returns the parsed settings, or null when the file is missing. It also returns null when
     * reading or JSON parsing throws anything. The stream is closed in the finally block on every
     * path, and is still null there when the file does not exist.
     */
    public JSONObject readSettings() {
        FileInputStream fileInputStream = null;
        JSONObject jSONObject = null;
        Log.isLoggable("FirebaseCrashlytics", 3);
        try {
            File file = (File) this.target;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                jSONObject = new JSONObject(IoUtils.readToString(fileInputStream));
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
        return jSONObject;
    }

    @Override
    public TaskSource then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        // With no settings, it completes immediately with a null result and sends no cached
        // reports.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return AppUtils.taskWithResult(null);
        }
        ContinuationContext continuationContext = (ContinuationContext) this.target;
        ReportController reportController = (ReportController) continuationContext.owner;
        // Needs ReportController.checkReady to pass before sending. It then sends reports in the
        // mode held by the controller's settings, and completes pendingResult only afterwards.
        ReportController.checkReady(reportController);
        reportController.reportSender.sendReports(null, (ReportMode) reportController.settings.value);
        reportController.pendingResult.trySetResult(null);
        return AppUtils.taskWithResult(null);
    }

    @Override
    public float getScrollFactor() {
        // Negates the view's vertical scroll factor, so the sign is the opposite of what
        // NestedScrollView reports.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public boolean startFling(float f) {
        // A zero velocity starts nothing and returns false. Any other velocity first stops the
        // running fling, then passes the velocity to the view truncated to an int; for example,
        // 1500.9f becomes 1500.
        if (f == 0.0f) {
            return false;
        }
        stopFling();
        NestedScrollView nestedScrollView = (NestedScrollView) this.target;
        nestedScrollView.g((int) f);
        return true;
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) this.target).n.abortAnimation();
    }

    public CornerValue adjust(CornerValue cornerValue) {
        if (cornerValue instanceof RelativeCornerValue) {
            return cornerValue;
        }
        // A RelativeCornerValue is returned as it is. Anything else is wrapped with the negated
        // offset of the target; for example, an offset of 12 yields OffsetCornerValue(-12,
        // cornerValue).
        return new OffsetCornerValue(-((OffsetSource) this.target).getOffset(), cornerValue);
    }

    @Override
    public void onInstallResult(int i, Object obj) {
        if (i == 6 || i == 7 || i == 8) {
            Throwable th = (Throwable) obj;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public void close() {
        // The client is null when no provider matched the URI at construction time, so close does
        // nothing in that case.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Kind 28: keeps the app-id SharedPreferences, together with a marker file in the no-backup
     * directory. That directory is not backed up, so after a restore the marker is missing even
     * when the preferences came back. When the marker is newly created and the preferences are not
     * empty, they are wiped. A failure to create the marker is swallowed.
     */
    public DelegatingHolder(Context context) {
        this.kind = 28;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File file = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        clearAll();
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Clears every key with commit, which writes synchronously. The method synchronizes on this
     * holder, as the emptiness check in the constructor does.
     */
    public synchronized void clearAll() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Builds the target a kind needs: 6 gives an ExpiringCache, 10 an AtomicStateRef in the
     * INITIAL state, 17 an access-ordered LinkedHashMap usable for LRU order, and 24 a
     * LinkedHashSet. Any other kind gets a node provider chosen by API level, with 26 as the
     * boundary.
     */
    public DelegatingHolder(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                TickerSource tickerSource = TickerSource.DEFAULT;
                tickerSource.getClass();
                this.target = new ExpiringCache(tickerSource);
                return;
            case 10:
                this.target = new AtomicStateRef(States.INITIAL);
                return;
            case 17:
                this.target = new LinkedHashMap<>(0, 0.75f, true);
                return;
            case 24:
                this.target = new LinkedHashSet<>();
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new NodeProviderApi26(this);
                    return;
                }
                this.target = new NodeProviderLegacy(this);
                return;
        }
    }

    /**
     * Throws through IteratorUtils.unexpectedElement as soon as the list has any element. An empty
     * list passes.
     */
    public static void checkNoRemaining(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw IteratorUtils.unexpectedElement(it);
        }
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData windowInsets) {
        WindowInsetsImpl windowInsetsImpl = windowInsets.mImpl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Insets that equal the stored ones cause no work. New insets are stored, the top-inset
        // flag is updated, and a layout pass is requested.
        if (!Objects.equals(coordinatorLayout.x, windowInsets)) {
            coordinatorLayout.x = windowInsets;
            int top = windowInsets.getTop();
            boolean z = top > 0;
            coordinatorLayout.y = z;
            // Drawing is skipped only when there is no top inset and no background.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!windowInsetsImpl.isRound()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompatRegistry.viewMap;
                    if (childAt.getFitsSystemWindows() && ((InsetLayoutParams) childAt.getLayoutParams()).behavior != null && windowInsetsImpl.isRound()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // Returns the insets it was given, without consuming them.
        return windowInsets;
    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Merges stateValue into the shared state with a compare-and-set loop. The loop retries
     * whenever another thread changed the reference between the read and the write. An existing
     * value that is a ResettableState, or that equals INITIAL, is always replaced. A LeveledState
     * is replaced only by a higher level; for example, level 2 becomes 5, but stays 2 against 1. A
     * FinalState is kept, and any other type reaches Unreachable.throwDefault.
     */
    public void updateState(StateValue stateValue) {
        stateValue.getClass();
        AtomicStateRef stateRef = (AtomicStateRef) this.target;
        Object current;
        Object next;
        do {
            stateRef.getClass();
            current = AtomicStateRef.UPDATER.get(stateRef);
            next = NullMarker.NULL;
            // The reference stores NullMarker.NULL instead of null. The marker is turned into null
            // for the checks and restored before compareAndSet, which must compare against the raw
            // value that was read.
            if (current == next) {
                current = null;
            }
            StateValue existing = (StateValue) current;
            if (existing instanceof ResettableState ? false : !Checks.areEqual(existing, States.INITIAL)) {
                if (!(existing instanceof LeveledState)) {
                    if (!(existing instanceof FinalState)) {
                        Unreachable.throwDefault();
                        return;
                    }
                } else if (stateValue.level > existing.level) {
                    existing = stateValue;
                }
            } else {
                existing = stateValue;
            }
            if (current == null) {
                current = next;
            }
            if (existing != null) {
                next = existing;
            }
        } while (!stateRef.compareAndSet(current, next));
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // Selects rows with the selection "query = ?" and the given arguments. It returns null
            // when there is no client, or when the provider process fails with a RemoteException.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void onResult(Object obj) {
        Map map = (Map) obj;
        FragmentRegistry fragmentRegistry = (FragmentRegistry) this.target;
        String[] strArr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            // Builds codes in the order of the map's values: true gives 0 (granted) and false
            // gives -1 (denied).
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        // Launched requests are matched first in, first out, so each result takes the oldest
        // pending request. Warnings are logged when the queue is empty or when the requesting
        // fragment is no longer active.
        LaunchedRequest launchedRequest = (LaunchedRequest) fragmentRegistry.launchedRequests.pollFirst();
        if (launchedRequest != null) {
            String str = launchedRequest.who;
            if (fragmentRegistry.store.findActiveFragment(str) == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
                return;
            }
            return;
        }
        Log.w("FragmentManager", "No permissions were requested for " + this);
    }

    /**
     * Reads the state without locking. The NullMarker.NULL sentinel is mapped back to null.
     */
    public StateValue getCurrent() {
        AtomicStateRef stateRef = (AtomicStateRef) this.target;
        stateRef.getClass();
        Object obj = AtomicStateRef.UPDATER.get(stateRef);
        Object obj2 = NullMarker.NULL;
        if (obj == obj2) {
            return null;
        }
        return (StateValue) obj;
    }

    /**
     * Rejects a null listener through getClass. It synchronizes on this holder before changing the
     * set.
     */
    public synchronized void removeListener(RegisteredListener registeredListener) {
        registeredListener.getClass();
        ((LinkedHashSet) this.target).remove(registeredListener);
    }

    @Override
    public void onHoverEnter(MenuItemModel menuItemModel, MenuEntry menuEntry) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        // Cancels every pending hover callback, whatever its token, before looking up the menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.shownMenus;
        int size = arrayList.size();
        int i = 0;
        // Linear search for the hovered menu among the shown menus. The index becomes -1 when the
        // menu is not shown, and then nothing is scheduled.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuItemModel == ((FieldTriple) arrayList.get(i)).target) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        // The entry after the hovered menu, or null when the menu is the last one; for example,
        // with shown menus [A, B, C], hovering A gives B.
        FieldTriple nextEntry = i2 < arrayList.size() ? (FieldTriple) arrayList.get(i2) : null;
        // The delayed task is tagged with menuItemModel as its token, so onHoverExit can cancel
        // only that task. It fires 200 ms after the current uptime.
        handler.postAtTime(new HoverRunnable(0, this, nextEntry, menuEntry, menuItemModel), menuItemModel, SystemClock.uptimeMillis() + 200L);
    }

    public AccessibilityDelegateHolder findFocus(int i) {
        return null;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // Decodes the body as SerialDto JSON and passes its serial number, wrapped in
        // EventFormatter, to the callback. Any Exception while reading or decoding sends null
        // instead.
        SerialNumberCallback serialNumberCallback = (SerialNumberCallback) this.target;
        try {
            try {
                Json jsonFormat = JsonInstances.json;
                String body = response.body.string();
                jsonFormat.getClass();
                int serialNumber = ((SerialDto) jsonFormat.decodeFromString((KSerializer) SerialDto.Companion.serializer(), body)).serialNumber;
                serialNumberCallback.invoke(new EventFormatter(serialNumber));
            } catch (Exception e) {
                serialNumberCallback.invoke(null);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ViewVisibility.closeFinally(response, th);
            }
        }
        response.close();
    }

    @Override
    public void onFailure(HttpCall call, IOException iOException) {
        ((SerialNumberCallback) this.target).invoke(null);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 13:
                // Kind 13 returns the package name of the supplied Context. A null name is
                // reported through ErrorReporter2, and null is still returned.
                String packageName = ((Context) ((InsetsBase) this.target).get()).getPackageName();
                if (packageName == null) {
                    ErrorReporter2.reportNull("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                // Every other kind builds a new ClientFactory from the supplied config on each
                // call. Instances are not cached.
                ClientConfig clientConfig = (ClientConfig) ((TaggedInterface) this.target).get();
                return new ClientFactory(clientConfig);
        }
    }

    /**
     * Kind 12 wraps the TextView in a TextHelper.
     */
    public DelegatingHolder(TextView textView) {
        this.kind = 12;
        this.target = new TextHelper(textView);
    }

    public DelegatingHolder(Context context, Uri uri) {
        this.kind = 14;
        // Kind 14: the client may be null when no provider serves the URI. query and close both
        // allow for that.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Records the kind only and leaves target null. getInstance uses this for its kind 0 holder.
     */
    public DelegatingHolder(int i, boolean z) {
        this.kind = i;
    }

    public DelegatingHolder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Synchronized on the class, so only one shared holder is ever created.
     */
    public static synchronized DelegatingHolder getInstance() {
        if (instance == null) {
            instance = new DelegatingHolder(0, false);
        }
        return instance;
    }

    @Override
    public void onHoverExit(MenuItemModel menuItemModel, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menuItemModel);
    }
}
