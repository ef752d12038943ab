/*
 * Shows the main screen: a list of nearby BLE devices found by scanning, plus status rows for log
 * files, configuration packages, software, fleet, frequency configurations and a remote elevator.
 * onCreate builds the views through setUpViews, which either starts a scan or shows the EULA
 * dialog. onResume refreshes the row texts, starts the update and event log mapping downloads when
 * they are due, and forwards push notification extras as a local broadcast. Scan state lives in
 * static fields of BleGattManager, and connection state lives in the shared SessionState.instance
 * session, which reports back through the SessionCallback methods. Permission results and
 * Bluetooth-enable results both lead back into startBleScan.
 */
package se.dorrizo;
import kotlinx.serialization.KSerializer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.AdapterUpdateRunnable;
import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ApplyMessageRunnableApp;
import unnamed.BuilderUtil;
import unnamed.AuthState;
import unnamed.BaseActivity;
import unnamed.BleGattManager;
import unnamed.BleSession;
import unnamed.CommandConfig;
import unnamed.CommandType;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.ExportSupport;
import unnamed.SessionContext;
import unnamed.DataHandler;
import unnamed.DeviceGroup;
import unnamed.LiftListAdapter;
import unnamed.DeviceType;
import unnamed.Dispatcher;
import unnamed.Dispatchers;
import unnamed.ElevatorConfig;
import unnamed.EulaDialog;
import unnamed.SearchResult;
import unnamed.HttpClients;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import unnamed.ListFactory;
import unnamed.Subscription;
import unnamed.MenuNavigator;
import unnamed.MainActivityCallback;
import androidx.activity.result.ActivityResultLauncher;
import java.util.Collections;
import unnamed.PushReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.RequestTask;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;
import unnamed.ResultHandler;
import unnamed.ScanStopTask;
import unnamed.ApiConfig;
import unnamed.SessionCallback;
import unnamed.SessionState;
import unnamed.SettingsCatalog;
import unnamed.PreferencesData;
import unnamed.StatusHandler;
import unnamed.ConnectResult;
import unnamed.ToggleState;
import unnamed.AppSwitchTask;
import unnamed.Task;
import unnamed.MainUpdateRunnable;
import unnamed.UpdateRepository;
import kotlin.collections.EmptyList;

public final class MainActivity extends BaseActivity implements SessionCallback {
    public static final int DEFAULT_FLAG = 0;
    public static final int INIT_TRIGGER = 0;
    public static final int DEFAULT_INDEX = 0;
    public FunctionalityAndStatusView configPackageStatusView;
    public Task connectedDevice;
    public int elevatorId;
    public FunctionalityAndStatusView fleetStatusView;
    public FunctionalityAndStatusView frequencyConfigurationsStatusView;
    public String lastPushBody;
    public String lastPushTitle;
    public FunctionalityAndStatusView logfilesStatusView;
    public boolean navigationPending;
    public FunctionalityAndStatusView remoteElevatorStatusView;
    public FunctionalityAndStatusView softwareStatusView;
    /**
     * Starts empty, so updateRowBackgrounds does nothing until onCreate fills this with the six
     * rows in display order.
     */
    public List statusViews = EmptyList.INSTANCE;
    public LiftListAdapter viewAdapter;
    public Timer scanTimer;
    /**
     * Used when asking for permissions, and matched in onRequestPermissionsResult so that only
     * this activity's own request restarts the scan.
     */
    public final int permissionRequestCode = 999;
    public BTConnectView btConnectView;
    /**
     * The result is ignored: the scan is simply retried, and if Bluetooth is still off,
     * startBleScan asks to enable it again.
     */
    public final ActivityResultLauncher bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> startBleScan(false));
    /**
     * Opens ElevatorActivity or the ETS start screen from onDeviceType; when either returns, a new
     * scan starts.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> startBleScan(false));
    public final PushReceiver pushReceiver2 = new PushReceiver(2, this);

    /**
     * These getters throw if a status row is read before setUpViews has assigned it.
     */
    public final FunctionalityAndStatusView getConfigPackageStatusView() {
        FunctionalityAndStatusView functionalityAndStatusView = this.configPackageStatusView;
        if (functionalityAndStatusView != null) {
            return functionalityAndStatusView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configPackageStatusView");
        throw null;
    }

    public final FunctionalityAndStatusView getSoftwareStatusView() {
        FunctionalityAndStatusView functionalityAndStatusView = this.softwareStatusView;
        if (functionalityAndStatusView != null) {
            return functionalityAndStatusView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("softwareStatusView");
        throw null;
    }

    public final FunctionalityAndStatusView getRemoteElevatorStatusView() {
        FunctionalityAndStatusView functionalityAndStatusView = this.remoteElevatorStatusView;
        if (functionalityAndStatusView != null) {
            return functionalityAndStatusView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("remoteElevatorStatusView");
        throw null;
    }

    @Override
    public final void onSessionEvent(DeviceType event, ConnectResult data) {
        data.toString();
        runOnUiThread(new ApplyMessageRunnableApp(10, this, event, data));
    }

    /**
     * z decides what happens to missing permissions: false asks for them at once, and true shows
     * an explanatory dialog whose OK runs AppSwitchTask with the still-missing list. Once every
     * permission is granted, Bluetooth on leads to a scan and Bluetooth off leads to an enable
     * request.
     */
    public final void startBleScan(final boolean z) {
        // Devices without BLE support return silently; the list stays as it is.
        if (!getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            return;
        }
        // On API 31 and above three permissions are checked, and below that only fine location.
        // For example, on API 30 with fine location granted, nothing is missing.
        Iterable iterable = (Iterable) (Build.VERSION.SDK_INT >= 31 ? ListFactory.asList(new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION"}) : Collections.singletonList("android.permission.ACCESS_FINE_LOCATION"));
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // A result other than 0 (PERMISSION_GRANTED) means the permission still has to be
            // obtained.
            if (checkSelfPermission((String) obj) != 0) {
                arrayList.add(obj);
            }
        }
        // Any missing permission ends the call here, so scanning only starts once all of them are
        // granted.
        if (!arrayList.isEmpty()) {
            if (!z) {
                requestPermissions((String[]) arrayList.toArray(new String[0]), this.permissionRequestCode);
                return;
            }
            String string = getResources().getString(R.string.permisson_request_message);
            showTwoButtonDialog(null, string, "OK", new AppSwitchTask(14, this, arrayList), "Cancel", null);
            return;
        }
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BluetoothManager.class)).getAdapter();
        if (adapter != null && adapter.isEnabled()) {
            BluetoothLeScanner bluetoothLeScanner = ((BluetoothManager) getSystemService(BluetoothManager.class)).getAdapter().getBluetoothLeScanner();
            LiftListAdapter deviceListAdapter = this.viewAdapter;
            if (deviceListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                throw null;
            }
            // The scanner and a weak reference to the list adapter are published in
            // BleGattManager's static state, so scan callbacks can fill the list without keeping
            // the adapter alive.
            BleGattManager.scanner = bluetoothLeScanner;
            BleGattManager.adapterRef = new WeakReference<>(deviceListAdapter);
            // Results of an earlier scan are cleared before the new one starts.
            BleGattManager.discoveredDevices.clear();
            // Refreshes the list 3 seconds into the scan.
            new Handler(Looper.getMainLooper()).postDelayed(new AdapterUpdateRunnable(12, deviceListAdapter), 3000L);
            deviceListAdapter.showEmptyHint = true;
            deviceListAdapter.notifyDataChanged();
            // Replace any pending scan timeout with a fresh one
            TimerTask task = BleGattManager.scanTimeoutTask;
            if (task != null) {
                task.cancel();
            }
            BleGattManager.scanTimeoutTask = null;
            Timer timer = BleGattManager.scanTimer;
            timer.purge();
            // The scan is stopped by ScanStopTask 40 seconds after it starts; purge first drops
            // cancelled tasks from the shared timer's queue.
            timer.schedule(BleGattManager.scanTimeoutTask = new ScanStopTask(0), 40000L);
            BluetoothLeScanner scanner = BleGattManager.scanner;
            // The adapter may return no scanner, in which case the timeout is armed but no scan
            // runs.
            if (scanner != null) {
                scanner.startScan(BleGattManager.scanCallback);
            }
            return;
        }
        // Bluetooth is off or absent: results are cleared and the selection is reset to -1 (none),
        // so no stale device stays selected while the user is asked to enable Bluetooth.
        BleGattManager.discoveredDevices.clear();
        LiftListAdapter deviceListAdapter2 = this.viewAdapter;
        if (deviceListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }
        deviceListAdapter2.selectedPosition = -1;
        deviceListAdapter2.notifyDataChanged();
        this.bluetoothEnableLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
    }

    /**
     * Calls super.onCreate and sets the content view, so it must run first in onCreate, before any
     * findViewById. It ends by comparing the stored EULA version with SettingsCatalog.eulaDate: on
     * a match the scan starts, otherwise the EulaDialog is shown and no scan is started here.
     */
    public final void setUpViews(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        setupToolbar();
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_ll_logo_dark);
        }
        View findViewById = findViewById(R.id.root_layout);
        if (findViewById != null) {
            AppUtils.applyWindowInsets(findViewById);
        }
        setTitle("");
        this.viewAdapter = new LiftListAdapter(new MainActivityCallback(this, 1));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            LiftListAdapter deviceListAdapter = this.viewAdapter;
            if (deviceListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                throw null;
            }
            recyclerView.setAdapter(deviceListAdapter);
        }
        View findViewById2 = findViewById(R.id.indicator);
        BTConnectView bTConnectView = (BTConnectView) findViewById2;
        this.btConnectView = bTConnectView;
        // The connect indicator starts hidden; its delegate holds this activity only weakly.
        bTConnectView.setVisibility(8);
        BTConnectView bTConnectView2 = this.btConnectView;
        if (bTConnectView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btConnectView");
            throw null;
        }
        bTConnectView2.setDelegate(new WeakReference<>(this));
        View findViewById3 = findViewById(R.id.device_software_status_view);
        this.softwareStatusView = (FunctionalityAndStatusView) findViewById3;
        View findViewById4 = findViewById(R.id.configuration_status_view);
        this.configPackageStatusView = (FunctionalityAndStatusView) findViewById4;
        View findViewById5 = findViewById(R.id.remote_elevator_status_view);
        this.remoteElevatorStatusView = (FunctionalityAndStatusView) findViewById5;
        // The configuration row is always made visible, so it takes part in the background
        // striping.
        getConfigPackageStatusView().setVisibility(0);
        char[] charTable = AppUtils2.hexDigits;
        PSD app = PSD.instance;
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("eula", 0);
        String str = "";
        // A missing value, or a non-string value under the key (ClassCastException), leaves str
        // empty, so the EULA dialog is shown again.
        try {
            String string = sharedPreferences.getString("kEulaVersion", "");
            if (string != null) {
                str = string;
            }
        } catch (ClassCastException unused) {
        }
        if (Intrinsics.areEqual(str, SettingsCatalog.eulaDate)) {
            startBleScan(false);
        } else {
            EulaDialog eulaDialog = new EulaDialog();
            eulaDialog.show(getSupportFragmentManager(), eulaDialog.dialogTag);
        }
    }

    /**
     * Returns false for anything but the home item. navigationPending is set before the navigation
     * is queued on the shared session, so repeated taps queue only one; the tap is still consumed
     * while one is pending.
     */
    public final boolean onHomeSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        if (this.navigationPending) {
            return true;
        }
        this.navigationPending = true;
        SessionState.instance.perform(new MenuNavigator(this, 3));
        return true;
    }

    /**
     * Calls super.onResume, so it must run only as the first step of onResume. For example, 1
     * package shows "1 configuration package", 3 show "3 configuration packages", and 0 shows the
     * "No configuration packages" text.
     */
    public final void fetchUpdatesIfDue() {
        super.onResume();
        int size = AppUtils2.loadConfigurationPackages().size();
        getConfigPackageStatusView().setStatus(size > 0 ? size + " configuration package" + (size == 1 ? "" : "s")
                : "No configuration packages stored yet");
        UpdateRepository updateRepository = ElevatorConfig.repo;
        if (updateRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
        long lastUpdatesTime = ((SharedPreferences) updateRepository.preferences).getLong("last_updates_time", 0L);
        // A stored 0 means no check has happened yet, so the fetch below runs at once.
        if (lastUpdatesTime != 0L) {
            // updateCheckTime is scaled by 1000 to milliseconds. For example, with 3600 and a last
            // check at T, nothing is fetched before T + 3,600,000 ms, and only checkForcedUpdate
            // runs.
            long nextCheckTime = ElevatorConfig.updateCheckTime * 1000L + lastUpdatesTime;
            if (System.currentTimeMillis() < nextCheckTime) {
                ElevatorConfig.checkForcedUpdate();
                return;
            }
        }
        UpdateRepository updateRepository2 = ElevatorConfig.repo;
        if (updateRepository2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
        ((SharedPreferences) updateRepository2.preferences).edit().putLong("last_updates_time", System.currentTimeMillis()).apply();
        String updatesUrl = ApiConfig.updatesUrl;
        if (updatesUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getUpdatesURL");
            throw null;
        }
        ResultHandler successHandler = new ResultHandler(2);
        ResultHandler errorHandler = new ResultHandler(3);
        HttpRequest request = HttpClients.newRequest(updatesUrl, false);
        RequestTask requestTask = new RequestTask(request);
        Dispatcher dispatcher = Dispatchers.io;
        // The request runs through BuilderUtil with Dispatchers.io passed for both dispatcher
        // arguments, and the outcome goes to the two ResultHandler instances through
        // ResultCallback.
        BuilderUtil.create(dispatcher, dispatcher, requestTask).subscribe(new ResultCallback(1, errorHandler, successHandler));
    }

    /**
     * Only visible rows advance the counter. For example, with the second row hidden, rows one,
     * three and four get gray, white and gray.
     */
    public final void updateRowBackgrounds() {
        int i = 0;
        for (FunctionalityAndStatusView functionalityAndStatusView : (List<FunctionalityAndStatusView>) statusViews) {
            if (functionalityAndStatusView.getVisibility() == 0) {
                functionalityAndStatusView.setBgColor(getColor(i % 2 == 0 ? R.color.light_gray : R.color.white));
                i++;
            }
        }
    }

    @Override
    public final void onDisconnected() {
        PSD app = PSD.instance;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(335544320);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    public final void onDeviceType(DeviceType type) {
        runOnUiThread(new MainUpdateRunnable(this, 4));
        int i = type == DeviceType.ETS ? 1 : 0;
        ActivityResultLauncher launcher = this.activityLauncher;
        switch (i) {
            case 1:
                launcher.launch(new Intent(this, ETSStandaloneStartActivity.class));
                return;
            default:
                {
                    List defaults = AppConfig.items;
                    ExportSupport.prepare();
                    Task device = this.connectedDevice;
                    // Without a connected device, the settings update is skipped but
                    // ElevatorActivity is still opened.
                    if (device != null) {
                        String address = device.device.getAddress();
                        PreferencesData settings = AppSettings.loadDisplaySettings();
                        // Switching to another device drops the stored event log filters
                        if (settings.clearFilter == ToggleState.NEW_OBJECT && !Intrinsics.areEqual(settings.lastConnectedElevator, address)) {
                            PSD app = PSD.instance;
                            SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.remove("kEventLogMappingManagerFilters");
                            editor.apply();
                        }
                        // The address is saved whatever the filter setting. For example, going
                        // from elevator A to B with clearFilter NEW_OBJECT removes the filters,
                        // while reconnecting to B afterwards keeps them.
                        settings.lastConnectedElevator = address;
                        AppSettings.saveDisplaySettings(settings);
                    }
                    launcher.launch(new Intent(this, ElevatorActivity.class));
                    return;
                }
        }
    }

    @Override
    public final BroadcastReceiver getAccessRevokedReceiver() {
        return pushReceiver2;
    }

    @Override
    public final boolean hasBackNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setUpViews(bundle);
        View view = findViewById(2131296827);
        this.logfilesStatusView = (FunctionalityAndStatusView) view;
        View view1 = findViewById(2131296670);
        this.fleetStatusView = (FunctionalityAndStatusView) view1;
        View view2 = findViewById(2131296681);
        this.frequencyConfigurationsStatusView = (FunctionalityAndStatusView) view2;
        FunctionalityAndStatusView logfiles = this.logfilesStatusView;
        if (logfiles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logfilesStatusView");
            throw null;
        }
        FunctionalityAndStatusView configPackage = getConfigPackageStatusView();
        FunctionalityAndStatusView software = getSoftwareStatusView();
        FunctionalityAndStatusView fleet = this.fleetStatusView;
        if (fleet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fleetStatusView");
            throw null;
        }
        FunctionalityAndStatusView frequency = this.frequencyConfigurationsStatusView;
        if (frequency == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frequencyConfigurationsStatusView");
            throw null;
        }
        // This order is the order used for the alternating backgrounds.
        statusViews = ListFactory.asList(new FunctionalityAndStatusView[]{logfiles, configPackage, software, fleet, frequency, getRemoteElevatorStatusView()});
        FunctionalityAndStatusView logfiles1 = this.logfilesStatusView;
        if (logfiles1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logfilesStatusView");
            throw null;
        }
        logfiles1.setTitle("LOG FILES");
        FunctionalityAndStatusView logfiles2 = this.logfilesStatusView;
        if (logfiles2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logfilesStatusView");
            throw null;
        }
        // Each row gets a MenuNavigator with its own code (0, 1, 2, 5, 6, 7), which picks the
        // destination for that row.
        logfiles2.setClickListener(new MenuNavigator(this, 0));
        FunctionalityAndStatusView fleet1 = this.fleetStatusView;
        if (fleet1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fleetStatusView");
            throw null;
        }
        fleet1.setTitle("FLEET");
        FunctionalityAndStatusView fleet2 = this.fleetStatusView;
        if (fleet2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fleetStatusView");
            throw null;
        }
        fleet2.setClickListener(new MenuNavigator(this, 1));
        FunctionalityAndStatusView frequency1 = this.frequencyConfigurationsStatusView;
        if (frequency1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frequencyConfigurationsStatusView");
            throw null;
        }
        frequency1.setTitle("FREQUENCY CONFIGURATIONS");
        FunctionalityAndStatusView frequency2 = this.frequencyConfigurationsStatusView;
        if (frequency2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frequencyConfigurationsStatusView");
            throw null;
        }
        frequency2.setClickListener(new MenuNavigator(this, 2));
        getConfigPackageStatusView().setTitle("CONFIGURATIONS");
        getConfigPackageStatusView().setClickListener(new MenuNavigator(this, 5));
        getSoftwareStatusView().setTitle("SOFTWARE");
        getSoftwareStatusView().setClickListener(new MenuNavigator(this, 6));
        FunctionalityAndStatusView remoteElevator = getRemoteElevatorStatusView();
        String string = getResources().getString(2131886159);
        remoteElevator.setTitle(string);
        FunctionalityAndStatusView remoteElevator1 = getRemoteElevatorStatusView();
        String string1 = getResources().getString(2131886158);
        remoteElevator1.setStatus(string1);
        getRemoteElevatorStatusView().setClickListener(new MenuNavigator(this, 7));
        updateRowBackgrounds();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_menu, menu);
        AuthState authState = AppUtils.getAuthState().state;
        MenuItem findItem = menu.findItem(R.id.menu_go_to_login);
        if (findItem != null) {
            findItem.setVisible(authState == AuthState.UN_AUTH);
        }
        MenuItem findItem2 = menu.findItem(R.id.menu_go_to_logout);
        if (findItem2 != null) {
            findItem2.setVisible(authState == AuthState.AUTH);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Both the login and logout items open AuthActivity; every other item goes to
        // onHomeSelected.
        if (item.getItemId() != R.id.menu_go_to_login && item.getItemId() != R.id.menu_go_to_logout) {
            return onHomeSelected(item);
        }
        startActivity(new Intent(this, AuthActivity.class));
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Timer timer = this.scanTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        Arrays.toString(permissions);
        Arrays.toString(grantResults);
        if (this.permissionRequestCode == i) {
            startBleScan(true);
        }
    }

    @Override
    public final void onResume() {
        fetchUpdatesIfDue();
        AppUtils.refreshAuthToken(false, new MainActivityCallback(this, 0));
        int size = Subscription.listFiles().size();
        FunctionalityAndStatusView logfiles = this.logfilesStatusView;
        if (logfiles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logfilesStatusView");
            throw null;
        }
        String s = "s";
        // For example, 1 file shows "1 stored log file", 5 show "5 stored log files", and 0 shows
        // the "No log files" text.
        logfiles.setStatus(size > 0 ? size + " stored log file" + (size == 1 ? "" : "s") : "No log files stored yet");
        PSD app = PSD.instance;
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("fleet", 0);
        String string = sharedPreferences.getString("kFleetElevatorList", "");
        SearchResult fleetData;
        // Any decoding exception falls back to an empty SearchResult, so bad stored data shows the
        // fleet prompt instead of crashing.
        if (string != null) {
            try {
                Json json = JsonInstances.json;
                fleetData = (SearchResult) json.decodeFromString((KSerializer) SearchResult.Companion.serializer(), string);
            } catch (Exception e) {
                fleetData = new SearchResult();
            }
        } else {
            fleetData = new SearchResult();
        }
        int liftCount = fleetData.elevators.size();
        FunctionalityAndStatusView fleet = this.fleetStatusView;
        if (fleet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fleetStatusView");
            throw null;
        }
        // 0 lifts show the prompt, 1 shows "1 lift" and 4 show "4 lifts".
        fleet.setStatus(liftCount == 0 ? "Get information about lifts in your fleet" : liftCount + " lift" + (liftCount <= 1 ? "" : s));
        PSD app1 = PSD.instance;
        SharedPreferences mappingPrefs = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
        long timestamp = mappingPrefs.getLong("kEventLogMappingManagerTimestamp", 0L);
        // Refresh the event log mapping at most every 15 minutes
        long expiry = new Date(timestamp).getTime() + 900000L;
        // A timestamp of 0 (never fetched) puts the expiry long in the past, so the mapping is
        // fetched.
        if (new Date(expiry).before(new Date())) {
            SharedPreferences mappingPrefs1 = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
            // The stored map version, or "0" when absent, is sent as the If-Modified-Since header
            // value.
            String mapVersion = mappingPrefs1.getString("kEventLogMappingManagerMapVer", "0");
            String ifModifiedSince = mapVersion != null ? mapVersion : "0";
            StatusHandler statusHandler = new StatusHandler(5);
            DataHandler dataHandler = new DataHandler(25);
            HttpRequest request = HttpClients.newRequest(ApiConfig.eventLogMappingUrl, false);
            request.setHeader("If-Modified-Since", ifModifiedSince);
            RequestTask requestTask = new RequestTask(request);
            Dispatcher dispatcher = Dispatchers.io;
            BuilderUtil.create(dispatcher, dispatcher, requestTask).subscribe(new ResponseCallback(25, dataHandler, statusHandler));
        }
        // Push title and body from the launch intent are rebroadcast locally as
        // kBroadcastPushReceived, with the body under "message".
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            String body = extras.getString("body");
            // Both values are remembered, and a broadcast is sent only when the title and the body
            // each differ from the last ones sent, so resuming with the same intent does not
            // repeat it.
            if (title != null && body != null && !title.equals(lastPushTitle) && !body.equals(lastPushBody)) {
                lastPushTitle = title;
                lastPushBody = body;
                Json format = JsonInstances.json;
                Intent intent = new Intent("kBroadcastPushReceived");
                intent.putExtra("title", title);
                intent.putExtra("message", body);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }

    /**
     * Queues MenuNavigator code 4 on the shared session instead of running it directly.
     */
    public final void requestDeviceSearch() {
        SessionState.instance.perform(new MenuNavigator(this, 4));
    }

    /**
     * With Bluetooth off or absent, this falls back to startBleScan, which asks to enable it.
     * Otherwise connectedDevice must be set (checkNotNull throws) before the session is wired up.
     */
    public final void connectToDevice() {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BluetoothManager.class)).getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            startBleScan(false);
            return;
        }
        BleSession session = SessionState.instance;
        Task task = this.connectedDevice;
        Intrinsics.checkNotNull(task);
        // The session is configured with a CODE command for the current elevatorId.
        CommandConfig config = new CommandConfig(CommandType.CODE, this.elevatorId);
        SessionContext context = new SessionContext();
        context.config = config;
        BleGattManager gatt = BleGattManager.instance;
        // The session and the GATT manager refer to each other only through weak references.
        session.transportRef = new WeakReference<>(gatt);
        BleGattManager.deviceRef = new WeakReference<>(session);
        session.task = task;
        session.context = context;
        // Registers this activity so the session can report onSessionEvent, onDeviceType and
        // onDisconnected.
        session.sessionRef = new WeakReference<>(this);
        // Retry and reconnect state are reset for this connection attempt.
        session.retryCount = 1;
        session.pendingReconnect = false;
        ArrayList nodes = session.nodes;
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            ((DeviceGroup) nodes.get(i)).entries.size();
        }
        // Authentication starts last, after every session field above has been set.
        session.startAuth();
    }
}
