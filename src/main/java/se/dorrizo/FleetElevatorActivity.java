/*
 * Runs a screen for one fleet lift. It loads the lift from an ExportContext intent extra or from a
 * decoded lift-info attachment, builds a pager of log tabs, and keeps the options menu in step
 * with the selected tab and the lift's LiveData. NodeLogbookController is the shared state hub:
 * onCreate feeds it, bridgeLogTabs links its records and filters both ways with the two event-log
 * view models, and the menu checks read its values. Menu choices open filter sheets, a settings
 * sheet, IoToDActivity, a share sheet or an export. onCreate must assign tabLayout and viewPager
 * before any tab check or menu build reads them.
 */
package se.dorrizo;
import kotlinx.serialization.KSerializer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.FleetElevatorCallback;
import unnamed.ActivityResultHandler;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseAdapter2;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.Checks;
import unnamed.ParameterEditConfig;
import kotlin.jvm.internal.Reflection;
import unnamed.CollectionUtils;
import unnamed.ConfigHolder;
import unnamed.ConfigType;
import unnamed.LogInfo;
import unnamed.ElevatorConfigKt;
import unnamed.ElevatorConfigs;
import unnamed.ExcelExportViewModel;
import unnamed.ExportContext;
import unnamed.ExcelExportDialog;
import unnamed.DialogUtils;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import unnamed.RecordsFilter;
import unnamed.FleetElevatorActivityDto;
import unnamed.FleetElevatorLogDto;
import unnamed.FleetElevatorNodesDTO;
import unnamed.FleetLogSource;
import unnamed.IntentExtras;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import unnamed.ListFactory;
import unnamed.LocationHolder;
import unnamed.LogMenuItem;
import unnamed.LogPayload;
import unnamed.LogSection;
import unnamed.EventFilterDialog;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SyncInfo;
import unnamed.NodeLogbookController;
import unnamed.PreferencesData;
import unnamed.RecordsData;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.Role;
import unnamed.Screen;
import unnamed.SecondaryEventFilterDialog;
import unnamed.ParameterFragment;
import unnamed.SettingsFragment;
import unnamed.SettingsHost;
import unnamed.SettingsSection;
import unnamed.OptionStyle;
import unnamed.ShareOption;
import unnamed.ShareDialog;
import unnamed.SimTokenDto;
import unnamed.MappingEntry;
import unnamed.MappingStore;
import unnamed.StaticSettingsProvider;
import unnamed.AttachmentCodec;
import unnamed.StringConcat;
import unnamed.StringUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.LogPagerAdapter;
import unnamed.TabSelectedListener;
import unnamed.LogTabConfigurator;
import unnamed.ToggleState;
import unnamed.ToggleStateMapping;
import unnamed.ValueObserver;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ViewModelProducer;
import unnamed.WidgetModel;
import unnamed.EventLogViewModel;
import unnamed.SecondaryViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;

/**
 * Shows the logs of a fleet lift in tabs, with settings, sharing and export options.
 */
public final class FleetElevatorActivity extends BaseActivity implements SettingsHost {

    public static final int INITIAL_TAB = 0;

    // ========================================================================
    // Views
    // ========================================================================

    public ViewPager2 viewPager;
    /**
     * Both views are looked up in onCreate after setContentView. The tab helpers read the selected
     * position from tabLayout.
     */
    public TabLayout tabLayout;

    // ========================================================================
    // State
    // ========================================================================

    public String fleetLiftName;
    /**
     * Built once in onCreate from the same menu items that the tab helpers rebuild and scan. Page
     * positions and the helpers' indices agree as long as sessionKey does not change.
     */
    public LogPagerAdapter adapter;

    // ========================================================================
    // ViewModels
    // ========================================================================

    public final ViewModelLazy fleetLiftViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NodeLogbookController.class),
            new ViewModelProducer(this, 1),
            new ViewModelProducer(this, 0),
            new ViewModelProducer(this, 2));
    /**
     * Lazily resolves the ExcelExportViewModel that prepareEventLogExport fills and
     * getEventLogViewModel returns. The two event-log view models come from getLogViewModel
     * instead. androidx ViewModelLazy takes the store, factory and extras producers in that order,
     * as for fleetLiftViewModel, and creates the instance on the first getValue.
     */
    public final ViewModelLazy eventLogViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ExcelExportViewModel.class),
            new ViewModelProducer(this, 4),
            new ViewModelProducer(this, 3),
            new ViewModelProducer(this, 5));

    // ========================================================================
    // Activity result launchers
    // ========================================================================

    public final ActivityResultLauncher ioToDLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));

    /**
     * Both launchers are registered in field initializers, during construction, so
     * registerForActivityResult runs before the activity starts, as the API requires.
     * ioToDLauncher is launched from the IoToD menu item.
     */
    public final ActivityResultLauncher fileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));

    // ========================================================================
    // Lifecycle
    // ========================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_elevator);

        setupToolbar();

        // ---- Resolve fleet lift context ----
        boolean loaded = false;

        ExportContext fleetLift = null;
        Intent intent = getIntent();
        Intent sourceIntent = intent;
        // API 33 and later read the extra through IntentExtras. Older versions use the untyped
        // getSerializableExtra.
        Serializable extra = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getFleetLiftExtra(sourceIntent) : (ExportContext) sourceIntent.getSerializableExtra("FLEET_LIFT");

        // A missing extra, or anything that is not an ExportContext, leaves fleetLift null, so the
        // attachment path below is tried next.
        fleetLift = (extra instanceof ExportContext) ? ((ExportContext) extra) : null;

        if (fleetLift != null) {
            // Explicit lift provided
            getFleetLiftViewModel().setExportContext(fleetLift);
            // isInUsersRegion is overwritten only when the extra is present. Without it the view
            // model keeps its own value.
            if (getIntent().hasExtra("IS_IN_USERS_REGION")) {
                getFleetLiftViewModel().isInUsersRegion =
                        getIntent().getBooleanExtra("IS_IN_USERS_REGION", false);
            }

            fleetLiftName = fleetLift.objectNumber;
            loaded = true;
        }

        // The second source is an attachment string that AttachmentCodec decodes into JSON text
        // for a LocationHolder. Any of these leaves loaded false: a null extra, a decode result
        // that is not a String, or any exception while parsing.
        if (!loaded) {
            // Attempt to restore an exported lift info attachment
            String encoded = getIntent().getStringExtra("ATTACHMENT_CONTENT_KEY");

            if (encoded != null) {
                Object decoded = AttachmentCodec.decode(encoded);
                if (decoded instanceof String) {
                    try {
                        Json json = JsonInstances.json;
                        json.getClass();
                        LocationHolder holder = (LocationHolder) json.decodeFromString(
                                (KSerializer) LocationHolder.Companion.serializer(), (String) decoded);

                        ExportContext lift = holder.lift;
                        fleetLiftName = lift != null
                                ? lift.objectNumber
                                : null;

                        getFleetLiftViewModel().setLocation(holder);
                        loaded = true;
                    } catch (Exception e) {
                    }
                }
            }
        }

        // With neither source usable the activity closes at once. The return keeps the tab and
        // observer setup from running without a lift.
        if (!loaded) {
            finish();
            return;
        }

        // The title is null when the attachment's holder carried no lift.
        setTitle(fleetLiftName);

        // ---- Auto-clear stale event log filters ----
        PreferencesData prefs = AppSettings.loadDisplaySettings();
        ToggleState toggleState = prefs.clearFilter;
        // A null preference maps to -1 and so to the default branch, which keeps the saved
        // filters. Cases 1 and 2 both remove the kEventLogMappingManagerFilters entry, but case 1
        // does so only after a gap.
        int mode = toggleState == null ? -1 : ToggleStateMapping.INDEX[toggleState.ordinal()];

        switch (mode) {

            case 1: {
                Date now = new Date();
                Long lastTimestamp = prefs.logLastDisplayedTimestamp;
                // A missing timestamp counts as 0, so the gap is always over the limit and the
                // filters are removed.
                long lastTs = (lastTimestamp != null) ? lastTimestamp.longValue() : 0L;

                // 300000 ms is five minutes. Example: last shown at 1,000,000 and now 1,250,000
                // gives 250,000, so the filters stay; at 1,400,000 the gap is 400,000 and they are
                // removed.
                if (now.getTime() - lastTs > 300000L) {
                    PSD app = PSD.instance;
                    SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("kELMMPrefs", 0);
                    sharedPreferences.getClass();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("kEventLogMappingManagerFilters");
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                }
                break;
            }
            // Case 2 removes the saved filters on every opening, with no time check.
            case 2: {
                PSD app = PSD.instance;
                SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("kELMMPrefs", 0);
                sharedPreferences.getClass();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("kEventLogMappingManagerFilters");
                editor.apply();
                break;
            }

            default:
                break;
        }

        List tabTypes = AppConfig.logTabs;
        // The tab helpers call buildMainMenuItems again with the same sessionKey and find a
        // screen's page position by scanning that list.
        ArrayList items = ElevatorConfigKt.buildMainMenuItems(getFleetLiftViewModel().sessionKey);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // ---- Tabs setup ----
        adapter = new LogPagerAdapter(items, this, 0);
        // Swiping is disabled, so pages change only through the tabs, where TabSelectedListener is
        // attached.
        getViewPager().setUserInputEnabled(false);
        getViewPager().setAdapter(adapter);

        // attach() needs the adapter set just before it. LogTabConfigurator receives the same item
        // list the adapter uses.
        new TabLayoutMediator(
                tabLayout,
                getViewPager(),
                new LogTabConfigurator(items, this)
        ).attach();

        // Restore previously selected tab
        PreferencesData prefs2 =
                AppSettings.loadDisplaySettings();
        // The tab index saved in display settings is restored without a scroll animation (the
        // false argument).
        getViewPager().setCurrentItem(prefs2.fleetElevatorTabIndex, false);

        AppUtils.applyPaddingInsets(tabLayout);

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 0));

        // ---- Observe state changes ----
        getFleetLiftViewModel().configLive.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 10), 1));
        getFleetLiftViewModel().configStore.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 11), 1));
        getFleetLiftViewModel().dataLive.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 12), 1));
        getFleetLiftViewModel().hasRecords.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 13), 1));
        getFleetLiftViewModel().hasLocation.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 0), 1));
        getFleetLiftViewModel().hasAccess.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 1), 1));
        getFleetLiftViewModel().loaded.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 2), 1));
        // getLogViewModel returns the same activity-scoped instances the tabs obtain, so these
        // observers see the tabs' status and progress.
        getLogViewModel(EventLogViewModel.class).statusData.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 3), 1));

        getLogViewModel(SecondaryViewModel.class).statusData.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 6), 1));
        getLogViewModel(EventLogViewModel.class).progressData.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 7), 1));
        getLogViewModel(SecondaryViewModel.class).progressData.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 8), 1));

        // This statusData belongs to the ExcelExportViewModel, not to the log screens.
        getEventLogViewModel().statusData.observe(this, new ValueObserver(
                new FleetElevatorCallback(this, 9), 1));
        // Registers its own observers on the same lifecycle, linking records and filters between
        // the view models.
        bridgeLogTabs();
    }

    /**
     * The event-log tabs and filter dialogs are the log screen's (LogPagerAdapter kind 0): they
     * show and filter the records of the activity's EventLogViewModel (main log) and
     * SecondaryViewModel ("CINK"). The fleet lift's records (logbookLive / logbookRecords) are
     * handed to them, a filter chosen there goes back to configLive / configStore, which the
     * menu and the export read, and the summary filter choice (toggleState) to both summaries.
     */
    public final void bridgeLogTabs() {
        EventLogViewModel main = getLogViewModel(EventLogViewModel.class);
        EventLogViewModel secondary = getLogViewModel(SecondaryViewModel.class);
        NodeLogbookController fleet = getFleetLiftViewModel();
        // "CINK" is the same appName that prepareEventLogExport looks up for the secondary
        // filters.
        secondary.tabKey = "CINK";
        fleet.logbookLive.observe(this, records -> {
            // The main tab key is refreshed on every records update. It falls back to an empty
            // string while sessionKey is null.
            main.tabKey = fleet.sessionKey != null ? fleet.sessionKey : "";
            main.recordsData.setValue(records);
        });
        fleet.logbookRecords.observe(this, records -> secondary.recordsData.setValue(records));
        // The four copyChanges calls make two two-way links. Example: configLive is set to filter
        // F, so F is passed to main.filterData. That change fires back, but configLive already
        // holds F, so the reference check stops the loop.
        copyChanges(fleet.configLive, main.filterData);
        copyChanges(main.filterData, fleet.configLive);
        copyChanges(fleet.configStore, secondary.filterData);
        copyChanges(secondary.filterData, fleet.configStore);
        // The summary filter choice (FleetElevatorCallback 4) holds for both summaries.
        fleet.toggleState.observe(this, enabled -> {
            main.summaryFilterEnabled.setValue(enabled);
            secondary.summaryFilterEnabled.setValue(enabled);
        });
    }

    /** Passes each new value of from on to to, unless to holds it already. */
    public final void copyChanges(MutableLiveData from, MutableLiveData to) {
        from.observe(this, value -> {
            // This is a reference comparison. An equal but distinct object is still passed on,
            // while the same object echoed back is dropped, which is what ends the two-way links.
            if (to.getValue() != value) {
                to.setValue(value);
            }
        });
    }

    /** The log screen's view models, scoped to this activity as its tabs get them. */
    public final <T extends EventLogViewModel> T getLogViewModel(Class<T> type) {
        // ViewModelProvider on this activity keeps one instance per class in the activity's store,
        // so repeated calls and the tabs share it. SecondaryViewModel is a separate class, so it
        // gets its own instance.
        return new ViewModelProvider(this).get(type);
    }

    // ========================================================================
    // Activity callbacks
    // ========================================================================

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();

        RecyclerView.Adapter adapter =
                getViewPager().getAdapter();

        // Before the pager has an adapter no menu is inflated, and returning false keeps the menu
        // from showing.
        if (adapter == null) return false;

        getMenuInflater().inflate(R.menu.menu_fleet_elevator, menu);

        // Done and edit are hidden on this screen in every state.
        MenuItem doneItem = menu.findItem(R.id.action_done);
        if (doneItem != null) {
            doneItem.setVisible(false);
        }

        MenuItem editItem = menu.findItem(R.id.action_edit);
        if (editItem != null) {
            editItem.setVisible(false);
        }

        // ---- IO-to-D visibility ----
        boolean ioToDAllowed = false;
        // IoToD shows only for the remoteElevator_Master role and only when the lift's ets token
        // has a masked phone number. With no exportContext it stays hidden.
        if (AppUtils.getAuthState().hasRole(Role.remoteElevator_Master)) {

            ExportContext fleetLift = getFleetLiftViewModel().exportContext;

            if (fleetLift != null) {
                SimTokenDto simToken = fleetLift.ets;
                if (simToken != null) {
                    ioToDAllowed = simToken.phoneNumberMasked != null;
                }
            }
        }

        Object settingsVisibleObj =
                getFleetLiftViewModel().toggleState.getValue();

        // This is the summary filter choice, false while unset. On a summary tab it decides
        // between view online and export.
        boolean settingsVisible = (settingsVisibleObj != null)
                ? (Boolean) settingsVisibleObj
                : false;

        MenuItem ioToDItem = menu.findItem(R.id.action_io_to_d);
        if (ioToDItem != null) {
            ioToDItem.setVisible(ioToDAllowed);
        }

        // ---- Share visibility ----
        MenuItem shareItem = menu.findItem(R.id.action_share);
        if (shareItem != null) {
            NodeLogbookController vm = getFleetLiftViewModel();

            boolean shareVisible;
            // Share shows for a lift opened from an attachment (locationHolder set). Otherwise it
            // shows for an exportContext once pendingCount is positive and equals revision.
            // Example: 4 and 4 show it; 4 and 3, or 0 and 0, hide it.
            if (vm.locationHolder != null) {
                shareVisible = true;
            } else if (vm.exportContext != null
                    && vm.pendingCount > 0
                    && vm.pendingCount == vm.revision) {
                shareVisible = true;
            } else {
                shareVisible = false;
            }

            shareItem.setVisible(shareVisible);
        }

        MenuItem viewOnlineItem = menu.findItem(R.id.view_online);
        if (viewOnlineItem != null) {
            Object enabledObj =
                    getFleetLiftViewModel().dataLive.getValue();

            // Only a dataLive value equal to Boolean.TRUE counts as enabled.
            boolean enabled = Checks.areEqual(enabledObj, Boolean.TRUE);

            // On the main and secondary events tabs, view online and export event log are
            // complements when that tab's data flag is TRUE. View online shows when the stored
            // filters do not match, export when they do, and both are hidden when the flag is not
            // TRUE. On a summary tab the toggle alone decides.
            boolean visible =
                    (enabled && isMainLogEventsTabSelected() && !hasMatchingMainFilters())

                            || ((Checks.areEqual(getFleetLiftViewModel().hasRecords.getValue(), Boolean.TRUE)
                            && isSecondaryLogEventsTabSelected()
                            && !hasMatchingSecondaryFilters())

                            || (isSummaryTabSelected() && !settingsVisible));

            viewOnlineItem.setVisible(visible);
        }

        MenuItem exportEventLogItem = menu.findItem(R.id.export_event_log);
        if (exportEventLogItem != null) {
            Object enabledObj = getFleetLiftViewModel().dataLive.getValue();
            boolean enabled = Checks.areEqual(enabledObj, Boolean.TRUE);
            boolean visible =
                    (enabled && isMainLogEventsTabSelected() && hasMatchingMainFilters())
                            || ((Checks.areEqual(getFleetLiftViewModel().hasRecords.getValue(), Boolean.TRUE)
                            && isSecondaryLogEventsTabSelected()
                            && hasMatchingSecondaryFilters())
                            || (isSummaryTabSelected()
                            && settingsVisible));
            exportEventLogItem.setVisible(visible);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();

        // View online and export event log share the handler below. What opens depends on the
        // selected tab, not on which of the two items was chosen.
        if (itemId != R.id.view_online && itemId != R.id.export_event_log) {
            if (itemId == R.id.action_io_to_d) {
                Intent intent =
                        new Intent(this, IoToDActivity.class);
                // The lift goes to IoToDActivity under this key, and the result comes back to
                // ActivityResultHandler 0.
                intent.putExtra(
                        "IOTOD_AVTIVITY_FLEET_LIFT",
                        getFleetLiftViewModel().exportContext);
                ioToDLauncher.launch(intent);
                return false;

            } else if (itemId == R.id.action_share) {

                // On API 26 and later the user picks Lift Info or Excel in a sheet. Older versions
                // skip the choice and export lift info directly.
                if (Build.VERSION.SDK_INT >= 26) {
                    List list = ListFactory.listOf(new ShareOption[]{
                            new ShareOption("Lift Info", OptionStyle.NORMAL, 1),
                            new ShareOption("Excel", OptionStyle.NORMAL, 2)
                    });

                    ConfigType config =
                            new ConfigType("Share as", list);

                    ((ConfigHolder) viewModel.getValue())
                            .config = config;

                    getSupportFragmentManager().setFragmentResultListener(
                            config.title,
                            this,
                            new ActivityResultHandler(this, 2));

                    ShareDialog shareSheet = new ShareDialog();
                    shareSheet.show(getSupportFragmentManager(), shareSheet.TAG);

                    return false;

                } else {
                    exportLiftInfo();
                    return false;
                }
            }

            return false;
        }

        // ---- Event log handling ----
        if (isMainLogEventsTabSelected()) {
            EventFilterDialog mainSheet = new EventFilterDialog();
            mainSheet.show(getSupportFragmentManager(), mainSheet.TAG);
        }

        if (isSecondaryLogEventsTabSelected()) {
            SecondaryEventFilterDialog secondarySheet = new SecondaryEventFilterDialog();
            secondarySheet.show(getSupportFragmentManager(), secondarySheet.TAG);
        }

        if (isSummaryTabSelected()) {
            DialogUtils.show(
                    this,
                    new FleetElevatorCallback(this, 4));
        }

        return false;
    }

    @Override
    public final void dismissCurrentSheet() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onEmpty() {
        // Intentionally empty
    }

    @Override
    public final void showLiftSettingsFragment(SettingsSection section,
                                               ParameterEditConfig editModeAlert) {
        section.getClass();

        // Without accessInfo nothing is shown. The section travels as JSON under "params" and the
        // configs list as a serializable static provider. showNavbar is set before the fragment
        // goes into the fullscreenSheet container.
        if (getFleetLiftViewModel().accessInfo != null) {
            ElevatorConfigs configs =
                    getFleetLiftViewModel().accessInfo;

            configs.getClass();

            ArrayList items = configs.toList();

            StaticSettingsProvider staticData =
                    new StaticSettingsProvider();

            staticData.items = items;

            WidgetModel widgetModel =
                    new WidgetModel(section);

            Json json = JsonInstances.json;
            json.getClass();
            String encoded = json.encodeToString((KSerializer) WidgetModel.Companion.serializer(), widgetModel);

            SettingsFragment settingsFragment =
                    new ParameterFragment();

            Bundle args = new Bundle();
            args.putString("params", encoded);
            args.putSerializable(
                    "staticSettingsDataProvider",
                    staticData);
            args.putBoolean("showNavbar", true);

            settingsFragment.setArguments(args);

            addFragment(
                    settingsFragment,
                    R.id.fullscreenSheet,
                    null);
        }
    }

    // ========================================================================
    // Event-log
    // ========================================================================

    public final void prepareEventLogExport() {
        ExcelExportViewModel vm = getEventLogViewModel();

        // Example: if appendSuffix gives "Lift 1:2.eventlog", the file name becomes
        // "Lift_1_2.eventlog.xlsx". With no fleetLiftName, "lift" is the base.
        String baseName = this.fleetLiftName != null ? this.fleetLiftName : "lift";
        String fileName = StringUtils.appendSuffix(baseName, ".eventlog");

        vm.fileName = fileName.concat(".xlsx")
                .replace(' ', '_')
                .replace(':', '_');

        // Filter main records
        ExcelExportViewModel target = getEventLogViewModel();
        RecordsData ecMainData =
                (RecordsData) getFleetLiftViewModel().logbookLive.getValue();

        if (ecMainData != null) {
            String sourceKey =
                    getFleetLiftViewModel().sessionKey;

            RecordsFilter filter = null;
            if (sourceKey != null) {
                // Saved mappings are scanned in order, and the first entry whose appName equals
                // sessionKey wins. No match, an entry without filters, or no sessionKey all lead
                // to an empty RecordsFilter.
                Iterable sources = (Iterable) MappingStore.loadEntries();
                Iterator it = sources.iterator();
                MappingEntry entry = null;
                while (it.hasNext()) {
                    Object next = it.next();
                    if (Checks.areEqual(((MappingEntry) next).appName, sourceKey)) {
                        entry = (MappingEntry) next;
                        break;
                    }
                }

                if (entry != null) {
                    filter = entry.filters;
                }
                if (filter == null) {
                    filter = new RecordsFilter();
                }
            } else {
                filter = new RecordsFilter();
            }

            // The main records are kept even when filtering leaves none, unlike the secondary
            // records below.
            target.primaryRecords = ecMainData.copyFiltered(filter);
        } else {
            target.primaryRecords = null;
        }

        // Filter secondary records
        RecordsData secondaryData =
                (RecordsData) getFleetLiftViewModel().logbookRecords.getValue();

        if (secondaryData != null) {
            // The secondary log uses the fixed "CINK" key, the same tabKey bridgeLogTabs gives
            // SecondaryViewModel. Unlike the main lookup, this one runs even without a sessionKey.
            Iterable sources = (Iterable) MappingStore.loadEntries();
            Iterator it = sources.iterator();
            MappingEntry entry = null;
            while (it.hasNext()) {
                Object next = it.next();

                if (Checks.areEqual(((MappingEntry) next).appName, "CINK")) {
                    entry = (MappingEntry) next;
                    break;
                }
            }

            RecordsFilter filter =
                    (entry != null && entry.filters != null)
                            ? entry.filters
                            : new RecordsFilter();

            RecordsData filtered =
                    secondaryData.copyFiltered(filter);

            // An empty filtered secondary set is stored as null, the same as having no secondary
            // data.
            if (!filtered.records.isEmpty()) {
                getEventLogViewModel().secondaryRecords = filtered;
            } else {
                getEventLogViewModel().secondaryRecords = null;
            }
        } else {
            getEventLogViewModel().secondaryRecords = null;
        }

        // The dialog opens only after both record sets have been set on the ExcelExportViewModel.
        ExcelExportDialog exportSheet = new ExcelExportDialog();
        exportSheet.show(getSupportFragmentManager(), exportSheet.TAG);
    }

    // ========================================================================
    // Tab helpers
    // ========================================================================

    public final boolean isMainLogEventsTabSelected() {
        // With no sessionKey the menu list cannot be built, so the answer is false.
        String key = getFleetLiftViewModel().sessionKey;

        if (key != null) {
            int selectedTab =
                    this.tabLayout.getSelectedTabPosition();

            List tabTypes = AppConfig.logTabs;

            List menuItems =
                    ElevatorConfigKt.buildMainMenuItems(key);

            // The page position is the index of the first MainLogEvents item in the rebuilt list,
            // or -1 when there is none. It is compared with the selected tab position.
            int index = -1;
            Iterator it = menuItems.iterator();
            int i = 0;
            while (it.hasNext()) {
                if (((LogMenuItem) it.next())
                        .screen == Screen.MainLogEvents) {
                    index = i;
                    break;
                }
                i++;
            }

            return selectedTab == index;
        }

        return false;
    }

    /**
     * True when either the main or the secondary summary tab is selected, found by two scans of
     * the rebuilt menu list. False with no sessionKey.
     */
    public final boolean isSummaryTabSelected() {
        String key = getFleetLiftViewModel().sessionKey;

        if (key != null) {
            int selectedTab =
                    this.tabLayout.getSelectedTabPosition();

            List tabTypes = AppConfig.logTabs;

            List menuItems =
                    ElevatorConfigKt.buildMainMenuItems(key);

            int mainIndex = -1;
            Iterator it = menuItems.iterator();
            int i = 0;
            while (it.hasNext()) {
                if (((LogMenuItem) it.next())
                        .screen == Screen.MainLogSummary) {
                    mainIndex = i;
                    break;
                }
                i++;
            }

            // A match on the main summary returns before the secondary scan runs.
            if (selectedTab == mainIndex) return true;

            int selectedTab2 = this.tabLayout.getSelectedTabPosition();
            List tabTypes2 = AppConfig.logTabs;

            int secIndex = -1;
            it = ElevatorConfigKt.buildMainMenuItems(key).iterator();
            i = 0;
            while (it.hasNext()) {
                if (((LogMenuItem) it.next())
                        .screen == Screen.SecondaryLogSummary) {
                    secIndex = i;
                    break;
                }
                i++;
            }

            return selectedTab2 == secIndex;
        }

        return false;
    }

    /**
     * Uses the same scan as isMainLogEventsTabSelected, looking for SecondaryLogEvents.
     */
    public final boolean isSecondaryLogEventsTabSelected() {
        String key = getFleetLiftViewModel().sessionKey;
        if (key != null) {
            int selectedTab = this.tabLayout.getSelectedTabPosition();
            List tabTypes = AppConfig.logTabs;
            List menuItems = ElevatorConfigKt.buildMainMenuItems(key);
            Iterator it = menuItems.iterator();
            int i = 0;
            int index = -1;
            while (it.hasNext()) {
                Object item = it.next();
                if (((LogMenuItem) item).screen == Screen.SecondaryLogEvents) {
                    index = i;
                    break;
                }
                i++;
            }
            return selectedTab == index;
        }
        return false;
    }

    // ========================================================================
    // Filters / export helpers
    // ========================================================================

    public final boolean hasMatchingMainFilters() {
        // No stored filter means no match. Otherwise RecordsFilter.matches decides from the main
        // records and their applicationMapping, both passed as null while logbookLive holds no
        // data. The result picks between view online and export in the menu.
        RecordsFilter filters = (RecordsFilter) getFleetLiftViewModel().configLive.getValue();
        if (filters != null) {
            RecordsData rd = (RecordsData) getFleetLiftViewModel().logbookLive.getValue();
            ArrayList records = rd != null ? rd.records : null;
            RecordsData rd2 = (RecordsData) getFleetLiftViewModel().logbookLive.getValue();
            if (filters.matches(records, rd2 != null ? rd2.applicationMapping : null)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasMatchingSecondaryFilters() {
        // Same check for the secondary log, using configStore and logbookRecords.
        RecordsFilter filters = (RecordsFilter) getFleetLiftViewModel().configStore.getValue();
        if (filters != null) {
            RecordsData rd = (RecordsData) getFleetLiftViewModel().logbookRecords.getValue();
            ArrayList records = rd != null ? rd.records : null;
            RecordsData rd2 = (RecordsData) getFleetLiftViewModel().logbookRecords.getValue();
            if (filters.matches(records, rd2 != null ? rd2.applicationMapping : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a LocationHolder snapshot of the open lift and shares it. When the screen was opened
     * from an attachment, that stored holder is shared as well.
     */
    public final void exportLiftInfo() {
        ExportContext fleetElevator = getFleetLiftViewModel().exportContext;
        if (fleetElevator != null) {
            // Sections come in order: first the main node log keyed by sessionKey, then each CINK
            // group that has an hsop and at least one record, keyed by that hsop. Groups with null
            // or empty records are skipped.
            ArrayList groups = new ArrayList();
            FleetElevatorLogDto fleetElevatorLogDto = getFleetLiftViewModel().nodeLog;
            if (fleetElevatorLogDto != null && fleetElevatorLogDto.records != null) {
                groups.add(new LogSection(getFleetLiftViewModel().sessionKey, fleetElevatorLogDto.records));
            }
            FleetLogSource logGroupDto = getFleetLiftViewModel().cinkLog;
            if (logGroupDto != null && logGroupDto.groups != null) {
                for (FleetElevatorLogDto group : (List<FleetElevatorLogDto>) logGroupDto.groups) {
                    if (group.hsop != null) {
                        List list = group.records;
                        boolean empty = true;
                        if (list != null && !list.isEmpty()) {
                            empty = false;
                        }
                        if (!empty) {
                            groups.add(new LogSection(group.hsop, group.records));
                        }
                    }
                }
            }

            ElevatorConfigs fleetElevatorActivityConfigs = null;
            // Only objectNumber and mainHsop are taken from the source lift for the copy.
            ExportContext liftCopy = new ExportContext(null, fleetElevator.objectNumber, fleetElevator.mainHsop, 512);
            LogPayload payload = new LogPayload();
            payload.sections = groups;

            ElevatorConfigs it2 = getFleetLiftViewModel().accessInfo;
            if (it2 != null) {

                // Each config item is rebuilt field by field into a new DTO in a new list. With no
                // accessInfo the holder's configs stay null.
                Iterable<FleetElevatorActivityDto> iterable = (Iterable<FleetElevatorActivityDto>) it2.items;
                ArrayList results = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                for (FleetElevatorActivityDto item2 : iterable) {
                    results.add(new FleetElevatorActivityDto(item2.id, item2.name, item2.type, item2.value, item2.extra, item2.flag, item2.event, item2.note, item2.date));
                }
                fleetElevatorActivityConfigs = new ElevatorConfigs(results);
            }
            SyncInfo metaData = getFleetLiftViewModel().syncInfo;
            FleetElevatorNodesDTO deviceInfo = getFleetLiftViewModel().connectionInfo;

            LocationHolder locationHolder = new LocationHolder();
            locationHolder.lift = liftCopy;
            locationHolder.payload = payload;
            locationHolder.configs = fleetElevatorActivityConfigs;
            locationHolder.metaData = metaData;
            locationHolder.deviceInfo = deviceInfo;

            writeAndShowLiftInfo(this, locationHolder);
        }
        // This runs independently of the branch above, so when both values are set two files are
        // written and shared in turn.
        LocationHolder pendingExport = getFleetLiftViewModel().locationHolder;
        if (pendingExport != null) {
            writeAndShowLiftInfo(this, pendingExport);
        }
    }

    // ========================================================================
    // Accessors
    // ========================================================================

    public final ExcelExportViewModel getEventLogViewModel() {
        return (ExcelExportViewModel) eventLogViewModel.getValue();
    }

    public final NodeLogbookController getFleetLiftViewModel() {
        return (NodeLogbookController) fleetLiftViewModel.getValue();
    }

    public final ViewPager2 getViewPager() {
        ViewPager2 vp = viewPager;
        // Reading the pager before onCreate assigns it goes through Checks.throwUninitialized, and
        // the throw null ends that branch in any case.
        if (vp == null) {
            Checks.throwUninitialized("viewPager");
            throw null;
        }
        return vp;
    }

    // ========================================================================
    // Sharing
    // ========================================================================

    public static final void writeAndShowLiftInfo(FleetElevatorActivity activity, LocationHolder locationHolder) {
        ExportContext ec = activity.getFleetLiftViewModel().exportContext;
        String baseName;
        // The file is named from the activity's exportContext, not from the holder. Example:
        // objectNumber "L7" gives "L7.liftinfo"; without a lift or object number the name is
        // "fleet_lift.liftinfo".
        if (ec == null || (baseName = ec.objectNumber) == null) {
            baseName = "fleet_lift";
        }
        String filename = baseName.concat(".liftinfo");

        PSD app = PSD.instance;

        String tmpDir = StringConcat.concat(AppContext.get().getFilesDir().getPath(), "/tmp");
        // The tmp folder under filesDir is created if missing, then cleared with deleteFilesInDir
        // before the new file goes in.
        if (!new File(tmpDir).exists()) {
            new File(tmpDir).mkdirs();
        }
        AppUtils2.deleteFilesInDir(tmpDir);
        String filePath = tmpDir + "/" + filename;

        Json json = JsonInstances.json;
        json.getClass();
        // The LocationHolder is written in the same JSON form that onCreate parses after
        // AttachmentCodec.decode, as UTF-8 text, before shareJson offers it.
        String content = json.encodeToString((KSerializer) LocationHolder.Companion.serializer(), locationHolder);

        FilesKt.writeText(new File(filePath), content, Charsets.UTF_8);
        BaseActivity.shareJson(activity, filePath, "Fleet lift info");
    }

    /** A message with an OK button (FleetElevatorCallback 9: the Excel export's outcome). */
    public final void showAlert(Function0 onOk, String title, String message) {
        showActionDialog(onOk, title, message);
    }

    /** Offers the written file (the Excel export of that name in files/tmpexcelfiles) to other apps. */
    public final void openFile(String name, String title, String mimeType) {
        shareFile(new File(new File(getFilesDir(), "tmpexcelfiles"), name).getPath(), title, mimeType);
    }
}
