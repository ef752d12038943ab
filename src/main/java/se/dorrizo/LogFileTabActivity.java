/*
 * Shows an elevator event log in tabs, loaded one of three ways that onCreate picks from intent
 * extras: the encoded content of an attachment, a saved log file, or a live read from the
 * connected device through the read view's SysInfoLogReader. applyLogData takes the loaded
 * LogData, fills the lazily created view models, restores the saved event filter and tab, and
 * builds the pager tabs. logMode and logFileName decide what the menu's save, delete, share and
 * Excel export actions do. As the session's EventListener, the activity passes device replies to
 * the running read and stops a live read when the lift starts to move.
 */
package se.dorrizo;
import unnamed.ControllerEvent;
import unnamed.PacketUpdate;


import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseSignalActivity;
import unnamed.BleSession;
import unnamed.BuilderUtil;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import unnamed.SystemOutStatus;
import unnamed.CollectionUtils;
import unnamed.IoDeviceCodes;
import unnamed.ConfigBlock;
import unnamed.ConfigHolder;
import unnamed.ConfigType;
import unnamed.SysInfo;
import unnamed.DelayedAction;
import unnamed.DeleteConfirm;
import unnamed.LogInfo;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DialogUtils;
import unnamed.ElevatorConfigKt;
import kotlin.collections.EmptyList;
import unnamed.RecordsFilter;
import unnamed.EventFilterDialog;
import unnamed.EventLogViewModel;
import unnamed.ExcelExportViewModel;
import unnamed.ExcelExportDialog;
import unnamed.AttachmentCodec;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import unnamed.ListFactory;
import unnamed.LogFileTabCallback;
import unnamed.LogData;
import unnamed.LogFileTabAction;
import unnamed.Subscription;
import unnamed.LogMenuItem;
import unnamed.LogPagerAdapter;
import unnamed.LogResult;
import unnamed.LogSaveHandler;
import unnamed.MappingEntry;
import unnamed.MappingStore;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.Mode;
import unnamed.OptionStyle;
import unnamed.ParameterEditConfig;
import unnamed.PreferencesData;
import unnamed.ProductLine;
import unnamed.ProgressStatusView;
import unnamed.SysInfoEntry;
import unnamed.ReadPhase;
import unnamed.ReadRequest;
import unnamed.ReadState;
import unnamed.ReadTask;
import unnamed.RecordsData;
import kotlin.jvm.internal.Reflection;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.LogFileTabListener;
import unnamed.Screen;
import unnamed.SecondaryEventFilterDialog;
import unnamed.SecondaryViewModel;
import unnamed.EventListener;
import unnamed.SessionState;
import unnamed.SettingsSection;
import unnamed.SettingsViewModel;
import unnamed.ShareDialog;
import unnamed.ShareOption;
import unnamed.SettingsHost;
import unnamed.ModeState;
import unnamed.StateHolderBase;
import unnamed.StaticSettingsProvider;
import unnamed.ParameterFragment;
import unnamed.StatusReport;
import kotlin.io.ByteStreamsKt;
import unnamed.StringUtils;
import unnamed.SummaryViewModel;
import unnamed.SysInfoLogReader;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.TabSelectedListener;
import unnamed.LogTabConfigurator;
import unnamed.ToggleState;
import unnamed.Checks;
import unnamed.ValueObserver;
import unnamed.ViewModelProducer;
import unnamed.WidgetModel;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ByteValue;

/**
 * The view fields, readView and logMode stay null until onCreate assigns them. The code that reads
 * them throws UninitializedPropertyAccessException rather than going on with null, so any method
 * that touches them must run after onCreate has set them.
 */
public final class LogFileTabActivity extends BaseSignalActivity implements SettingsHost, EventListener
{
    /** Read by other classes only to make sure this class is initialised. */
    public static final int defaultFlags = 0;
    public static final int initMarker = 0;
    /**
     * Name of a saved log file. Only the saved-file path of onCreate sets it, and the live-mode
     * delete clears it. When it is non-null the menu shows delete and hides save; shareLogFile and
     * exportToExcel use it before falling back to a generated name.
     */
    public String logFileName;
    /**
     * Which load path is active, together with the attachment's fileName and parsed log. Every
     * method that switches on its state throws if it is still null, for example when onCreate
     * finished early because the intent carried none of the expected extras.
     */
    public Mode logMode;
    /**
     * Both overlays are set to GONE in onCreate. Only the saved-file path shows the load overlay,
     * and only the live path shows the read overlay.
     */
    public View blockingLoadProgressView;
    public View blockingReadProgressView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public LogfileReadView readView;
    /**
     * Each ViewModelLazy builds its view model on the first getValue() and returns that same
     * instance on later calls, so the getters below and the direct getValue() calls all reach one
     * shared object.
     */
    public final ViewModelLazy eventLogViewModel;
    public final ViewModelLazy secondaryViewModel;
    public final ViewModelLazy summaryViewModel;
    public final ViewModelLazy settingsViewModel;
    public final ViewModelLazy dataProviderViewModel;
    public final ViewModelLazy excelExportViewModel;
    public final ActivityResultLauncher activityLauncher;
    
    public LogFileTabActivity() {
        // The androidx ViewModelLazy arguments are the class, the store producer, the factory
        // producer and the extras producer. So the local producer built first in each pair is the
        // factory, and the other two are the store and extras producers. Each of the eighteen
        // producers gets its own code, from 0 to 17.
        final ViewModelProducer viewModelProducer = 
        		new ViewModelProducer(this, 9);
        this.eventLogViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventLogViewModel.class), new ViewModelProducer(this, 10), viewModelProducer, new ViewModelProducer(this, 11));
        final ViewModelProducer viewModelProducer2 = 
        		new ViewModelProducer(this, 12);
        this.secondaryViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SecondaryViewModel.class), new ViewModelProducer(this, 13), viewModelProducer2, new ViewModelProducer(this, 14));
        final ViewModelProducer viewModelProducer3 = 
        		new ViewModelProducer(this, 15);
        this.summaryViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SummaryViewModel.class), new ViewModelProducer(this, 16), viewModelProducer3, new ViewModelProducer(this, 17));
        final ViewModelProducer viewModelProducer4 = 
        		new ViewModelProducer(this, 0);
        this.settingsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelProducer(this, 1), viewModelProducer4, new ViewModelProducer(this, 2));
        final ViewModelProducer viewModelProducer5 = 
        		new ViewModelProducer(this, 3);
        this.dataProviderViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StateHolderBase.class), new ViewModelProducer(this, 4), viewModelProducer5, new ViewModelProducer(this, 5));
        final ViewModelProducer viewModelProducer6 = 
        		new ViewModelProducer(this, 6);
        this.excelExportViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ExcelExportViewModel.class), new ViewModelProducer(this, 7), viewModelProducer6, new ViewModelProducer(this, 8));
        final int n = 2;
        // This registers in the constructor because the Activity Result API only accepts
        // registration before the activity reaches STARTED. Results of launches through
        // activityLauncher go to LogFileTabListener.
        final ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        final ActivityResultLauncher z = registerForActivityResult(resultContract, new LogFileTabListener(LogFileTabActivity.this));
        this.activityLauncher = z;
    }
    
    public final EventLogViewModel getEventLogViewModel() {
        return (EventLogViewModel)this.eventLogViewModel.getValue();
    }
    
    /**
     * onStop, onDataReceived, onConnected and the save and share actions all call this. It throws
     * if onCreate has not yet assigned the view.
     */
    public final LogfileReadView getReadView() {
        final LogfileReadView readView = this.readView;
        if (readView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(
            		"readView");
            throw null;
        }
        return readView;
    }
    
    public final SecondaryViewModel getSecondaryViewModel() {
        return (SecondaryViewModel)this.secondaryViewModel.getValue();
    }

    /** The Excel export confirmed in the share choice (LogFileTabAction 2, after "Please note"). */
    public final void refreshLog() {
        this.exportToExcel();
    }
    
    /**
     * Spreads one loaded log over the view models. The primary records go to the event view, the
     * secondary records to the secondary view, the main and secondary entry lists to the summary
     * and settings holders, and readData to the settings view model. Then it builds the tabs for
     * this log's hsop key. The menu stays empty until this has run, because onCreateOptionsMenu
     * waits for both the pager adapter and tabKey.
     */
    public final void applyLogData(final LogData logData) {
        final List emptyList = EmptyList.INSTANCE;
        final EventLogViewModel tabViewModel = this.getEventLogViewModel();
        final RecordsData primary = logData.primary;
        final String tabKey = primary.hsop;
        // The bare getClass() calls here and throughout are null checks. A null value throws
        // NullPointerException at this point instead of later.
        tabKey.getClass();
        tabViewModel.tabKey = tabKey;
        final PSD instance = PSD.instance;
        // onCreate removes this same preferences file and key under the TIME and NEW_OBJECT
        // clear-filter settings. The stored value is a JSON list of MappingEntry, one per
        // application key.
        final SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
        sharedPreferences.getClass();
        final String storedFilters = sharedPreferences.getString("kEventLogMappingManagerFilters", "");
        final String filtersJson = storedFilters != null ? storedFilters : "";
        // Missing, empty or malformed saved filters all decode to an empty list, so the lookup
        // falls back to a default RecordsFilter rather than failing.
        Iterable filterList;
        try {
            final Json json = JsonInstances.json;
            json.getClass();
            final KSerializer serializer = MappingEntry.Companion.serializer();
            filterList = (Iterable)json.decodeFromString(BuiltinSerializersKt.ListSerializer(serializer), filtersJson);
        }
        catch (Exception ex) {
            filterList = emptyList;
        }
        // A linear search takes the first entry whose appName equals tabKey, so any later
        // duplicate for the same key is ignored. Example: with entries for "A" and then tabKey,
        // the loop skips "A" and stops at the second entry.
        final Iterator iterator = filterList.iterator();
        Object next;
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (!Intrinsics.areEqual(((MappingEntry)next).appName, tabKey)) {
                continue;
            }
            break;
        }
        final MappingEntry mappingEntry = (MappingEntry)next;
        RecordsFilter eventFilter;
        if (mappingEntry != null) {
            eventFilter = mappingEntry.filters;
        }
        else {
            eventFilter = null;
        }
        if (eventFilter == null) {
            eventFilter = new RecordsFilter();
        }
        tabViewModel.filterData.setValue(eventFilter);
        final EventLogViewModel eventLogViewModel = this.getEventLogViewModel();
        // refreshRecords runs before setValue, so observers of recordsData see the records already
        // refreshed.
        primary.refreshRecords();
        eventLogViewModel.recordsData.setValue(primary);
        final ProductLine productLineType = AppConfig.productLine;
        // Secondary records are only published for these two product lines. For any other line,
        // and when secondary is null, this method gives the secondary view model no records at
        // all.
        if (productLineType == ProductLine.Cibes || productLineType == ProductLine.thelift) {
            final RecordsData secondary = logData.secondary;
            if (secondary != null) {
                secondary.refreshRecords();
                this.getSecondaryViewModel().recordsData.setValue(secondary);
            }
        }
        final ViewModelLazy summaryViewModel = this.summaryViewModel;
        List list;
        // A null entry list becomes the empty list, so the summary and settings-state observers
        // always receive a list. readData, by contrast, is passed on as it is, even when it is
        // null.
        if ((list = logData.mainEntries) == null) {
            list = emptyList;
        }
        ((SummaryViewModel)summaryViewModel.getValue()).flagData.setValue(list);
        ((SettingsViewModel)this.settingsViewModel.getValue()).flagData.setValue(logData.readData);
        final StateHolderBase stateHolderBase = (StateHolderBase)this.dataProviderViewModel.getValue();
        List list2;
        if ((list2 = logData.secondaryEntries) == null) {
            list2 = emptyList;
        }
        stateHolderBase.state.setValue(list2);
        // onCreateOptionsMenu and onOptionsItemSelected rebuild this list from the same key. That
        // keeps the selected tab position lined up with the same LogMenuItem in all three places.
        final ArrayList buildLogMenuItems = ElevatorConfigKt.buildLogMenuItems(primary.hsop);
        final ViewPager2 viewPager = this.viewPager;
        if (viewPager != null) {
            // The adapter has to be set before the mediator is attached, because
            // TabLayoutMediator.attach throws when the ViewPager2 has no adapter yet.
            viewPager.setAdapter(new LogPagerAdapter(buildLogMenuItems, this, 1));
            final TabLayout tabLayout = this.tabLayout;
            if (tabLayout != null) {
                final ViewPager2 viewPager2 = this.viewPager;
                if (viewPager2 != null) {
                    new TabLayoutMediator(tabLayout, viewPager2, new LogTabConfigurator(buildLogMenuItems, this)).attach();
                    final PreferencesData load = AppSettings.loadDisplaySettings();
                    final ViewPager2 viewPager3 = this.viewPager;
                    if (viewPager3 != null) {
                        // Jumps straight to the last saved tab without the scroll animation. The
                        // selection listener is registered after this, and invalidateOptionsMenu
                        // then rebuilds the menu, which had returned false while the adapter and
                        // tabKey were missing.
                        viewPager3.setCurrentItem(load.logTabIndex, false);
                        final TabLayout tabLayout2 = this.tabLayout;
                        if (tabLayout2 != null) {
                            tabLayout2.addOnTabSelectedListener(new TabSelectedListener(LogFileTabActivity.this, 1));
                            this.invalidateOptionsMenu();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131492912);
        this.setupToolbar();
        final PreferencesData load = AppSettings.loadDisplaySettings();
        // With the TIME setting, a missing timestamp counts as 0, so the difference equals the
        // current time and the saved filters are always cleared. Example: a timestamp 200000 ms
        // old keeps them, while one 300001 ms old clears them.
        if (load.clearFilter == ToggleState.TIME) {
            final long time = new Date().getTime();
            final Long lastTime = load.logLastDisplayedTimestamp;
            long longValue;
            if (lastTime != null) {
                longValue = lastTime;
            }
            else {
                longValue = 0L;
            }
            // Saved filters are dropped once they are older than five minutes
            if (time - longValue > 300000L) {
                final PSD instance = PSD.instance;
                final SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
                sharedPreferences.getClass();
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.remove("kEventLogMappingManagerFilters");
                edit.apply();
            }
        }
        // Visibility 8 is View.GONE. Both progress overlays start hidden, and the chosen load path
        // shows one of them later.
        final View viewById = this.findViewById(2131297263);
        viewById.getClass();
        this.tabLayout = (TabLayout)viewById;
        final TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            AppUtils.applyPaddingInsets(tabLayout);
            final View viewById2 = this.findViewById(2131296408);
            viewById2.getClass();
            (this.blockingReadProgressView = viewById2).setVisibility(8);
            final View viewById3 = this.findViewById(2131296407);
            viewById3.getClass();
            (this.blockingLoadProgressView = viewById3).setVisibility(8);
            final View viewById4 = this.findViewById(2131297064);
            viewById4.getClass();
            this.readView = (LogfileReadView)viewById4;
            final View viewById5 = this.findViewById(2131297390);
            viewById5.getClass();
            (this.viewPager = (ViewPager2)viewById5).setUserInputEnabled(false);
        	final String stringExtra = this.getIntent().getStringExtra("ATTACHMENT_CONTENT_KEY");
            String content = "";
            if (stringExtra != null) {
                this.logMode = new Mode(ModeState.EXTERNAL, null, 6);
                // Works out the displayed file name from ATTACHMENT_PATH. A missing or empty path
                // becomes "log.eventlog". A path without '@' and with a '.' keeps the part after
                // the last '/': "/dl/lift1.eventlog" gives "lift1.eventlog", and "x.eventlog" with
                // no slash stays whole because lastIndexOf returns -1. Any other path becomes
                // "external <timestamp>.eventlog".
                String tail = this.getIntent().getStringExtra("ATTACHMENT_PATH");
                if (tail == null) {
                    tail = "";
                }
                if (tail.length() == 0) {
                    tail = "log.eventlog";
                }
                if (!StringUtils.contains(tail, "@", false) && StringUtils.contains(tail, ".", false)) {
                    final Mode logMode = this.logMode;
                    if (logMode != null) {
                        logMode.fileName = tail.substring(tail.lastIndexOf('/') + 1);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("mode");
                        throw null;
                    }
                }
                else {
                    final Mode logMode2 = this.logMode;
                    if (logMode2 != null) {
                        final char[] hexDigits = AppUtils2.hexDigits;
                        logMode2.fileName = BuilderUtil.concat("external ", AppUtils2.formatShortTimestamp(new Date()), ".eventlog");
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("mode");
                        throw null;
                    }
                }
                // A decode result that is not a String leaves content empty, and empty content
                // finishes the activity.
                final Object decode = AttachmentCodec.decode(stringExtra);
                String s;
                if (decode instanceof String) {
                    s = (String)decode;
                }
                else {
                    s = null;
                }
                if (s != null) {
                    content = s;
                }
                if (content.length() == 0) {
                    this.finish();
                }
                else {
                    // With the NEW_OBJECT setting, the saved event filters are dropped every time
                    // an attachment is opened here, before its log is parsed.
                    if (AppSettings.loadDisplaySettings().clearFilter == ToggleState.NEW_OBJECT) {
                        final PSD instance2 = PSD.instance;
                        final SharedPreferences sharedPreferences2 = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
                        sharedPreferences2.getClass();
                        final SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        edit2.remove("kEventLogMappingManagerFilters");
                        edit2.apply();
                    }
                    // On success the parsed log is stored in logMode. The save, share and export
                    // actions use it from there for this mode, and the read continues
                    // asynchronously with callback code 2. If parsing fails, the user sees "Failed
                    // to open log file" instead.
                    final LogResult parse = Subscription.parse(content);
                    if (parse != null) {
                        final Mode logMode3 = this.logMode;
                        if (logMode3 != null) {
                            logMode3.log = parse;
                            Subscription.readAsync(parse, new LogFileTabCallback(LogFileTabActivity.this, 2));
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("mode");
                            throw null;
                        }
                    }
                    else {
                        this.showOkDialog(new LogFileTabAction(this, 1), null, "Failed to open log file");
                    }
                }
            }
            else if (this.getIntent().hasExtra("isLive")) {
                if (this.getIntent().getBooleanExtra("isLive", true)) {
                    // Live read from the connected device. The read view gets a weak reference
                    // back to this activity and a fresh SysInfoLogReader tied to this activity's
                    // lifecycle scope.
                    this.logMode = new Mode(ModeState.LIVE, null, 6);
                    final View blockingReadProgressView = this.blockingReadProgressView;
                    if (blockingReadProgressView != null) {
                        blockingReadProgressView.setVisibility(0);
                        this.setTitle("");
                        final LogfileReadView readView = this.getReadView();
                        readView.activityRef = new WeakReference<>(this);
                        readView.logFileReader = new SysInfoLogReader(LifecycleOwnerKt.getLifecycleScope(this));
                        ProgressStatusView.showStatus(readView, "", null, 14);
                        final BleSession instance3 = SessionState.instance;
                        // The session stays paused for the whole live read, and onStop sets it
                        // back to false.
                        instance3.paused = true;
                        final SysInfoLogReader logFileReader = readView.logFileReader;
                        if (logFileReader != null) {
                            // Any requests left over from an earlier read have their counters
                            // zeroed and their entries replaced. Their offset takes the session's
                            // timeOffset, or 0 when that is null. After that the requests, entries
                            // and extraItems on the reader are all dropped.
                            final ReadRequest pendingMainRead = logFileReader.pendingMainRead;
                            if (pendingMainRead != null) {
                                final ReadState state = pendingMainRead.state;
                                if (state != null) {
                                    state.entryCount = 0;
                                    state.errorCount = 0;
                                    state.entries = new ArrayList<>();
                                    final Integer timeOffset = instance3.timeOffset;
                                    int intValue;
                                    if (timeOffset != null) {
                                        intValue = timeOffset;
                                    }
                                    else {
                                        intValue = 0;
                                    }
                                    state.offset = intValue;
                                }
                            }
                            logFileReader.pendingMainRead = null;
                            final ReadRequest pendingPowerRead = logFileReader.pendingPowerRead;
                            if (pendingPowerRead != null) {
                                final ReadState state2 = pendingPowerRead.state;
                                if (state2 != null) {
                                    state2.entryCount = 0;
                                    state2.errorCount = 0;
                                    state2.entries = new ArrayList<>();
                                    final Integer timeOffset2 = instance3.timeOffset;
                                    int intValue2;
                                    if (timeOffset2 != null) {
                                        intValue2 = timeOffset2;
                                    }
                                    else {
                                        intValue2 = 0;
                                    }
                                    state2.offset = intValue2;
                                }
                            }
                            logFileReader.pendingPowerRead = null;
                            logFileReader.entries = null;
                            logFileReader.extraItems = null;
                            logFileReader.viewRef = new WeakReference<>(readView);
                            final DeviceSession primaryEntry = instance3.findPrimaryEntry();
                            LogInfo deviceInfo;
                            String modelCode;
                            // A read is only queued when the primary session has a device model.
                            // The main log request uses that model with a limit of 30000, and the
                            // queued phases depend on the product line's ordinal.
                            if (primaryEntry != null && (deviceInfo = primaryEntry.deviceInfo) != null && (modelCode = deviceInfo.model) != null) {
                                logFileReader.pendingMainRead = new ReadRequest(modelCode, 30000, true);
                                switch (AppConfig.productLine.ordinal()) {
                                    case 0:
                                    case 2:
                                        // For ordinals 0 and 2, model "CIBL" reads only the main
                                        // log. Any other model also gets a "CINK" power-log
                                        // request and the four phases, in the order status,
                                        // settings, power log, main log.
                                        if (modelCode.equals("CIBL")) {
                                            logFileReader.commandQueue = ListFactory.mutableListOf(new ReadPhase[] { ReadPhase.READ_MAIN_LOG });
                                            break;
                                        }
                                        // A negative saved rate falls back to 30000. Example: -1
                                        // gives 30000, and 5000 stays 5000.
                                        final int cinkRate = AppSettings.loadDisplaySettings().getCinkRate();
                                        int n;
                                        if (cinkRate >= 0) {
                                            n = cinkRate;
                                        }
                                        else {
                                            n = 30000;
                                        }
                                        logFileReader.pendingPowerRead = new ReadRequest("CINK", n, false);
                                        logFileReader.commandQueue = ListFactory.mutableListOf(new ReadPhase[] { ReadPhase.COLLECT_STATUS, ReadPhase.READ_SETTINGS, ReadPhase.READ_POWER_LOG, ReadPhase.READ_MAIN_LOG });
                                        break;
                                    case 4:
                                        logFileReader.commandQueue = ListFactory.mutableListOf(new ReadPhase[] { ReadPhase.READ_SETTINGS, ReadPhase.READ_MAIN_LOG });
                                        break;
                                    case 3:
                                        logFileReader.commandQueue = ListFactory.mutableListOf(new ReadPhase[] { ReadPhase.READ_MAIN_LOG });
                                        break;
                                    case 1:
                                        logFileReader.commandQueue = ListFactory.mutableListOf(new ReadPhase[] { ReadPhase.READ_SETTINGS, ReadPhase.READ_MAIN_LOG });
                                        break;
                                }
                                // The reader starts only after commandQueue has been filled. An
                                // ordinal with no case leaves the queue as it was.
                                logFileReader.startRead();
                            }
                            else {
                                // Without a known device model nothing is queued. DelayedAction
                                // runs for the read view after 10 ms on the main thread instead.
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(readView, 1), 10L);
                            }
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("blockingReadProgressView");
                        throw null;
                    }
                }
                else {
                    // Saved-file path. A missing "logName" finishes the activity. Otherwise the
                    // title shows the log's display name and the whole file is read as UTF-8
                    // before parsing.
                    this.logFileName = this.getIntent().getStringExtra("logName");
                    if (this.logFileName != null) {
                        this.logMode = new Mode(ModeState.STATIC, this.logFileName, 4);
                        final View blockingLoadProgressView = this.blockingLoadProgressView;
                        if (blockingLoadProgressView != null) {
                            blockingLoadProgressView.setVisibility(0);
                            final int defaultLimit = Subscription.defaultLimit;
                            final String logFileName = this.logFileName;
                            logFileName.getClass();
                            this.setTitle(Subscription.displayName(logFileName));
                            final String logFileName2 = this.logFileName;
                            logFileName2.getClass();
                            final LogFileTabCallback logCallback = new LogFileTabCallback(LogFileTabActivity.this, 1);
                            final File file = new File(Subscription.pathFor(logFileName2));
                            final LogResult parse;
                            try {
                                parse = Subscription.parse(new String(ByteStreamsKt.readBytes(new FileInputStream(file)), Charsets.UTF_8));
                            }
                            catch (IOException ex) {
                                // An IOException is rethrown unchecked, so a failed read leaves
                                // onCreate by throwing rather than through the callback.
                                throw sneakyThrow(ex);
                            }
                            if (parse != null) {
                                Subscription.readAsync(parse, logCallback);
                            }
                            else {
                                // A log that fails to parse still reaches the same callback, with
                                // null, so load success and failure both end in one place.
                                logCallback.invoke(null);
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("blockingLoadProgressView");
                            throw null;
                        }
                    }
                    else {
                        this.finish();
                        return;
                    }
                }
            }
            else {
                this.finish();
                return;
            }
            // Seven LiveData observers, all bound to this activity's lifecycle. Each
            // LogFileTabCallback gets its own code, from 0 and 3 to 8, so each one reacts to its
            // own source.
            this.getEventLogViewModel().statusData.observe(this, new ValueObserver(new LogFileTabCallback(LogFileTabActivity.this, 0), 4));
            this.getSecondaryViewModel().statusData.observe(this, new ValueObserver(new LogFileTabCallback(LogFileTabActivity.this, 3), 4));
            this.getEventLogViewModel().filterData.observe(this, new ValueObserver(new LogFileTabCallback(LogFileTabActivity.this, 4), 4));
            this.getSecondaryViewModel().filterData.observe(this, new ValueObserver(new LogFileTabCallback(LogFileTabActivity.this, 5), 4));
            this.getEventLogViewModel().progressData.observe(this, new ValueObserver(new LogFileTabCallback(LogFileTabActivity.this, 6), 4));
            this.getSecondaryViewModel().progressData.observe(this, new ValueObserver(new LogFileTabCallback(LogFileTabActivity.this, 7), 4));
            this.getExcelExportViewModel().statusData.observe(this, new ValueObserver(new LogFileTabCallback(LogFileTabActivity.this, 8), 4));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }
    
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        menu.getClass();
        final ViewPager2 viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException(
            		"viewPager");
            throw null;
        }
        if (viewPager.getAdapter() != null && this.getEventLogViewModel().tabKey.length() != 0) {
            final List logTabs = AppConfig.logTabs;
            final ArrayList buildLogMenuItems = ElevatorConfigKt.buildLogMenuItems(this.getEventLogViewModel().tabKey);
            final TabLayout tabLayout = this.tabLayout;
            if (tabLayout != null) {
                final LogMenuItem logMenuItem = (LogMenuItem)CollectionUtils.getOrNull(tabLayout.getSelectedTabPosition(), buildLogMenuItems);
                if (logMenuItem != null) {
                    final Screen screen = logMenuItem.screen;
                    if (screen != null) {
                        // n marks the two event screens and n2 the two summary screens. Every
                        // other screen shows neither filter item.
                        final int n = (screen == Screen.MainLogEvents || screen == Screen.SecondaryLogEvents) ? 1 : 0;
                        final int n2 = (screen == Screen.MainLogSummary || screen == Screen.SecondaryLogSummary) ? 1 : 0;
                        boolean b = false;
                        if (screen == Screen.MainLogEvents) {
                            // b is the result of the matching view model's filter.matches over its
                            // records and applicationMapping. It stays false when no filter is set
                            // or when the screen is not an event screen.
                            final RecordsFilter eventFilter = (RecordsFilter)this.getEventLogViewModel().filterData.getValue();
                            if (eventFilter != null) {
                                final RecordsData recordsData = (RecordsData)this.getEventLogViewModel().recordsData.getValue();
                                final ArrayList records = (recordsData != null) ? recordsData.records : null;
                                final RecordsData mappingData = (RecordsData)this.getEventLogViewModel().recordsData.getValue();
                                b = eventFilter.matches(records, (mappingData != null) ? mappingData.applicationMapping : null);
                            }
                        }
                        if (screen == Screen.SecondaryLogEvents) {
                            final RecordsFilter eventFilter2 = (RecordsFilter)this.getSecondaryViewModel().filterData.getValue();
                            if (eventFilter2 != null) {
                                final RecordsData recordsData2 = (RecordsData)this.getSecondaryViewModel().recordsData.getValue();
                                final ArrayList records2 = (recordsData2 != null) ? recordsData2.records : null;
                                final RecordsData mappingData2 = (RecordsData)this.getSecondaryViewModel().recordsData.getValue();
                                b = eventFilter2.matches(records2, (mappingData2 != null) ? mappingData2.applicationMapping : null);
                            }
                            else {
                                b = false;
                            }
                        }
                        this.getMenuInflater().inflate(2131623937, menu);
                        final MenuItem item = menu.findItem(2131296661);
                        if (item != null) {
                            // The two filter items are set as opposites. On an event screen, the
                            // first shows when b is false and the second when b is true. On a
                            // summary screen, the first shows unless summaryFilterEnabled is TRUE,
                            // and the second only when it is. So exactly one of them is visible on
                            // those screens.
                            item.setVisible(n != 0 && !b || n2 != 0 && !Intrinsics.areEqual(this.getEventLogViewModel().summaryFilterEnabled.getValue(), Boolean.TRUE));
                        }
                        final MenuItem item2 = menu.findItem(2131296662);
                        if (item2 != null) {
                            item2.setVisible(n != 0 && b || n2 != 0 && Intrinsics.areEqual(this.getEventLogViewModel().summaryFilterEnabled.getValue(), Boolean.TRUE));
                        }
                        final MenuItem item3 = menu.findItem(2131296532);
                        if (item3 != null) {
                            // This is the item handled as delete below, and it shows only for a
                            // named saved log. The next item, handled as save, shows only when
                            // there is no name.
                            item3.setVisible(this.logFileName != null);
                        }
                        final MenuItem item4 = menu.findItem(2131297099);
                        if (item4 != null) {
                            item4.setVisible(this.logFileName == null);
                        }
                        final MenuItem item5 = menu.findItem(2131296775);
                        if (item5 != null) {
                            item5.setVisible(false);
                        }
                        return true;
                    }
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
        }
        return false;
    }
    
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        menuItem.getClass();
        switch (menuItem.getItemId()) {
            default: {
                return false;
            }
            case 2131297144: {
                final char[] hexDigits = AppUtils2.hexDigits;
                // On API 26 and up, a "Share as" chooser offers "Log file" (key 1) and "Excel"
                // (key 2). The choice comes back through a fragment result under configType.key to
                // LogFileTabListener. Older versions share the log file directly.
                if (Build.VERSION.SDK_INT >= 26) {
                    final ShareOption shareOption = new ShareOption("Log file", OptionStyle.NORMAL, 1);
                    final ShareOption shareOption2 = new ShareOption("Excel", OptionStyle.NORMAL, 2);
                    final ConfigType configType = new ConfigType("Share as", ListFactory.listOf(new ShareOption[] { shareOption, shareOption2 }));
                    ((ConfigHolder)viewModel.getValue()).config = configType;
                    this.getSupportFragmentManager().setFragmentResultListener(configType.key, this, new LogFileTabListener(LogFileTabActivity.this));
                    final ShareDialog shareDialog = new ShareDialog();
                    shareDialog.show(this.getSupportFragmentManager(), shareDialog.TAG);
                    return false;
                }
                this.shareLogFile();
                return false;
            }
            case 2131297099: {
                // Save works only in two states. The state with ordinal 1 saves a report built
                // from the live reader under a generated name. The state with ordinal 2 saves the
                // parsed attachment log under its own fileName. Any other state, or a missing
                // report or log, does nothing.
                final Mode logMode = this.logMode;
                if (logMode != null) {
                    switch (logMode.state.ordinal()) {
                        case 1: {
                            final SysInfoLogReader logFileReader = this.getReadView().getLogFileReader();
                            if (logFileReader != null) {
                                final LogResult buildReport = logFileReader.buildReport();
                                if (buildReport != null) {
                                    final int defaultLimit = Subscription.defaultLimit;
                                    final LogSaveHandler logSaveHandler = new LogSaveHandler(buildReport, LogFileTabActivity.this, 1);
                                    this.showInputDialog("Save log file", "Please enter a name for the log file:", Subscription.displayName(createDefaultLogName()), logSaveHandler);
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        case 2: {
                            final Mode logMode2 = this.logMode;
                            if (logMode2 != null) {
                                final LogResult log = logMode2.log;
                                if (log != null) {
                                    final int defaultLimit = Subscription.defaultLimit;
                                    final LogSaveHandler logSaveHandler2 = new LogSaveHandler(log, LogFileTabActivity.this, 0);
                                    this.showInputDialog("Save log file", "Please enter a name for the log file:", Subscription.displayName(logMode2.fileName), logSaveHandler2);
                                    return false;
                                }
                                return false;
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("mode");
                                throw null;
                            }
                        }
                        default: {
                            return false;
                        }
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("mode");
                throw null;
            }
            case 2131296661:
            case 2131296662: {
                final List logTabs = AppConfig.logTabs;
                final ArrayList buildLogMenuItems = ElevatorConfigKt.buildLogMenuItems(this.getEventLogViewModel().tabKey);
                final TabLayout tabLayout = this.tabLayout;
                if (tabLayout != null) {
                    // The screen of the selected tab decides which dialog opens. Ordinal 0 opens
                    // the main event filter, 1 opens the secondary event filter, and 2 or 3 go to
                    // DialogUtils.show with callback code 9.
                    switch (((LogMenuItem)buildLogMenuItems.get(tabLayout.getSelectedTabPosition())).screen.ordinal()) {
                        default: {
                            return false;
                        }
                        case 0: {
                            final EventFilterDialog eventFilterDialog = new EventFilterDialog();
                            eventFilterDialog.show(this.getSupportFragmentManager(), eventFilterDialog.TAG);
                            return false;
                        }
                        case 1: {
                            final SecondaryEventFilterDialog secondaryFilterDialog = new SecondaryEventFilterDialog();
                            secondaryFilterDialog.show(this.getSupportFragmentManager(), secondaryFilterDialog.TAG);
                            return false;
                        }
                        case 2:
                        case 3:
                            DialogUtils.show(this, new LogFileTabCallback(LogFileTabActivity.this, 9));
                            return false;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
            case 2131296532: {
                // Delete needs a saved name. In LIVE state the file is deleted at once, and the
                // name and title are cleared. The menu is then rebuilt, so delete hides and save
                // shows. Every other state asks for confirmation first.
                final String logFileName = this.logFileName;
                if (logFileName == null) {
                    return false;
                }
                final Mode logMode3 = this.logMode;
                if (logMode3 != null) {
                    switch (logMode3.state) {
                        case LIVE: {
                            Subscription.deleteFile(logFileName);
                            this.logFileName = null;
                            this.setTitle("");
                            this.invalidateOptionsMenu();
                            return false;
                        }
                        default: {
                            this.showOkDialog(new DeleteConfirm(logFileName, LogFileTabActivity.this), null, "Do you want to delete this log file?");
                            return false;
                        }
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("mode");
                throw null;
            }
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Registers this activity again as the session callback each time it resumes, so device
        // events reach the listener methods below.
        SessionState.instance.setCallback(this);
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        final LogfileReadView readView = this.getReadView();
        final SysInfoLogReader logFileReader = readView.logFileReader;
        if (logFileReader != null) {
            logFileReader.reset();
        }
        SessionState.instance.paused = false;
    }
    
    /**
     * The state with ordinal 2 shares the parsed attachment as JSON under its fileName. Ordinal 1
     * shares the saved file when there is a name, or else a JSON report from the live reader.
     * Ordinal 0 shares the saved file. Example subject: "lift 1.eventlog" gives "Logfile: lift 1".
     */
    public final void shareLogFile() {
        final Mode logMode = this.logMode;
        if (logMode != null) {
            switch (logMode.state.ordinal()) {
                case 2: {
                    final Mode logMode2 = this.logMode;
                    if (logMode2 != null) {
                        final LogResult log = logMode2.log;
                        if (log != null) {
                            final int defaultLimit = Subscription.defaultLimit;
                            BaseActivity.shareJson(this, Subscription.toJson(log, logMode2.fileName), "Elevator logfile");
                            return;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("mode");
                        throw null;
                    }
                    break;
                }
                case 1: {
                    final String currentName = this.logFileName;
                    if (currentName != null) {
                        BaseActivity.shareJson(this, Subscription.pathFor(currentName), "Logfile: " + StringUtils.removeSuffix(currentName, ".eventlog"));
                        return;
                    }
                    final SysInfoLogReader logFileReader = this.getReadView().getLogFileReader();
                    if (logFileReader != null) {
                        final LogResult buildReport = logFileReader.buildReport();
                        if (buildReport != null) {
                            final int defaultLimit2 = Subscription.defaultLimit;
                            BaseActivity.shareJson(this, Subscription.toJson(buildReport, createDefaultLogName()), "Elevator logfile");
                            return;
                        }
                        break;
                    }
                    break;
                }
                case 0: {
                    final int defaultLimit3 = Subscription.defaultLimit;
                    final String s = this.logFileName;
                    s.getClass();
                    final String path = Subscription.pathFor(s);
                    final String s2 = this.logFileName;
                    s2.getClass();
                    BaseActivity.shareJson(this, path, "Logfile: " + StringUtils.removeSuffix(s2, ".eventlog"));
                    return;
                }
                default: {
                    // Any state without a case goes to Checks.fail() and nothing is shared.
                    Checks.fail();
                    return;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mode");
        throw null;
    }
    
    public final ExcelExportViewModel getExcelExportViewModel() {
        return (ExcelExportViewModel)this.excelExportViewModel.getValue();
    }
    
    /**
     * Prepares the export view model, then opens ExcelExportDialog. The file name comes from the
     * same state rules as sharing, and a live log without a saved name gets
     * createDefaultLogName().
     */
    public final void exportToExcel() {
        final Mode logMode = this.logMode;
        if (logMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
            throw null;
        }
        String name;
        switch (logMode.state.ordinal()) {
            default: {
                Checks.fail();
                return;
            }
            case 2: {
                final Mode logMode2 = this.logMode;
                if (logMode2 != null) {
                    name = logMode2.fileName;
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mode");
                throw null;
            }
            case 1: {
                name = this.logFileName;
                if (name == null) {
                    name = createDefaultLogName();
                    break;
                }
                break;
            }
            case 0: {
                name = this.logFileName;
                name.getClass();
                break;
            }
        }
        // The suffix is swapped for .xlsx, then spaces and colons become underscores. Example:
        // "Lift 12:30.eventlog" gives "Lift 12:30.xlsx" and then "Lift_12_30.xlsx".
        this.getExcelExportViewModel().fileName = StringsKt.replace(StringsKt.replace(StringUtils.removeSuffix(name, ".eventlog").concat(".xlsx"), ' ', '_', false), ':', '_', false);
        final ExcelExportViewModel exportViewModel = this.getExcelExportViewModel();
        final RecordsData recordsData = (RecordsData)this.getEventLogViewModel().recordsData.getValue();
        RecordsData primaryRecords;
        if (recordsData != null) {
            final String tabKey = this.getEventLogViewModel().tabKey;
            RecordsFilter filter;
            if (tabKey != null) {
                // Filters are looked up the same way as in applyLogData. No entry, or an entry
                // without filters, means a default RecordsFilter.
                final Iterator iterator = ((Iterable)MappingStore.loadEntries()).iterator();
                Object next;
                while (true) {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                    if (Intrinsics.areEqual(((MappingEntry)next).appName, tabKey)) {
                        break;
                    }
                }
                final MappingEntry mappingEntry = (MappingEntry)next;
                if (mappingEntry == null || (filter = mappingEntry.filters) == null) {
                    filter = new RecordsFilter();
                }
            }
            else {
                filter = new RecordsFilter();
            }
            // The export gets a filtered copy made by copyFiltered, so the records shown on screen
            // are not replaced. With no records, primaryRecords is set to null.
            primaryRecords = recordsData.copyFiltered(filter);
        }
        else {
            primaryRecords = null;
        }
        exportViewModel.primaryRecords = primaryRecords;
        final RecordsData secondary = (RecordsData)this.getSecondaryViewModel().recordsData.getValue();
        // Secondary records are always filtered with the "CINK" entry, whatever tabKey is. Empty
        // or missing secondary records clear secondaryRecords, so an earlier export's data is not
        // carried over.
        if (secondary != null && !secondary.records.isEmpty()) {
            final ExcelExportViewModel secondaryExportViewModel = this.getExcelExportViewModel();
            Object cinkEntry = null;
            for (final Object entry : (Iterable)MappingStore.loadEntries()) {
                if (Intrinsics.areEqual(((MappingEntry)entry).appName, "CINK")) {
                    cinkEntry = entry;
                    break;
                }
            }
            final MappingEntry mappingEntry2 = (MappingEntry)cinkEntry;
            RecordsFilter filter2;
            if (mappingEntry2 == null || (filter2 = mappingEntry2.filters) == null) {
                filter2 = new RecordsFilter();
            }
            secondaryExportViewModel.secondaryRecords = secondary.copyFiltered(filter2);
        }
        else {
            this.getExcelExportViewModel().secondaryRecords = null;
        }
        // The dialog opens only after both record fields and fileName are set, since it is shown
        // with them already in place.
        final ExcelExportDialog exportDialog = new ExcelExportDialog();
        exportDialog.show(this.getSupportFragmentManager(), exportDialog.TAG);
    }
    
    @Override
    public final void dismissCurrentSheet() {
        // Pops the top back-stack entry synchronously, before this returns.
        this.getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * This screen ignores several EventListener events, so their bodies are empty. In the ones
     * below, the getClass() calls only reject null arguments.
     */
    @Override
    public final void onEmpty() {
    }
    
    @Override
    public final void onStatus(final String s) {
    }
    
    @Override
    public final void onStatusReport(final StatusReport statusReport) {
    }
    
    @Override
    public final void onValue(final int i, final short n) {
    }
    
    @Override
    public final void onEntryReady(final DeviceSession deviceSession, final ConfigBlock configBlock) {
        configBlock.getClass();
    }
    
    @Override
    public final void onDataReceived(final byte b, final List list) {
        list.getClass();
        final SysInfoLogReader logFileReader = this.getReadView().logFileReader;
        if (logFileReader != null) {
            final ReadTask readTask = logFileReader.readTask;
            if (readTask != null && ListFactory.getIndices((Collection)(List)readTask.items).contains(readTask.index)) {
                final SysInfoEntry readItem = (SysInfoEntry)((List)readTask.items).get(readTask.index);
                if (b == readItem.kind) {
                    // For this command the reply must also carry the item's id in its second byte
                    if (b == IoDeviceCodes.ciio) {
                        // Replies of this kind also need more than two bytes, and an unsigned
                        // second byte that equals the item id. Example: a stored byte -2 gives -2
                        // & 0xFF = 254, which matches id 254.
                        if (list.size() > 2 && (((ByteValue) list.get(1)).value & 0xFF) == readItem.id) {
                            readItem.data = list;
                            readTask.advance();
                            return;
                        }
                    }
                    else {
                        readItem.data = list;
                        readTask.advance();
                    }
                }
            }
        }
    }
    
    @Override
    public final void onEntryAdded(final int n, final DeviceSession deviceSession) {
    }
    
    @Override
    public final void onEvent(final ControllerEvent liftEvent) {
    }
    
    @Override
    public final void onEntryRead(final DeviceSession deviceSession, final DeviceStatus deviceStatus) {
        deviceStatus.getClass();
    }
    
    @Override
    public final void onPacketReceived(final byte b, final List list, final short n) {
        list.getClass();
    }
    
    @Override
    public final void onResponse(final DeviceSession deviceSession, final SysInfo customData) {
        customData.getClass();
    }
    
    @Override
    public final void onConnected(final SystemOutStatus cibesStatus) {
        final SysInfoLogReader logFileReader = this.getReadView().getLogFileReader();
        // Stops the read only while phases are still queued and speed is non-zero. Speed is masked
        // as unsigned 16 bits, so -1 reads as 0xFFFF and counts as moving. The reader is reset
        // before the warning dialog is shown.
        if (logFileReader != null && !logFileReader.commandQueue.isEmpty() && (cibesStatus.speed & 0xFFFF) != 0x0) {
            logFileReader.reset();
            this.showOkDialog(new LogFileTabAction(LogFileTabActivity.this, 0), "The lift started moving", "The reading of the log was aborted since the lift started moving.\n\nPlease make sure the lift does not move while the log is beeing read.");
        }
    }
    
    @Override
    public final void onSessionReset() {
    }
    
    @Override
    public final void onDisconnected() {
    }
    
    @Override
    public final void onNotify(final byte b, final List list) {
        list.getClass();
    }
    
    @Override
    public final void onDeviceFound(final DeviceSession deviceSession, final LogInfo deviceInfo) {
        deviceInfo.getClass();
    }
    
    @Override
    public final boolean requiresLogin() {
        return false;
    }
    
    @Override
    public final void onMessage(final List list) {
        list.getClass();
    }
    
    @Override
    public final void showLiftSettingsFragment(final SettingsSection settingsSection, final ParameterEditConfig parameterEditConfig) {
        settingsSection.getClass();
        final ViewModelLazy dataProviderViewModel = this.dataProviderViewModel;
        if (((StateHolderBase)dataProviderViewModel.getValue()).state.getValue() != null) {
            final Object value = ((StateHolderBase)dataProviderViewModel.getValue()).state.getValue();
            value.getClass();
            final StaticSettingsProvider staticDataProvider = new StaticSettingsProvider();
            staticDataProvider.items = (List)value;
            final WidgetModel widgetModel = new WidgetModel(settingsSection);
            final Json json = JsonInstances.json;
            json.getClass();
            final String encodeToString = json.encodeToString((KSerializer)WidgetModel.Companion.serializer(), widgetModel);
            final ParameterFragment staticSettingsFragment = new ParameterFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("params", encodeToString);
            // The provider goes into the Bundle as a Serializable, so StaticSettingsProvider and
            // its items must be serializable for the fragment's arguments to be saved.
            arguments.putSerializable("staticSettingsDataProvider", staticDataProvider);
            arguments.putBoolean("showNavbar", true);
            staticSettingsFragment.setArguments(arguments);
            this.addFragment(staticSettingsFragment, 2131297140, null);
        }
    }
    
    @Override
    public final void onPacketUpdate(final PacketUpdate closedEvent) {
    }
    
    public static String createDefaultLogName() {
        // Builds a log name from the primary session's device text and the current short
        // timestamp, with the extension .eventlog. With no session or no text, the prefix is empty
        // and the name is built from the timestamp alone.
        final DeviceSession primaryEntry = SessionState.instance.findPrimaryEntry();
        String deviceName;
        if (primaryEntry != null) {
            final SysInfo customData = primaryEntry.customData;
            if (customData != null) {
                deviceName = customData.getText();
            }
            else {
                deviceName = null;
            }
            if (deviceName == null) {
                deviceName = "";
            }
        }
        else {
            deviceName = "";
        }
        // Keeps only printable ASCII characters of the device name
        final StringBuilder sb = new StringBuilder();
        final int length = deviceName.length();
        for (int i = 0; i < length; i++) {
            final char c = deviceName.charAt(i);
            // The allowed set has no '/', so slashes are dropped too, along with any non-ASCII
            // character. Example: "Lift/1é" gives "Lift1".
            if (StringUtils.containsChar(" !\"#$%&'()*+,-.0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~", c)) {
                sb.append(c);
            }
        }
        final String filtered = sb.toString();
        // A space separates a non-empty prefix from the timestamp. Example: "Lift1" becomes "Lift1
        // ", while an empty prefix stays empty.
        final String prefix = filtered.length() > 0 ? filtered.concat(" ") : filtered;
        final char[] hexDigits = AppUtils2.hexDigits;
        return BuilderUtil.buildName(prefix, AppUtils2.formatShortTimestamp(new Date()), ".eventlog");
    }
    
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shares the written export data (the Excel workbook) as a file named name, of type mimeType:
     * the bytes are put in the app's cache folder "share" and handed to the share sheet.
     */
    public final void saveFile(final String name, final byte[] data, final String mimeType) {
        // No bytes means the export failed. The user sees "Failed to export" and nothing is
        // written.
        if (data == null) {
            this.showActionDialog(null, "Failed to export", null);
            return;
        }
        final File dir = new File(this.getCacheDir(), "share");
        dir.mkdirs();
        // Slashes in the name become underscores, so the name cannot point into a subfolder of
        // "share". Example: "a/b.xlsx" is written as "a_b.xlsx". An existing file with that name
        // is overwritten.
        final File file = new File(dir, name.replace('/', '_'));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            this.showActionDialog(null, "Failed to export", e.getMessage());
            return;
        }
        // Sharing starts only after try-with-resources has closed the stream, so the file is fully
        // written. A write error shows its message and skips sharing.
        this.shareFile(file.getAbsolutePath(), name, mimeType);
    }
}
