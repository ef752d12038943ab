/*
 * View model for a lift's logbook screen. It fills LiveData either by sending requests for a lift
 * (setExportContext) or from a preloaded LocationHolder in one go (setLocation). Each request's
 * results reach a StatusCallback whose kind number says which result it carries. The pair
 * accessors return a (value, error) pair only once their flag LiveData holds a value. The session
 * key picks the stored RecordsFilter published on configLive, and updateConfig saves edits under
 * that key through MappingStore.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NodeLogbookController extends ViewModel {
    public Boolean flagPending;
    public SavedStateHandle primaryHandle;
    public SavedStateHandle secondaryHandle;
    public String sessionKey;
    /**
     * setExportContext adds one for each of the three GET requests and for the session-key
     * challenge, and one more when the CINK challenge starts. The logbook POST does not add to it.
     */
    public int pendingCount;
    public int revision;
    public ExportContext exportContext;
    public LocationHolder locationHolder;
    public FleetElevatorLogDto elevatorLog;
    public RecordsData logState;
    public final MutableLiveData logbookLive = new MutableLiveData();
    public final MutableLiveData logbookRecords = new MutableLiveData();
    public final MutableLiveData configLive = new MutableLiveData();
    public final MutableLiveData configStore = new MutableLiveData();
    /**
     * hasLocation, hasAccess, dataLive and hasRecords gate the pair accessors below. setLocation
     * sets all four to TRUE.
     */
    public final MutableLiveData hasLocation = new MutableLiveData();
    public final MutableLiveData hasLogbook = new MutableLiveData();
    public final MutableLiveData hasRecords = new MutableLiveData();
    public final MutableLiveData hasAccess = new MutableLiveData();
    public final MutableLiveData loaded = new MutableLiveData();
    public final MutableLiveData ready = new MutableLiveData();
    public final MutableLiveData dataLive = new MutableLiveData();
    public final MutableLiveData errorLive = new MutableLiveData();
    public final MutableLiveData statusLive = new MutableLiveData();
    public final MutableLiveData extraLive = new MutableLiveData();
    /** FleetElevatorActivity: whether the summary tab's settings are shown (FleetElevatorCallback 4). */
    public final MutableLiveData toggleState = new MutableLiveData();
    /** FleetElevatorActivity: the lift is in the user's region (intent extra IS_IN_USERS_REGION). */
    public boolean isInUsersRegion;
    public ElevatorConfigs accessInfo;
    public FleetElevatorNodesDTO connectionInfo;
    public SyncInfo syncInfo;
    public LogRecord logRecord;
    /** The node logs answered for the "CINK" request (StatusCallback 3) and the session key's log (6). */
    public FleetLogSource cinkLog;
    public FleetElevatorLogDto nodeLog;
    public ErrorInfo accessError;
    public ErrorInfo recordsError;
    public ErrorInfo logbookError;
    public ErrorInfo connError;
    public ErrorInfo statusError;
    /**
     * setLocation always sets this to a fixed "The logbook is not included" error.
     */
    public ErrorInfo logbookMissing;

    /**
     * Loads the stored "CINK" config, falling back to a fresh RecordsFilter, and saves it back, so a
     * stored entry for that key always exists afterwards.
     */
    public NodeLogbookController() {
        // If several entries are named "CINK", the first one wins.
        Iterator iterator = ((Iterable) MappingStore.loadEntries()).iterator();
        Object found = null;
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (Intrinsics.areEqual(((MappingEntry) next).appName, "CINK")) {
                    found = next;
                    break;
                }
            } else {
                break;
            }
        }
        MappingEntry entry = (MappingEntry) found;
        MutableLiveData liveData = this.configStore;
        RecordsFilter nodeConfig2;
        if (entry == null || (nodeConfig2 = entry.filters) == null) {
            nodeConfig2 = new RecordsFilter();
        }
        // postValue lets the constructor run off the main thread; observers get the value when the
        // main thread handles it.
        liveData.postValue(nodeConfig2);
        MappingStore.save(nodeConfig2, "CINK");
    }

    /**
     * Returns null until hasLocation holds a value. After that, either half of the pair may still
     * be null.
     */
    public final Pair2 accessPair() {
        if (this.hasLocation.getValue() != null) {
            return new Pair2(this.accessInfo, this.accessError);
        }
        return null;
    }

    /**
     * Gated on dataLive but returns logbookLive's value, which setLocation sets to null when no
     * section matched.
     */
    public final Pair2 recordsPair() {
        if (this.dataLive.getValue() != null) {
            return new Pair2(this.logbookLive.getValue(), this.recordsError);
        }
        return null;
    }

    public final Pair2 connectionPair() {
        if (this.hasAccess.getValue() != null) {
            return new Pair2(this.connectionInfo, this.connError);
        }
        return null;
    }

    public final Pair2 logbookPair() {
        if (this.hasRecords.getValue() != null) {
            return new Pair2(this.logbookRecords.getValue(), this.logbookError);
        }
        return null;
    }

    /**
     * Switches the session key to the lift's main controller type (mainHsop), or to the first
     * known node name when the context or its type is null, before any request is sent.
     */
    public final void setExportContext(ExportContext ctx) {
        this.exportContext = ctx;
        String nodeName;
        if (ctx == null || (nodeName = ctx.mainHsop) == null) {
            nodeName = (String) CollectionUtils.first(AppConfig.names);
        }
        
        setSessionKey(nodeName);
        // Without an object id, no request is sent, but the context and session key have already
        // been updated.
        if (ctx == null || ctx.objectId == null) {
             return;
        }

        int nodeId = ctx.objectId.intValue();
        
        // Callback kinds come in success/error pairs: 0/5 activity, 6/7 session-key challenge, 8/9
        // nodes, 10/11 status, 1/2 logbook, 3/4 CINK challenge.
        this.pendingCount++;
        StatusCallback onSuccess = new StatusCallback(this, 0);
        StatusCallback onError = new StatusCallback(this, 5);
        // With nodeId 42 the URL is elevatorsUrl + "/42/activity". The nodes and status URLs below
        // differ only in the last segment.
        String url = ApiConfig.elevatorsUrl + "/" + nodeId + "/activity";
        HttpRequest request = HttpClients.newRequest(url, false);
        RequestTask holder = new RequestTask(request);
        Dispatcher scheduler = Dispatchers.io;
        // The response is decoded with the ElevatorConfigs serializer, and the chain runs on the
        // io dispatcher.
        new RequestChain(scheduler, holder).subscribe(new JsonResult(ElevatorConfigs.Companion.serializer(), onSuccess, onError));

        this.pendingCount++;
        String currentSessionKey = this.sessionKey;
        // Throws on a null session key; that happens when the context has no name and
        // AppConfig.names yields no first element.
        currentSessionKey.getClass();
        ChallengeDialogs.showChallenge(nodeId, currentSessionKey, new StatusCallback(this, 6), new StatusCallback(this, 7));

        this.pendingCount++;
        StatusCallback onSuccess2 = new StatusCallback(this, 8);
        StatusCallback onError2 = new StatusCallback(this, 9);
        String url2 = ApiConfig.elevatorsUrl + "/" + nodeId + "/nodes";
        HttpRequest request2 = HttpClients.newRequest(url2, false);
        RequestTask holder2 = new RequestTask(request2);
        new RequestChain(scheduler, holder2).subscribe(new JsonResult(FleetElevatorNodesDTO.Companion.serializer(), onSuccess2, onError2));

        this.pendingCount++;
        StatusCallback onSuccess3 = new StatusCallback(this, 10);
        StatusCallback onError3 = new StatusCallback(this, 11);
        String url3 = ApiConfig.elevatorsUrl + "/" + nodeId + "/status";
        HttpRequest request3 = HttpClients.newRequest(url3, false);
        RequestTask holder3 = new RequestTask(request3);
        new RequestChain(scheduler, holder3).subscribe(new JsonResult(SyncInfo.Companion.serializer(), onSuccess3, onError3));

        // The logbook is requested only for users holding the logbook-view role. The body is a
        // LogbookRequest for this node encoded to JSON and posted to logbookUrl.
        boolean hasLogbookAccess = AppUtils.permissions().hasRole(Role.elevator_Logbook_View);
        if (hasLogbookAccess) {
            StatusCallback onLogbookSuccess = new StatusCallback(this, 1);
            StatusCallback onLogbookError = new StatusCallback(this, 2);
            LogbookRequest payload = new LogbookRequest(Integer.valueOf(nodeId), null, null, null, 30);
            String logbookUrl = ApiConfig.logbookUrl;
            Json jsonDecoder = JsonInstances.json;
            jsonDecoder.getClass();
            String serialized = jsonDecoder.encodeToString((KSerializer) LogbookRequest.Companion.serializer(), payload);
            HttpRequest logbookRequest = HttpClients.jsonRequest(logbookUrl, serialized, false);
            RequestTask logbookHolder = new RequestTask(logbookRequest);
            scheduler.getClass();
            new RequestChain(scheduler, logbookHolder).subscribe(new ResultHandler(onLogbookError, onLogbookSuccess, 3));
        }

        // Product-line ordinal 0 fetches the CINK log only when the session key is "CIC1", ordinal
        // 2 always fetches it, and any other ordinal never does.
        int ordinal = AppConfig.productLine.ordinal();
        boolean shouldFetchKick = false;
        if (ordinal == 0) {
            String key = this.sessionKey;
            key.getClass();
            shouldFetchKick = key.equals("CIC1");
        } else if (ordinal == 2) {
            shouldFetchKick = true;
        }

        if (shouldFetchKick) {
            this.pendingCount++;
            ChallengeDialogs.showChallenge(nodeId, "CINK", new StatusCallback(this, 3), new StatusCallback(this, 4));
        }
    }

    /**
     * Fills all state from a preloaded LocationHolder instead of requesting it: the session key
     * from the lift, then configs, device info and metadata, then the primary and CINK logbook
     * sections. It uses setValue, so it must be called on the main thread, and a null holder
     * throws on the first line.
     */
    public final void setLocation(LocationHolder holder) {
        LogPayload lr = holder.payload;
        this.locationHolder = holder;
        ExportContext context = holder.lift;
        String name;
        if (context == null || (name = context.mainHsop) == null) {
            name = (String) CollectionUtils.first(AppConfig.names);
        }
        setSessionKey(name);
        this.accessInfo = holder.configs;
        // Each flag is set right after its value, so an observer that reacts to the flag already
        // sees the data.
        this.hasLocation.setValue(Boolean.TRUE);
        this.connectionInfo = holder.deviceInfo;
        this.hasAccess.setValue(Boolean.TRUE);
        this.syncInfo = holder.metaData;
        this.loaded.setValue(Boolean.TRUE);
        Object selected = null;
        RecordsData recordsData = null;

        // The primary logbook is the first entry whose node name is one of AppConfig.names;
        // with no match, logbookLive is set to null.
        if (lr != null) {
            List a = lr.sections;
            if (a != null) {
                Iterator iterator = ((Iterable) a).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object item = iterator.next();
                        LogSection entry = (LogSection) item;
                        if (CollectionUtils.contains((Iterable) AppConfig.names, entry.hsop)) {
                            selected = item;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                LogSection entry = (LogSection) selected;
                if (entry != null) {
                    ArrayList records = AppSettings.toRecordList(entry.data);
                    String key = entry.hsop;
                    // Entries without a node name are stored under a placeholder key
                    recordsData = AppSettings.buildRecords(key == null ? "____" : key, records);
                    // Refreshes the records before they are published.
                    if (recordsData != null) recordsData.refreshRecords();
                }
            }
        }
        this.logbookLive.setValue(recordsData);
        // Set after logbookLive so that recordsPair, which is gated on dataLive, never sees the
        // flag before the records.
        this.dataLive.setValue(Boolean.TRUE);
        // Resetting both is needed; otherwise a missing CINK section would reuse the primary
        // section's records.
        selected = null;
        recordsData = null;
        if (lr != null) {
            List a = lr.sections;
            if (a != null) {
                Iterator iterator = a.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object item = iterator.next();
                        LogSection entry = (LogSection) item;
                        // Picks the first section whose hsop is exactly "CINK". Unlike the primary
                        // search, the key here is never null.
                        if (Intrinsics.areEqual(entry.hsop, "CINK")) {
                            selected = item;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                LogSection entry = (LogSection) selected;
                if (entry != null) {
                    recordsData = AppSettings.buildRecords("CINK", AppSettings.toRecordList(entry.data));
                    if (recordsData != null) recordsData.refreshRecords();
                }
            }
        }
        // Null when there is no CINK section; hasRecords is still set to TRUE, so logbookPair then
        // returns a pair with a null value.
        this.logbookRecords.setValue(recordsData);
        this.hasRecords.setValue(Boolean.TRUE);
        this.logbookMissing = new ErrorInfo("The logbook is not included", 0);
        this.ready.setValue(Boolean.TRUE);
    }

    public final void updateConfig(RecordsFilter config) {
        // Throws on a null config before anything is published.
        config.getClass();
        this.configLive.postValue(config);
        String key = this.sessionKey;
        // With a null session key the config is only published and not saved.
        if (key != null) {
            MappingStore.save(config, key);
        }
    }

    /**
     * A null key or a key with no stored entry gives a fresh RecordsFilter. The config is then
     * published and, for a non-null key, saved under that key.
     */
    public final void setSessionKey(String key) {
        this.sessionKey = key;
        RecordsFilter config;
        if (key == null) {
            config = new RecordsFilter();
        } else {
            // If several entries share the key, the first one wins.
            Iterator iterator = ((Iterable) MappingStore.loadEntries()).iterator();
            Object configObj = null;
            while (true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (Intrinsics.areEqual(((MappingEntry) item).appName, key)) {
                        configObj = item;
                        break;
                    }
                } else {
                    break;
                }
            }
            MappingEntry entry = (MappingEntry) configObj;
            if (entry == null || (config = entry.filters) == null) {
                config = new RecordsFilter();
            }
        }
        updateConfig(config);
    }
}
