/*
 * Implements many single-method callbacks in one class, with first and second holding the objects
 * each one needs. Some methods pick their behaviour from kind, others ignore it. configureTab
 * fills a tab from a menu list, apply loads events plus metadata from SQLite, and attachCompleter
 * hands foreground work to an executor. create builds a traced object or an AppInfo, accept feeds
 * two sinks in turn, and execute deletes event rows or records dropped ones. onSuccess and then
 * forward to the messaging service and to saved-state removal.
 */
package unnamed;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import se.dorrizo.FleetElevatorActivity;
import se.dorrizo.LogFileTabActivity;

public final class TaskDispatcher2 implements TabIconApplier, ForegroundStarter, AppInfoFactory, EventForwarder, Sink, Flusher, ValueMapper, EntryRemover {
    /**
     * configureTab, attachCompleter, create and execute switch on kind. apply, accept, onSuccess
     * and then never read it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * This sets kind 7 and stores the key in first and the registry in second, the reverse of the
     * argument order, which is the layout then expects.
     */
    public TaskDispatcher2(SavedStateRegistry registry, String key) {
        this.kind = 7;
        this.second = registry;
        this.first = key;
    }

    @Override
    public final void configureTab(ResultValue resultValue, int tabIndex) {
        // Kind 2 expects a FleetElevatorActivity in second. Every other kind expects a
        // LogFileTabActivity. In both cases first is a list of LogMenuItem.
        switch (this.kind) {
            case 2:
                FleetElevatorActivity fleetElevatorActivity = (FleetElevatorActivity) this.second;
                ArrayList arrayList = (ArrayList) this.first;
                int i = FleetElevatorActivity.INITIAL_TAB;
                LogMenuItem logMenuItem = (LogMenuItem) CollectionUtils.getOrNull(tabIndex, arrayList);
                // A null item leaves the tab unchanged.
                if (logMenuItem != null) {
                    resultValue.setText(logMenuItem.title);
                    resultValue.icon = fleetElevatorActivity.getDrawable(logMenuItem.iconRes);
                    TabLayout tabLayout = resultValue.parent;
                    if (tabLayout.P == 1 || tabLayout.V == 2) {
                        tabLayout.k(true);
                    }
                    TabCallback tabCallback = resultValue.view;
                    if (tabCallback != null) {
                        // The tab's view, when present, is told to update so the new text and icon
                        // appear.
                        tabCallback.update();
                    }
                    break;
                }
                break;
            default:
                // This branch repeats case 2 with a LogFileTabActivity supplying the drawable.
                LogFileTabActivity logFileTabActivity = (LogFileTabActivity) this.second;
                ArrayList arrayList2 = (ArrayList) this.first;
                int i7 = LogFileTabActivity.defaultFlags;
                LogMenuItem logMenuItem2 = (LogMenuItem) CollectionUtils.getOrNull(tabIndex, arrayList2);
                if (logMenuItem2 != null) {
                    resultValue.setText(logMenuItem2.title);
                    resultValue.icon = logFileTabActivity.getDrawable(logMenuItem2.iconRes);
                    TabLayout tabLayout2 = resultValue.parent;
                    if (tabLayout2.P == 1 || tabLayout2.V == 2) {
                        tabLayout2.k(true);
                    }
                    TabCallback tabCallback2 = resultValue.view;
                    if (tabCallback2 != null) {
                        tabCallback2.update();
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        MessageHandler messageHandler = (MessageHandler) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        QueryParams queryParams = eventStore.config;
        // Events for the handler's own priority are loaded first, up to the configured limit.
        ArrayList events = eventStore.loadEvents(sQLiteDatabase, messageHandler, queryParams.limit);
        for (Priority priority : Priority.values()) {
            if (priority != messageHandler.priority) {
                // This tops up from each other priority in enum order. For example, a limit of 100
                // with 70 loaded leaves room for 30 more, and at 0 or below the loop stops.
                int size = queryParams.limit - events.size();
                if (size <= 0) {
                    break;
                }
                MessageHandler handler = messageHandler.withPriority(priority);
                ArrayList more = eventStore.loadEvents(sQLiteDatabase, handler, size);
                events.addAll(more);
            }
        }
        HashMap hashMap = new HashMap();
        // The id list becomes an SQL IN clause; ids 4 and 9 give "event_id IN (4,9)". The ids are
        // numbers, so they are joined without quoting.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((EventRecord) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            // Metadata rows are grouped into one set per event id. The boxed Long key here matches
            // the lookups below.
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing the cursor in finally releases it even if reading a row throws.
            query.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            long recordId = eventRecord.id;
            if (hashMap.containsKey(recordId)) {
                EventBuilder builder = eventRecord.event.toBuilder();
                for (MetadataEntry metadataEntry : (Set<MetadataEntry>) hashMap.get(recordId)) {
                    builder.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                // Each record with metadata is replaced in place through the iterator, which keeps
                // the order. The new record has the same id and handler and an event rebuilt with
                // the metadata. Records without metadata rows stay as loaded.
                listIterator.set(new EventRecord(recordId, eventRecord.handler, builder.build()));
            }
        }
        return events;
    }

    @Override
    public final Object attachCompleter(ForegroundRequest foregroundRequest) {
        int i = this.kind;
        Object target = this.second;
        CoroutineState coroutineState = CoroutineState.INSTANCE;
        // Kind 4 runs work for a Worker and returns a label string. Every other kind runs work for
        // a PendingTask and returns Unit.
        switch (i) {
            case 4:
                Worker worker = (Worker) target;
                Executor executor = (Executor) this.first;
                // One flag is shared by the cancellation listener and the runnable on the
                // executor, so both see the same state.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                final CompletionCallback completionCallback = new CompletionCallback(atomicBoolean, 0);
                Subscription subscription = foregroundRequest.cancellation;
                if (subscription != null) {
                    // With no cancellation subscription, no listener is registered and only the
                    // executor task runs.
                    subscription.addListener(completionCallback, coroutineState);
                }
                // The work runs on the given executor, so this method returns before the work
                // finishes.
                executor.execute(new ApplyMessageRunnable(9, atomicBoolean, foregroundRequest, worker));
                return "setForegroundAsync";
            default:
                PendingTask pendingTask = (PendingTask) target;
                Executor executor2 = (Executor) this.first;
                AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
                final CompletionCallback completionCallback2 = new CompletionCallback(atomicBoolean2, 1);
                Subscription subscription2 = foregroundRequest.cancellation;
                if (subscription2 != null) {
                    subscription2.addListener(completionCallback2, coroutineState);
                }
                executor2.execute(new ApplyMessageRunnable(15, atomicBoolean2, foregroundRequest, pendingTask));
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object create(Wrapper wrapper) {
        int i = this.kind;
        Object target = this.second;
        String name = (String) this.first;
        // Kind 0 wraps the factory call in a system trace section named by first. Every other kind
        // builds an AppInfo named by first, with a value chosen by the FragmentLog's own kind.
        switch (i) {
            case 0:
                TracedTask tracedTask = (TracedTask) target;
                try {
                    Trace.beginSection(name);
                    return tracedTask.factory.create(wrapper);
                } finally {
                    // Ending the section in finally keeps begin and end paired even when the
                    // factory throws.
                    Trace.endSection();
                }
            default:
                FragmentLog fragmentLog = (FragmentLog) target;
                Context context = (Context) wrapper.get(Context.class);
                // The value keeps this initial default when no case sets it, for example when
                // ApplicationInfo is null.
                String value = "";
                // Kind 20 reports the target SDK, 21 the minimum SDK, 22 the device type, and any
                // other kind the installer package.
                switch (fragmentLog.kind) {
                    case 20: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 21: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // keep the default.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(VersionUtil.getMinSdkVersion(applicationInfo));
                        }
                        break;
                    }
                    case 22:
                        // The checks run in the order TV, watch, automotive, embedded, and the
                        // first match wins. A device with none of these features keeps the
                        // default.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        // The embedded feature is checked only on API 26 and up.
                        if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default: {
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // getInstallerPackageName returns null when the installer is unknown, and
                        // then the default stays.
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new AppInfo(name, value);
        }
    }

    @Override
    public final void accept(DataSource dataSource) {
        Sink sink = (Sink) this.first;
        Sink sink2 = (Sink) this.second;
        // The same source goes to first and then to second. If the first sink throws, the second
        // is not called.
        sink.accept(dataSource);
        sink2.accept(dataSource);
    }

    @Override
    public final Object execute() {
        int i = this.kind;
        StoreHolder storeHolder = (StoreHolder) this.first;
        switch (i) {
            // Kind 9 deletes events by id. Every other kind records the entries of a map as
            // dropped events.
            case 9:
                Iterable iterable = (Iterable) this.second;
                EventStore eventStore = (EventStore) storeHolder.eventStore;
                // An empty id collection skips the statement entirely, so no DELETE is compiled.
                if (iterable.iterator().hasNext()) {
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in ".concat(EventStore.joinIds(iterable))).execute();
                }
                return null;
            default:
                // Each entry's integer value and string key are recorded together with
                // ErrorCode.INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    ((EventStore) storeHolder.store).recordDropped(((Integer) entry.getValue()).intValue(), ErrorCode.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * The envelope is not used; only the intent held in second is passed to the service in first.
     */
    @Override
    public final void onSuccess(Envelope envelope) {
        ((FirebaseMessagingService) this.first).a((Intent) this.second);
    }

    @Override
    public final Object then(Envelope envelope) {
        SavedStateRegistry savedStateRegistry = (SavedStateRegistry) this.second;
        String str = (String) this.first;
        // Locking on the registry itself keeps the removal from interleaving with other blocks
        // synchronized on the same registry. The envelope is returned unchanged, so the chain
        // keeps its result.
        synchronized (savedStateRegistry) {
            ((MutableStore) savedStateRegistry.entries).remove(str);
            return envelope;
        }
    }
}
