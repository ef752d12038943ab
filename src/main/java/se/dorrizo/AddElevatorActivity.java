/*
 * Screen for adding a lift, or for editing the one tied to the connected controller. onCreate
 * binds the form and fills it from ExportGlobals.current and the user's roles, and it decides
 * which region, clear and delete controls appear. saveLift reads the three number fields, the
 * region toggle, lastLocation and the SIM values back into a new ExportContext and hands it to
 * ChallengeDialogs.save. isControlSystemChanged compares the stored control system with the
 * primary node's model to decide whether a warning is shown. The activity is itself the map's and
 * SessionState's listener (registered in onResume), most device events just call refreshUi, and
 * addMode, read once from the launching intent, steers nearly every branch.
 */
package se.dorrizo;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.List;

import unnamed.ListItem;
import unnamed.AddElevatorActions;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AuthState2;
import unnamed.BackCallback;
import androidx.activity.OnBackPressedDispatcher;
import unnamed.BaseActivity;
import unnamed.ButtonState;
import unnamed.ByteValue;
import unnamed.ChallengeDialogs;
import unnamed.ChallengeListener;
import unnamed.CommandCallback;
import unnamed.Checks;
import unnamed.SystemOutStatus;
import unnamed.CollectionUtils;
import unnamed.ConfigBlock;
import unnamed.ElevatorConfigKt;
import unnamed.CallbackTask;
import unnamed.ControllerEvent;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DispatchCallbackApp;
import unnamed.EventListener;
import unnamed.ExportCallbackApp;
import unnamed.ExportContext;
import unnamed.ExportGlobals;
import unnamed.LocationCallbacks;
import android.content.Context;
import unnamed.LogInfo;
import com.google.android.gms.maps.MapView;
import unnamed.MapViewWrapper;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ItemAdapter;
import kotlin.collections.CollectionsKt;
import unnamed.ProductLine;
import unnamed.ReadCallbackApp;
import unnamed.RefreshTask;
import unnamed.RegionCheckedListener;
import unnamed.ElevatorRegionDto;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ResultHandler;
import unnamed.AddElevatorResult;
import unnamed.Role;
import unnamed.SessionState;
import unnamed.SimTokenDto;
import unnamed.StatusReport;
import kotlin.text.StringsKt;
import unnamed.SysInfo;
import unnamed.TextWatcherDispatcher;

/**
 * Implements both listener interfaces itself, so the same instance is passed to the map binding
 * and to SessionState.setCallback. Callbacks that do nothing still have to be present to satisfy
 * the interfaces.
 */
public final class AddElevatorActivity extends BaseActivity implements LocationCallbacks, EventListener {

    public static final int DEFAULT_MODE = 0;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Warning banner that onCreate makes visible only when isControlSystemChanged returns true;
     * otherwise it is set to GONE.
     */
    public View generalWarningView;
    public TextView generalWarningText;

    public EditText manufacturerEdit;
    public EditText distributorEdit;
    public EditText ownerEdit;
    public TextView regionStaticText;
    public MaterialButtonToggleGroup regionToggleButton;
    public Button regionUserRegionButton;
    public Button regionNoRegionButton;
    /**
     * View id of the region button checked when the screen opened. It is the user-region button
     * when adding or when the lift already has a region, and the no-region button otherwise. While
     * editing, saveLift compares the current check with this id to decide whether a region is
     * sent.
     */
    public int regionButtonId;
    /**
     * Map widget. onCreate binds it with this activity as both context and callbacks, and keeps it
     * hidden until updateLocationUi finds a location.
     */
    public OptionsMapView map;

    public ItemAdapter mapButtonsAdapter;
    public RecyclerView mapOption;

    public View mapSectionView;
    public View simSectionView;
    public TextView sectionTitle;
    public RecyclerView simOption;
    public TextView simPhoneMasked;
    public TextView simICCIDMasked;

    public SpinnerButton saveButton;

    public View clearView;
    public TextView clearHelp;
    public SpinnerButton clearButton;
    public SpinnerButton clearAndDeleteButton;

    /**
     * True when the launching intent carries isAddMode; false means editing the lift held in
     * ExportGlobals.current. Set once in onCreate and consulted by saveLift,
     * isControlSystemChanged and confirmExit.
     */
    public boolean addMode;
    /**
     * SIM values sent on save. When both stay null, saveLift attaches no SIM token; a null phone
     * on its own is sent as an empty string.
     */
    public String simIccid;
    public String simPhone;
    /**
     * Location shown on the map and saved as "lat,lon". onCreate initialises it from the current
     * export, and null means no location yet.
     */
    public Location lastLocation;

    public final ActivityResultLauncher firstResultLauncher;
    public final ActivityResultLauncher secondResultLauncher;
    /**
     * A single watcher instance is shared by all three number fields, so edits in any of them
     * reach the same handler.
     */
    public final TextWatcherDispatcher textWatcher = new TextWatcherDispatcher(0, this);

    /**
     * Both launchers are registered during construction because the activity result API only
     * accepts registration before the activity is started. Each gets an AddElevatorResult built
     * with 0 or 1, which keeps the two results apart.
     */
    public AddElevatorActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        firstResultLauncher = registerForActivityResult(contract, new AddElevatorResult(this, 0));
        ActivityResultContracts.StartActivityForResult secondContract = new ActivityResultContracts.StartActivityForResult();
        secondResultLauncher = registerForActivityResult(secondContract, new AddElevatorResult(this, 1));
    }

    /**
     * Queues RefreshTask variant 1 on the main looper, so it runs only after the current message
     * finishes, for example after onCreate has returned or after the error dialog in saveLift has
     * been shown.
     */
    public final void postRefresh() {
        Looper main = Looper.getMainLooper();
        new Handler(main).post(new RefreshTask(this, 1));
    }

    /**
     * Runs RefreshTask variant 0 through runOnUiThread. It runs at once when already on the UI
     * thread and is posted otherwise, so device callbacks arriving on other threads can call it.
     */
    public final void refreshUi() {
        runOnUiThread(new RefreshTask(this, 0));
    }

    /**
     * Called from onMapReady. With a known location it shows the map and moves the camera there;
     * otherwise it hides the map. It then replaces the one-row option list so its label reads EDIT
     * LOCATION or SET LOCATION, both wired to AddElevatorActions action 3.
     */
    public final void updateLocationUi() {
        String title;
        if (lastLocation != null) {
            View mapRef = map;
            title = "EDIT LOCATION";
            if (mapRef == null) {
                // Checks.throwUninitialized is called for an unset field, and the following throw
                // null guarantees the method cannot continue past this point even if that call
                // returns.
                Checks.throwUninitialized("map");
                throw null;
            }
            // 0 is View.VISIBLE. The else branch uses 8, View.GONE, so the hidden map takes no
            // layout space.
            mapRef.setVisibility(0);
            OptionsMapView mapView = map;
            if (mapView == null) {
                Checks.throwUninitialized("map");
                throw null;
            }
            Location target = lastLocation;
            mapView.moveCamera(target);
        } else {
            View mapRef = map;
            title = "SET LOCATION";
            if (mapRef == null) {
                Checks.throwUninitialized("map");
                throw null;
            }
            mapRef.setVisibility(8);
        }

        ItemAdapter adapter = mapButtonsAdapter;
        if (adapter == null) {
            Checks.throwUninitialized("mapButtonsAdapter");
            throw null;
        }

        ListItem actionItem = new ListItem(title, true, new AddElevatorActions(this, 3));
        List items = CollectionsKt.listOf(actionItem);

        // The list is replaced rather than appended to, so repeated map callbacks always leave
        // exactly one item in the adapter.
        adapter.items = items;
        adapter.update();
    }

    /**
     * Sends custom data through the primary node when one exists, wrapping updateInfo and a
     * ChallengeListener in a CommandCallback. With no primary node it instead posts a CallbackTask
     * wrapping the same listener 10 ms later on the main looper, so the listener is handed on in
     * both branches.
     */
    public final void sendLiftUpdate(boolean updateInfo) {
        ChallengeListener callback = new ChallengeListener(this, 2);
        SessionState state = SessionState.instance;
        // findPrimaryEntry on the shared SessionState may return null, and that null selects the
        // delayed branch below.
        DeviceSession session = state.findPrimaryEntry();

        if (session != null) {
            CommandCallback packet = new CommandCallback(updateInfo, callback);
            // Both string arguments are empty; only the CommandCallback carries the updateInfo
            // flag.
            session.updateCustomData("", "", packet);
            return;
        }
        Looper looper = Looper.getMainLooper();
        Handler handler = new Handler(looper);
        CallbackTask runnable = new CallbackTask(callback, 5);
        handler.postDelayed(runnable, 10L);
    }

    /**
     * Needs a primary node whose deviceInfo has a non-null model. If the node, its deviceInfo or
     * the model is null, execution falls through to the error dialog at the end and a refresh is
     * queued instead of saving.
     */
    public final void saveLift() {
        SessionState state = SessionState.instance;
        DeviceSession session = state.findPrimaryEntry();

        if (session != null) {
            LogInfo info = session.deviceInfo;
            if (info != null) {
                String brand = info.model;
                if (brand != null) {
                    ExportContext ctx = new ExportContext(null, null, null, 1023);
                    ExportContext global = ExportGlobals.current;

                    // objectId is copied from the export being edited; when there is no current
                    // export it stays null.
                    if (global != null) {
                        Integer lid = global.objectId;
                        ctx.objectId = lid;
                    } else {
                        ctx.objectId = null;
                    }

                    EditText manEdit = manufacturerEdit;
                    if (manEdit == null) {
                        Checks.throwUninitialized("manufacturerEdit");
                        throw null;
                    }
                    // Field text is taken as typed. Only the initial values set in onCreate pass
                    // through stripNonAsciiChars.
                    String manText = manEdit.getText().toString();
                    ctx.objectNumber = manText;

                    // mainHsop comes from the connected node's model, not from the form.
                    // isControlSystemChanged compares that same model against the saved mainHsop
                    // to warn beforehand.
                    ctx.mainHsop = brand;

                    EditText distEdit = distributorEdit;
                    if (distEdit == null) {
                        Checks.throwUninitialized("distributorEdit");
                        throw null;
                    }
                    String distText = distEdit.getText().toString();
                    ctx.distributorNumber = distText;

                    EditText ownEdit = ownerEdit;
                    if (ownEdit == null) {
                        Checks.throwUninitialized("ownerEdit");
                        throw null;
                    }
                    String ownText = ownEdit.getText().toString();
                    ctx.ownerNumber = ownText;

                    // When editing, the region is only sent if the selection changed
                    regionBlock:
                    {
                        // In add mode the region is always set. When editing a lift that already
                        // had a region, regionButtonId is the user-region button; if that button
                        // is still checked the block is left and ctx.region is never assigned,
                        // while switching to no region sends ElevatorRegionDto(false).
                        if (!addMode) {
                            MaterialButtonToggleGroup regGroup = regionToggleButton;
                            if (regGroup == null) {
                                Checks.throwUninitialized("regionToggleButton");
                                throw null;
                            }
                            int checked = regGroup.getCheckedButtonId();
                            int regId = regionButtonId;

                            if (checked == regId) {
                                break regionBlock;
                            }
                        }

                        MaterialButtonToggleGroup regGroup = regionToggleButton;
                        if (regGroup == null) {
                            Checks.throwUninitialized("regionToggleButton");
                            throw null;
                        }
                        int checkedBtn = regGroup.getCheckedButtonId();
                        // 2131296429 is the id onCreate looks up as regionUserRegionButton, so
                        // isUserRegion is true only when that button is checked. Any other checked
                        // id, including none, gives false.
                        boolean isUserRegion = checkedBtn == 2131296429;

                        ElevatorRegionDto regionData = new ElevatorRegionDto(isUserRegion);
                        ctx.region = regionData;
                    }

                    Location loc = lastLocation;

                    // Coordinates are joined with Double.toString: latitude 59.5 and longitude
                    // 17.25 give "59.5,17.25". Without a location, "0,0" is sent.
                    if (loc != null) {
                        StringBuilder sb = new StringBuilder();
                        double lat = loc.getLatitude();
                        String latStr = Double.toString(lat);
                        sb.append(latStr);
                        sb.append(",");
                        double lon = loc.getLongitude();
                        String lonStr = Double.toString(lon);
                        sb.append(lonStr);

                        String latLng = sb.toString();
                        ctx.location = latLng;
                    } else {
                        String zero = "0,0";
                        ctx.location = zero;
                    }

                    String phone = simPhone;
                    String iccid = simIccid;

                    // A token is built only when at least one SIM value is known. For example, an
                    // iccid with a null phone gives SimTokenDto("", iccid), and the iccid is
                    // passed through unchanged even when null.
                    if (phone != null || iccid != null) {
                        String safePhone = phone == null ? "" : phone;
                        SimTokenDto simDto = new SimTokenDto(safePhone, iccid);
                        ctx.ets = simDto;
                    }

                    ExportCallbackApp callback = new ExportCallbackApp(0, this);

                    // The global saving flag is raised before the request starts. The single
                    // ExportCallbackApp is wrapped by both the success and error callbacks, so it
                    // sees either outcome.
                    ExportGlobals.saving = true;

                    DispatchCallbackApp successCallback = new DispatchCallbackApp(4, callback, ctx);
                    ReadCallbackApp errorCallback = new ReadCallbackApp(7, callback);

                    ChallengeDialogs.save(ctx, successCallback, errorCallback);
                    return;
                }
            }
        }

        // Reached whenever the primary node, its deviceInfo or its model is missing.
        String msg = "Main node is missing, please re-connect and try again";
        showOkDialog(null, null, msg);
        postRefresh();
    }

    /**
     * Left empty: status reports and connection events cause no change on this screen.
     */
    @Override
    public final void onStatusReport(StatusReport status) {
    }

    @Override
    public final void onConnected(SystemOutStatus status) {
    }

    @Override
    public final void onMapReady() {
        updateLocationUi();
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onLocationDisabled() {
    }

    @Override
    public final void onPacketReceived(byte src, List payload, short flags) {
        // getClass() only makes a null payload fail fast with a NullPointerException; the data
        // itself is ignored.
        payload.getClass();
    }

    @Override
    public final void onEntryRead(DeviceSession session, DeviceStatus deviceStatus) {
        // The status is only null-checked before the UI is refreshed.
        deviceStatus.getClass();
        refreshUi();
    }

    @Override
    public final void onDataReceived(byte src, List payload) {
        payload.getClass();
    }

    @Override
    public final void onValue(int code, short value) {
        // Any value update refreshes through runOnUiThread, so this works from whichever thread
        // delivers it.
        refreshUi();
    }

    @Override
    public final void onMessage(List messages) {
        messages.getClass();
    }

    public final void onError(String message) {
    }

    @Override
    public final void onNotify(byte code, List notifications) {
        // Notifications are null-checked, then the UI is refreshed regardless of the code.
        notifications.getClass();
        refreshUi();
    }

    @Override
    public final void onEvent(ControllerEvent event) {
    }

    @Override
    public final void onMapIdle() {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onTabSelected(int code) {
        // Every fifth tick, poll the DIEM node
        long bits = code & 0xFFFFFFFFL;
        // Masking with 0xFFFFFFFFL reads code as unsigned, so the remainder is never negative.
        // Code 10 gives 0 and sends, code 7 gives 2 and skips, and code -1 becomes 4294967295,
        // whose remainder is 0, so it also sends.
        byte remainder = (byte) (bits % 5);
        if (remainder == 0) {
            SessionState state = SessionState.instance;
            DeviceSession node = state.findEntryByName("DIEM");
            // Nothing is sent when no entry named DIEM exists. The packet is a single zero
            // ByteValue sent with code -14.
            if (node != null) {
                ByteValue bv = new ByteValue((byte) 0);
                List list = CollectionsKt.listOf(bv);

                byte sendCode = (byte) -14;
                node.sendPacket(sendCode, list);
            }
        }
    }

    @Override
    public final void onResponse(DeviceSession session, SysInfo info) {
        info.getClass();
    }

    @Override
    public final void onDeviceFound(DeviceSession session, LogInfo info) {
        // The LogInfo is only null-checked; finding a device triggers a refresh.
        info.getClass();
        refreshUi();
    }

    @Override
    public final void onEntryAdded(int entryId, DeviceSession session) {
        // A newly added entry refreshes the UI; the id and session are not used.
        refreshUi();
    }

    @Override
    public final void onEntryReady(DeviceSession session, ConfigBlock info) {
        info.getClass();
    }

    /**
     * Registers this activity as the SessionState callback each time it resumes, so the listener
     * methods above start receiving device events.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SessionState state = SessionState.instance;
        state.setCallback(this);
    }

    /**
     * Order matters here. The layout is inflated before any findViewById, each view is stored in
     * its field before use, and listeners are attached before the fields are filled. A null from
     * findViewById throws a NullPointerException at getClass(), so a layout missing any of these
     * ids fails here rather than later.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492892);
        setupToolbar();
        setPeriodicUpdates(true);

        View appBar = findViewById(2131297106);
        // The app bar is optional in the layout; padding insets are applied only when it is
        // present.
        if (appBar != null) {
            AppUtils.applyPaddingInsets(appBar);
        }

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        ChallengeListener callback = new ChallengeListener(this, 3);
        BackCallback handler = new BackCallback(callback);
        dispatcher.getClass();
        dispatcher.addCallback(handler);

        Intent intent = getIntent();
        // Defaults to edit mode when the extra is absent, and the title follows the mode.
        addMode = intent.getBooleanExtra("isAddMode", false);
        setTitle(addMode ? "ADD LIFT" : "EDIT");

        View warningView = findViewById(2131296696);
        warningView.getClass();
        generalWarningView = warningView;

        View warningTextView = findViewById(2131296695);
        warningTextView.getClass();
        generalWarningText = (TextView) warningTextView;

        View manView = findViewById(2131296839);
        manView.getClass();
        manufacturerEdit = (EditText) manView;

        View distView = findViewById(2131296567);
        distView.getClass();
        distributorEdit = (EditText) distView;

        View ownView = findViewById(2131297004);
        ownView.getClass();
        ownerEdit = (EditText) ownView;

        View staticText = findViewById(2131297075);
        staticText.getClass();
        regionStaticText = (TextView) staticText;

        View toggleView = findViewById(2131297077);
        toggleView.getClass();
        regionToggleButton = (MaterialButtonToggleGroup) toggleView;

        View userRegView = findViewById(2131296429);
        userRegView.getClass();
        regionUserRegionButton = (Button) userRegView;

        View noRegView = findViewById(2131296425);
        noRegView.getClass();
        regionNoRegionButton = (Button) noRegView;

        View mapView = findViewById(2131296845);
        mapView.getClass();
        map = (OptionsMapView) mapView;

        Context location = this;
        location.getClass();
        // The activity serves as the context and as both callback objects. The map then starts
        // hidden until updateLocationUi decides otherwise.
        map.bind(location, this, this);

        View mapRef = map;
        if (mapRef == null) {
            Checks.throwUninitialized("map");
            throw null;
        }
        mapRef.setVisibility(8);

        View mapOptView = findViewById(2131296847);
        mapOptView.getClass();
        mapOption = (RecyclerView) mapOptView;

        // The same colour resource feeds both adapter colours, here and for the SIM adapter
        // further down.
        int resId1 = 2131034244;
        int color1 = getColor(resId1);
        int textColor = getColor(resId1);
        mapButtonsAdapter = new ItemAdapter(color1, textColor);

        RecyclerView mapOpt = mapOption;
        if (mapOpt == null) {
            Checks.throwUninitialized("mapOption");
            throw null;
        }
        mapOpt.getContext();
        // Each RecyclerView gets a LinearLayoutManager from its own context before its adapter is
        // set, or no rows would be laid out.
        mapOpt.setLayoutManager(new LinearLayoutManager(mapOpt.getContext()));

        ItemAdapter adapter = mapButtonsAdapter;
        if (adapter == null) {
            Checks.throwUninitialized("mapButtonsAdapter");
            throw null;
        }
        mapOpt.setAdapter(adapter);

        View mapSect = findViewById(2131297165);
        mapSect.getClass();
        mapSectionView = mapSect;

        View simSect = findViewById(2131297166);
        simSect.getClass();
        simSectionView = simSect;

        View sectionTitleView = findViewById(2131297408);
        sectionTitleView.getClass();
        sectionTitle = (TextView) sectionTitleView;

        View simOptView = findViewById(2131297164);
        simOptView.getClass();
        simOption = (RecyclerView) simOptView;

        View phoneView = findViewById(2131297028);
        phoneView.getClass();
        simPhoneMasked = (TextView) phoneView;

        View iccidView = findViewById(2131296743);
        iccidView.getClass();
        simICCIDMasked = (TextView) iccidView;

        View saveView = findViewById(2131297100);
        saveView.getClass();
        saveButton = (SpinnerButton) saveView;

        View clearV = findViewById(2131296471);
        clearV.getClass();
        clearView = clearV;

        View clearHelpV = findViewById(2131296470);
        clearHelpV.getClass();
        clearHelp = (TextView) clearHelpV;

        View clearBtn = findViewById(2131296468);
        clearBtn.getClass();
        clearButton = (SpinnerButton) clearBtn;

        View clearDelBtn = findViewById(2131296466);
        clearDelBtn.getClass();
        clearAndDeleteButton = (SpinnerButton) clearDelBtn;

        EditText manEdit = manufacturerEdit;
        if (manEdit == null) {
            Checks.throwUninitialized("manufacturerEdit");
            throw null;
        }
        // Watchers are attached before the setText calls further down, so filling in the saved
        // numbers also reaches textWatcher.
        manEdit.addTextChangedListener(textWatcher);

        EditText distEdit = distributorEdit;
        if (distEdit == null) {
            Checks.throwUninitialized("distributorEdit");
            throw null;
        }
        distEdit.addTextChangedListener(textWatcher);

        EditText ownEdit = ownerEdit;
        if (ownEdit == null) {
            Checks.throwUninitialized("ownerEdit");
            throw null;
        }
        ownEdit.addTextChangedListener(textWatcher);

        SpinnerButton saveBtn = saveButton;
        if (saveBtn == null) {
            Checks.throwUninitialized("saveButton");
            throw null;
        }
        String saveLabel = "Save";
        // Save, Clear and Clear and delete each get an AddElevatorActions with its own action
        // number: 5, 6 or 7.
        saveBtn.setCaptionWithClick(saveLabel, new AddElevatorActions(this, 5));

        SpinnerButton clearBtn2 = clearButton;
        if (clearBtn2 == null) {
            Checks.throwUninitialized("clearButton");
            throw null;
        }
        String clearLabel = "Clear";
        clearBtn2.setCaptionWithClick(clearLabel, new AddElevatorActions(this, 6));

        SpinnerButton clearDelBtn2 = clearAndDeleteButton;
        if (clearDelBtn2 == null) {
            Checks.throwUninitialized("clearAndDeleteButton");
            throw null;
        }
        String clearDelLabel = "Clear and delete";
        clearDelBtn2.setCaptionWithClick(clearDelLabel, new AddElevatorActions(this, 7));

        // Two getAuthState calls feed the checks. The first only answers fleet_Delete; the second,
        // stateCopy, serves every later role check and the region-name fallback.
        AuthState2 authState = AppUtils.getAuthState();
        boolean hasFleetDelete = authState.hasRole(Role.fleet_Delete);

        ExportContext expo = ExportGlobals.current;
        AuthState2 stateCopy = AppUtils.getAuthState();

        if (!addMode) {
            // When editing, the toolbar gets a navigation icon, and onOptionsItemSelected routes
            // its home tap to confirmExit.
            Toolbar tb = toolbar;
            if (tb != null) {
                int backIcon = 2131165402;
                tb.setNavigationIcon(backIcon);
            }
        }

        View clearV2 = clearView;
        if (clearV2 == null) {
            Checks.throwUninitialized("clearView");
            throw null;
        }
        // Clearing applies only to an existing lift, so the whole clear section is GONE (8) in add
        // mode.
        int visibility = addMode ? 8 : 0;
        clearV2.setVisibility(visibility);

        View clearDel2 = clearAndDeleteButton;
        if (clearDel2 == null) {
            Checks.throwUninitialized("clearAndDeleteButton");
            throw null;
        }
        // Delete is offered only with the fleet_Delete role and no pendingDelete on the current
        // export. A null export counts as no pending delete, so a user with the role sees the
        // button whenever pendingDelete is null.
        boolean showDeleteBtn = hasFleetDelete && (expo != null ? expo.pendingDelete : null) == null;
        int vis2 = showDeleteBtn ? 0 : 8;
        clearDel2.setVisibility(vis2);

        TextView ch = clearHelp;
        if (ch == null) {
            Checks.throwUninitialized("clearHelp");
            throw null;
        }

        View clearDel3 = clearAndDeleteButton;
        if (clearDel3 == null) {
            Checks.throwUninitialized("clearAndDeleteButton");
            throw null;
        }
        // The help text follows the delete button's actual visibility, so it must be chosen after
        // that visibility is set above. The longer text mentions clear and delete only when the
        // button shows.
        int delVis = clearDel3.getVisibility();
        boolean isDelVislble = delVis == 0;

        String helpText;
        if (isDelVislble) {
            helpText = "Clearing the lift identity means the circuit board will no longer be connected to a lift in the fleet. When cleared the circuit board can optionally be connected to another lift.\n\n Choosing clear and delete means the fleet lift will also be removed.";
        } else {
            helpText = "Clearing the lift identity means the circuit board will no longer be connected to a lift in the fleet. When cleared the circuit board can optionally be connected to another lift.";
        }
        ch.setText(helpText);

        EditText manEdit2 = manufacturerEdit;
        if (manEdit2 == null) {
            Checks.throwUninitialized("manufacturerEdit");
            throw null;
        }
        String manNumber = expo != null ? expo.objectNumber : null;
        if (manNumber == null) {
            String empty = "";
            manNumber = empty;
        }
        // Saved numbers default to an empty string and pass through stripNonAsciiChars before
        // display.
        String cleanMan = AppSettings.stripNonAsciiChars(manNumber);
        manEdit2.setText(cleanMan);

        EditText manEdit3 = manufacturerEdit;
        if (manEdit3 == null) {
            Checks.throwUninitialized("manufacturerEdit");
            throw null;
        }
        boolean canEditMan = stateCopy.hasRole(Role.manufacturerNumber_Edit);
        // The manufacturer number is editable with its role or always when adding. The distributor
        // and owner numbers depend only on their roles, even in add mode.
        manEdit3.setEnabled(canEditMan || addMode);

        EditText distEdit2 = distributorEdit;
        if (distEdit2 == null) {
            Checks.throwUninitialized("distributorEdit");
            throw null;
        }
        String distNumber = expo != null ? expo.distributorNumber : null;
        if (distNumber == null) {
            String empty2 = "";
            distNumber = empty2;
        }
        String cleanDist = AppSettings.stripNonAsciiChars(distNumber);
        distEdit2.setText(cleanDist);

        EditText distEdit3 = distributorEdit;
        if (distEdit3 == null) {
            Checks.throwUninitialized("distributorEdit");
            throw null;
        }
        boolean canEditDist = stateCopy.hasRole(Role.distributorNumber_Edit);
        distEdit3.setEnabled(canEditDist);

        EditText ownEdit2 = ownerEdit;
        if (ownEdit2 == null) {
            Checks.throwUninitialized("ownerEdit");
            throw null;
        }
        String ownNumber = expo != null ? expo.ownerNumber : null;
        if (ownNumber == null) {
            String empty3 = "";
            ownNumber = empty3;
        }
        String cleanOwn = AppSettings.stripNonAsciiChars(ownNumber);
        ownEdit2.setText(cleanOwn);

        EditText ownEdit3 = ownerEdit;
        if (ownEdit3 == null) {
            Checks.throwUninitialized("ownerEdit");
            throw null;
        }
        boolean canEditOwn = stateCopy.hasRole(Role.ownerNumber_Edit);
        ownEdit3.setEnabled(canEditOwn);

        TextView regStatic = regionStaticText;
        if (regStatic == null) {
            Checks.throwUninitialized("regionStaticText");
            throw null;
        }

        boolean regionFixed = false;
        boolean hideRegion;

        // The static region label shows only when editing a lift whose region has isSameAsUser
        // exactly false. A missing export, a missing region, or a null or true flag hides it.
        if (addMode) {
            hideRegion = true;
        } else {
            if (expo != null) {
                ElevatorRegionDto regData = expo.region;
                if (regData != null) {
                    Boolean fixed = regData.isSameAsUser;
                    Boolean checkFalse = false;
                    regionFixed = Checks.areEqual(fixed, checkFalse);
                }
            }
            hideRegion = !regionFixed;
        }

        int regVis = hideRegion ? 8 : 0;
        regStatic.setVisibility(regVis);

        MaterialButtonToggleGroup regToggle = regionToggleButton;
        if (regToggle == null) {
            Checks.throwUninitialized("regionToggleButton");
            throw null;
        }

        View statRegion = regionStaticText;
        if (statRegion == null) {
            Checks.throwUninitialized("regionStaticText");
            throw null;
        }
        // Visibility is read back from the label rather than recomputed, so the toggle group
        // always takes the opposite state and exactly one of the two appears.
        boolean show = statRegion.getVisibility() == 0;
        regToggle.setVisibility(show ? 8 : 0);

        TextView regStaticVal = regionStaticText;
        if (regStaticVal == null) {
            Checks.throwUninitialized("regionStaticText");
            throw null;
        }
        // The label text is the stored region name, or empty when there is none.
        ElevatorRegionDto currentRegion = expo != null ? expo.region : null;
        String regionName = currentRegion != null ? currentRegion.name : null;
        if (regionName == null) {
            String blank = "";
            regionName = blank;
        }
        regStaticVal.setText(regionName);

        Button userRegBtn = regionUserRegionButton;
        if (userRegBtn == null) {
            Checks.throwUninitialized("regionUserRegionButton");
            throw null;
        }
        // The button label is the first non-null of three: the export's region name, the user's
        // own region name from auth state, then "My region".
        String defReg = "My region";
        String regDisplay = null;

        if (expo != null) {
            ElevatorRegionDto regionInfo = expo.region;
            if (regionInfo != null) {
                regDisplay = regionInfo.name;
            }
        }

        if (regDisplay == null) {
            String authReg = stateCopy.regionName;
            regDisplay = authReg == null ? defReg : authReg;
        }

        userRegBtn.setText(regDisplay);

        // Adding, or editing a lift with a stored region, preselects the user-region button;
        // editing one without a region preselects no region. saveLift later compares the selection
        // against this id.
        boolean newLift = addMode;

        if (!newLift) {
            ElevatorRegionDto currentRegionDetails = expo != null ? expo.region : null;
            boolean regionPresent = currentRegionDetails != null;
            newLift = regionPresent;
        }
        regionButtonId = newLift ? 2131296429 : 2131296425;

        MaterialButtonToggleGroup regToggle2 = regionToggleButton;
        if (regToggle2 == null) {
            Checks.throwUninitialized("regionToggleButton");
            throw null;
        }
        int idToCheck = regionButtonId;
        boolean isUserOrNone = true;
        // The check happens before the checked listener is added below, so this initial selection
        // is not delivered to RegionCheckedListener.
        regToggle2.check(idToCheck);

        boolean hasFleetEdit = stateCopy.hasRole(Role.fleet_Edit);

        // Region buttons stay enabled when adding or with fleet_Edit; editing without fleet_Edit
        // disables both.
        if (!hasFleetEdit && !addMode) {
            isUserOrNone = false;
        }
        boolean editEnabled = isUserOrNone;

        Button userRegBtn2 = regionUserRegionButton;
        if (userRegBtn2 == null) {
            Checks.throwUninitialized("regionUserRegionButton");
            throw null;
        }
        userRegBtn2.setEnabled(editEnabled);

        Button noRegBtn = regionNoRegionButton;
        if (noRegBtn == null) {
            Checks.throwUninitialized("regionNoRegionButton");
            throw null;
        }
        noRegBtn.setEnabled(editEnabled);

        MaterialButtonToggleGroup finalRegToggle = regionToggleButton;
        if (finalRegToggle == null) {
            Checks.throwUninitialized("regionToggleButton");
            throw null;
        }
        RegionCheckedListener listener = new RegionCheckedListener(this, 0);

        finalRegToggle.addOnButtonCheckedListener(listener);

        int simPrimaryColor = getColor(resId1);
        int sharedSecondaryColor = getColor(resId1);

        ItemAdapter simAdapter = new ItemAdapter(simPrimaryColor, sharedSecondaryColor);

        // Like the map list, the SIM list holds one fixed EDIT SIM row, wired to action 0. Unlike
        // mapButtonsAdapter, its adapter is kept only as a local set on the RecyclerView, so it is
        // never updated later.
        AddElevatorActions simAction = new AddElevatorActions(this, 0);
        ListItem simItem = new ListItem("EDIT SIM", true, simAction);
        List simItems = CollectionsKt.listOf(simItem);

        simAdapter.items = simItems;
        simAdapter.update();

        RecyclerView simRv = simOption;
        if (simRv == null) {
            Checks.throwUninitialized("simOption");
            throw null;
        }
        simRv.getContext();
        simRv.setLayoutManager(new LinearLayoutManager(simRv.getContext()));
        simRv.setAdapter(simAdapter);

        TextView simT = simPhoneMasked;
        if (simT == null) {
            Checks.throwUninitialized("simPhoneMasked");
            throw null;
        }
        SimTokenDto pMasked = expo != null ? expo.ets : null;
        String phoneText = pMasked != null ? pMasked.phoneNumberMasked : null;
        if (phoneText == null) {
            String dash = "-";
            phoneText = dash;
        }
        // Asterisks in the masked values are shown as bullet characters, so "****1234" becomes
        // "••••1234". A missing value displays "-".
        String maskedPhoneText = StringsKt.replace(phoneText, "*", "\u2022", false);
        simT.setText(maskedPhoneText);

        TextView shText = simICCIDMasked;
        if (shText == null) {
            Checks.throwUninitialized("simICCIDMasked");
            throw null;
        }
        SimTokenDto iccidMasked = expo != null ? expo.ets : null;
        String iccidText = iccidMasked != null ? iccidMasked.iccidMasked : null;
        if (iccidText == null) {
            String dash2 = "-";
            iccidText = dash2;
        }
        String finalIccidText = StringsKt.replace(iccidText, "*", "\u2022", false);
        shText.setText(finalIccidText);

        // Runs at once, because onCreate is on the UI thread, and before the warning and location
        // are set up. postRefresh at the end queues the other RefreshTask variant for after
        // onCreate returns.
        refreshUi();

        // The warning uses the display name of the primary node's model, the same value saveLift
        // stores as mainHsop. With no primary node, null is passed to displayName.
        boolean configChanged = isControlSystemChanged();

        View wv = generalWarningView;
        if (configChanged) {
            if (wv == null) {
                Checks.throwUninitialized("generalWarningView");
                throw null;
            }
            wv.setVisibility(0);

            TextView warnTxt = generalWarningText;
            if (warnTxt == null) {
                Checks.throwUninitialized("generalWarningText");
                throw null;
            }

            List blocks = AppConfig.supportedControlSystems;
            SessionState session = SessionState.instance;
            DeviceSession node = session.findPrimaryEntry();

            LogInfo logInfo = node != null ? node.deviceInfo : null;
            String logInfoDeviceInfo = logInfo != null ? logInfo.model : null;
            String brandName = ElevatorConfigKt.displayName(logInfoDeviceInfo);

            StringBuilder sb = new StringBuilder();
            String prefix = "The control system type will be set to '";
            sb.append(prefix);
            sb.append(brandName);
            String suffix = "' on save.";
            sb.append(suffix);

            String warningMsg = sb.toString();
            warnTxt.setText(warningMsg);
        } else {
            if (wv == null) {
                Checks.throwUninitialized("generalWarningView");
                throw null;
            }
            wv.setVisibility(8);
        }

        // lastLocation is set before getMapAsync, so when the map later calls onMapReady,
        // updateLocationUi sees the saved location. The async request is skipped when the wrapper
        // has no MapView.
        Location savedLoc = expo != null ? expo.getLocation() : null;
        lastLocation = savedLoc;

        MapViewWrapper mapWrapper = map;
        if (mapWrapper == null) {
            Checks.throwUninitialized("map");
            throw null;
        }
        MapView realMap = mapWrapper.getMapView$app();
        if (realMap != null) {
            realMap.getMapAsync(mapWrapper);
        }

        postRefresh();
    }

    /**
     * Returns true only for one product line, in edit mode, when the primary node reports a model,
     * an export is current, and the export's mainHsop differs from that model. A null mainHsop is
     * treated as the first supported control system, so it warns only when the node's model is not
     * that first entry. Every other case returns false.
     */
    public final boolean isControlSystemChanged() {
        ProductLine productLine = AppConfig.productLine;
        if (productLine == ProductLine.Cibes && !addMode) {
            SessionState session = SessionState.instance;
            DeviceSession node = session.findPrimaryEntry();
            String currentBrand = null;

            if (node != null) {
                LogInfo info = node.deviceInfo;
                if (info != null) {
                    currentBrand = info.model;
                }
            }

            if (currentBrand != null) {
                ExportContext targetContext = ExportGlobals.current;
                if (targetContext != null) {
                    String targetMaker = targetContext.mainHsop;

                    if (targetMaker == null) {
                        List platforms = AppConfig.supportedControlSystems;
                        targetMaker = (String) CollectionUtils.first(platforms);
                    }

                    boolean makeEquals = Checks.areEqual(targetMaker, currentBrand);
                    return !makeEquals;
                }
            }
        }
        return false;
    }

    /**
     * When editing with the save button in the Enabled state, asks for confirmation, with action 4
     * on OK and no action on Cancel. In add mode, or when save is in any other state, it finishes
     * straight away.
     */
    public final void confirmExit() {
        boolean isAdding = addMode;

        if (!isAdding) {
            SpinnerButton saveBtn = saveButton;
            if (saveBtn == null) {
                Checks.throwUninitialized("saveButton");
                throw null;
            }
            ButtonState btnState = saveBtn.getBtnState();
            ButtonState enabledState = ButtonState.Enabled;
            if (btnState == enabledState) {
                String msg = "Changes will be lost. Do you want to proceed?";
                String positive = "OK";
                String negative = "Cancel";
                String title = null;
                AddElevatorActions action = new AddElevatorActions(this, 4);

                showTwoButtonDialog(title, msg, positive, action, negative, null);
                return;
            }
        }
        finish();
    }

    /**
     * Only the home item is handled, and it goes through confirmExit so the save-state check
     * applies. Every other item returns false without calling the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            confirmExit();
            return true;
        }
        return false;
    }
}
