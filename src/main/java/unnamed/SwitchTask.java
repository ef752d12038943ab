/*
 * Holds one callback type whose invoke picks an unrelated action by the integer kind and applies
 * it to two untyped captured objects, cast to the types that case expects. The actions include
 * removing a listener from a registry, merging and acknowledging HTTP/2 peer settings, building
 * serializer descriptors and JSON alternative-name maps, sending device commands, and
 * unregistering a network callback. Callers must pair each kind with objects of the matching
 * types, or invoke fails with a ClassCastException. Cases 10 and 11 work as a pair: applySettings
 * stores the merged settings in a holder and queues a new kind 11 task, which later hands those
 * settings to the connection listener.
 */
package unnamed;

import kotlin.Unit;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.FleetElevatorActivity;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.FrequencyConfigurationsListView;
import se.dorrizo.LogAnalysisView;
import se.dorrizo.MainActivity;
import se.dorrizo.NodeControlView;
import se.dorrizo.etsstandalone.ETSStandaloneConnectorView;

/**
 * A single callback class covers every action, so the meaning of first and second depends entirely
 * on kind.
 */
public final class SwitchTask implements ActionCallback {
    /**
     * Values 0 through 17 each have their own case, and any other value falls through to the
     * default network-observer removal.
     */
    public final int kind;
    /**
     * The first captured object, usually the owner (activity, connection, controller) the action
     * works on.
     */
    public final Object first;
    /**
     * The second captured object, usually the argument passed to that owner.
     */
    public final Object second;

    // Runs the action selected by kind on the two captured objects.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return removeAndMaybeClose();
            case 1: {
                WorkController controller = (WorkController) this.first;
                UUID uuid = (UUID) this.second;
                JobDatabase database = controller.database;
                // This getClass call fails fast with a NullPointerException when the database is
                // missing, before any transaction starts.
                database.getClass();
                database.runInTransaction(new TaskRunner(8, controller, uuid));
                // Scheduling runs only after runInTransaction has returned, so it works from the
                // state the transaction left behind.
                JobScheduling.schedule(controller.configuration, controller.database, controller.schedulers);
                return Unit.INSTANCE;
            }
            case 2: {
                CibesTeachActivity activity = (CibesTeachActivity) this.first;
                View button = (TextView) this.second;
                // The state moves to AWAITING_START before the start command goes out, and the
                // 5000 ms timeout carries the message used when no start signal comes back.
                activity.teachState = TeachState.AWAITING_START;
                activity.sendCommand(CommandCode.enum_cmd_start_teach, SessionState.INSTANCE.getClient(), (short) 0);
                activity.startTimeout(5000L, "Did not receive start signal back");
                // After this, clicks on the button go to TeachButtonListener.
                button.setOnClickListener(new TeachButtonListener());
                return Unit.INSTANCE;
            }
            case 3: {
                ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.first;
                FlagHolder flag = (FlagHolder) this.second;
                // The device restarts only when an apply is pending, the flag is true and a client
                // is connected; in every other case nothing happens.
                if (activity.applyPending && flag.value) {
                    DeviceClient client = SessionState.INSTANCE.getClient();
                    if (client != null) {
                        client.restart();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                PickerController controller = (PickerController) this.first;
                // The chained assignment stores the item's value on the controller, and the same
                // string reaches the listener after update has run.
                String value = controller.selectedValue = ((PickerItem) this.second).value;
                controller.update();
                controller.listener.onValueSelected(value);
                return Unit.INSTANCE;
            }
            case 5: {
                final ETSStandaloneConnectorView eTSStandaloneConnectorView = (ETSStandaloneConnectorView) this.first;
                ActionCallback actionCallback = (ActionCallback) this.second;
                View idleView = eTSStandaloneConnectorView.idleView;
                idleView.startAnimation(AnimationUtils.loadAnimation(idleView.getContext(), R.anim.fade_in));
                // The idle view fades in while the active view's alpha animates to 0; the captured
                // callback is handed, wrapped, to that alpha animation.
                AppUtils.animateAlpha(eTSStandaloneConnectorView.activeView, 0.0f, new CallbackTask(2, actionCallback));
                return Unit.INSTANCE;
            }
            case 6: {
                EnumTypeSerializer serializer = (EnumTypeSerializer) this.first;
                String name = (String) this.second;
                SerialDescriptorBuilder serialDescriptorBuilder = serializer.overriddenDescriptor;
                // An override descriptor is returned as-is; without one, each call builds a fresh
                // descriptor named by the second object.
                if (serialDescriptorBuilder == null) {
                    Enum[] enumArr = serializer.values;
                    serialDescriptorBuilder = new EnumTypeDescriptor(name, enumArr.length);
                    // Elements follow enum declaration order; an enum with A and B gives a
                    // descriptor with two elements, "A" and "B".
                    for (Enum value : enumArr) {
                        serialDescriptorBuilder.addElement(value.name(), false);
                    }
                }
                return serialDescriptorBuilder;
            }
            case 7: {
                FleetElevatorActivity activity = (FleetElevatorActivity) this.first;
                String fileName = (String) this.second;
                // The fleet model's content is saved under the spreadsheet (xlsx) MIME type, using
                // the file name that was captured.
                activity.saveDocument(fileName, activity.getFleetModel().getContent(), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                return Unit.INSTANCE;
            }
            case 8: {
                FrequencyConfigurationActivity activity = (FrequencyConfigurationActivity) this.first;
                ResultHandler handler = (ResultHandler) this.second;
                FrequencyConfigurationsListView listView = activity.list;
                if (listView == null) {
                    // When the list has not been set yet, this case ends with an exception instead
                    // of returning.
                    KotlinChecks.throwUninitialized("list");
                    throw null;
                }
                SelectionAdapter adapter = listView.adapter;
                int selectedIndex = adapter.selectedIndex;
                FrequencyConfiguration configuration = null;
                // A selectedIndex of -1 means nothing is selected, so configuration stays null and
                // no parameter is written.
                if (selectedIndex != -1) {
                    configuration = ((ConfigurationItem) ((ArrayList) adapter.items).get(selectedIndex)).configuration;
                }
                if (configuration != null) {
                    String content = configuration.content;
                    if (content != null) {
                        List values = DataStore.splitValues(content);
                        DeviceClient client = SessionState.INSTANCE.getClient();
                        if (client != null) {
                            // The split values go to the /cibes/Frekv_param parameter, and
                            // ActionTask receives the activity, the values and the handler for the
                            // completion step. With no selection, null content or no client, the
                            // case returns without writing anything.
                            client.writeParameter("/cibes/Frekv_param", values, new ActionTask(6, activity, values, handler));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                H2Connection connection = (H2Connection) this.first;
                H2Stream stream = (H2Stream) this.second;
                try {
                    connection.listener.onStream(stream);
                } catch (IOException e) {
                    PlatformLogger platform = PlatformLogger.INSTANCE;
                    PlatformLogger.INSTANCE.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e);
                    try {
                        // After a listener failure the stream is closed with PROTOCOL_ERROR, and a
                        // second IOException from that close is ignored.
                        stream.close(H2ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException unused) {
                    }
                }
                return Unit.INSTANCE;
            }
            case 10:
                return applySettings();
            case 11: {
                H2Connection connection = (H2Connection) this.first;
                // This case is queued by applySettings and reads the merged settings from the
                // shared holder.
                connection.listener.onSettings(connection, (H2Settings) ((ValueHolder) this.second).value);
                return Unit.INSTANCE;
            }
            case 12: {
                TypeDescriptor descriptor = (TypeDescriptor) this.first;
                JsonFormat format = (JsonFormat) this.second;
                Map map = new LinkedHashMap<>();
                JsonSettings settings = format.settings;
                // The format is validated before any names are collected.
                JsonNamingChecks.validate(format, descriptor);
                int count = descriptor.getElementsCount();
                for (int index = 0; index < count; index++) {
                    Iterable annotations = (Iterable) descriptor.getElementAnnotations(index);
                    ArrayList matching = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof AlternativeNames) {
                            matching.add(annotation);
                        }
                    }
                    // Only an element carrying exactly one AlternativeNames annotation contributes
                    // names; an element with none or with several is skipped.
                    AlternativeNames alternativeNames = (AlternativeNames) (matching.size() == 1 ? matching.get(0) : null);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String elementType;
                                // This wording only changes the error message: "enum value" for
                                // enum descriptors, "property" for everything else.
                                if (KotlinChecks.areEqual(descriptor.getKind(), KindTypes.ENUM)) {
                                    elementType = "enum value";
                                } else {
                                    elementType = "property";
                                }
                                // A name already claimed throws, even when the same element lists
                                // it twice; in that case the message names the same element twice.
                                if (map.containsKey(name)) {
                                    throw new JsonFormatException("The suggested name '" + name + "' for " + elementType + " " + descriptor.getElementName(index)
                                            + " is already one of the names for " + elementType + " "
                                            + descriptor.getElementName(((Number) MapUtils.getValue(name, map)).intValue()) + " in " + descriptor);
                                }
                                // Each name maps to its element index; element 0 with names a and
                                // b plus element 1 with c gives {a=0, b=0, c=1}.
                                map.put(name, index);
                            }
                        }
                    }
                }
                // When no element supplies names, the shared empty map is returned instead of the
                // new LinkedHashMap.
                return map.isEmpty() ? EmptyMaps.INSTANCE : map;
            }
            case 13: {
                BaseLogView view = (LogAnalysisView) this.first;
                ItemRef ref = (ItemRef) this.second;
                // The listener is held through a Reference, so a missing or cleared listener means
                // the selection is dropped.
                Reference listener = view.getListener();
                if (listener != null) {
                    LogViewListener logViewListener = (LogViewListener) listener.get();
                    if (logViewListener != null) {
                        logViewListener.onEntrySelected(((LogEntry) ref.item).index, true);
                    }
                }
                return Unit.INSTANCE;
            }
            case 14: {
                MainActivity activity = (MainActivity) this.first;
                Collection permissions = (ArrayList) this.second;
                // The permission list is copied into a String array, and the activity's own
                // request code is used.
                activity.requestPermissions((String[]) permissions.toArray(new String[0]), activity.permissionRequestCode);
                return Unit.INSTANCE;
            }
            case 15: {
                BaseNodeView view = (NodeControlView) this.first;
                Context context = (Context) this.second;
                DeviceClient client = view.getClient();
                if (client != null) {
                    // The payload is two shorts of 1 followed by a fixed int, encoded by AppUtils
                    // and sent as message type 14, only when a client exists.
                    ArrayList payload = new ArrayList<>();
                    payload.addAll(AppUtils.shortToBytes((short) 1));
                    payload.addAll(AppUtils.shortToBytes((short) 1));
                    payload.addAll(AppUtils.intToBytes(1432577922));
                    client.sendMessage((byte) 14, payload);
                }
                // Only the DorrizoService variant removes the saved entry whose address matches
                // the current Bluetooth device; a null link, device or address leaves the saved
                // list untouched.
                if (AppConfig.variant == AppVariant.DorrizoService) {
                    BluetoothLink link = SessionState.INSTANCE.bluetoothLink;
                    if (link != null) {
                        BluetoothDevice device = link.device;
                        if (device != null) {
                            String address = device.getAddress();
                            if (address != null) {
                                Iterable savedDevices = (Iterable) DataStore.getSavedDevices();
                                ArrayList remaining = new ArrayList<>();
                                for (Object saved : savedDevices) {
                                    if (!KotlinChecks.areEqual(((SavedDevice) saved).address, address)) {
                                        remaining.add(saved);
                                    }
                                }
                                // The filtered list, with every other saved device kept in order,
                                // replaces the stored list.
                                DataStore.setSavedDevices(remaining);
                            }
                        }
                    }
                }
                // ContextTask is posted to the main thread after 600 ms, whether or not a client
                // was present.
                new Handler(Looper.getMainLooper()).postDelayed(new ContextTask(context, 1), 600L);
                return Unit.INSTANCE;
            }
            case 16: {
                EntryPresenter presenter = (EntryPresenter) this.first;
                ListItem item = (ListItem) this.second;
                Reference ref = presenter.listenerRef;
                if (ref != null) {
                    EntryListener listener = (EntryListener) ref.get();
                    if (listener != null) {
                        // The listener gets the item with reason OTHER, and only if its reference
                        // is still set and not cleared.
                        listener.onEntryAction(item, new ActionReason(ReasonType.OTHER));
                    }
                }
                return Unit.INSTANCE;
            }
            case 17:
                ((ResultSink) this.first).submit(((Event) this.second).entry.value);
                return Unit.INSTANCE;
            default: {
                NetworkObserver observer = (NetworkObserver) this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                // Changes to the shared observer map happen under NetworkMonitor.LOCK.
                synchronized (NetworkMonitor.LOCK) {
                    Map observers = NetworkMonitor.observers;
                    observers.remove(observer);
                    // Removing the last observer unregisters the shared callback and clears the
                    // cached network, capabilities and registered flag, so the next registration
                    // starts from nothing.
                    if (observers.isEmpty()) {
                        Logger logger = Logger.get();
                        logger.getClass();
                        connectivityManager.unregisterNetworkCallback(NetworkMonitor.networkCallback);
                        NetworkMonitor.lastCapabilities = null;
                        NetworkMonitor.lastNetwork = null;
                        NetworkMonitor.registered = false;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The constructor does not check types; a mismatch between kind and objects only shows up when
     * invoke runs.
     */
    public SwitchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Under the registry lock, the pair is removed, and onEmpty runs only when this removal
     * emptied the list; removing an absent pair, or leaving other listeners behind, skips it.
     */
    private final Object removeAndMaybeClose() {
        AbstractFilterFlow abstractFilterFlow = (AbstractFilterFlow) this.first;
        ResultPair resultPair = (ResultPair) this.second;
        ListenerRegistry registry = abstractFilterFlow.delegate;
        registry.getClass();
        synchronized (registry.lock) {
            if (registry.listeners.remove(resultPair) && registry.listeners.isEmpty()) {
                registry.onEmpty();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Two locks are taken in a fixed order, the writer and then the connection. Stream windows are
     * adjusted after both have been released.
     */
    private final Object applySettings() {
        H2ReaderTask reader = (H2ReaderTask) this.first;
        H2Settings settings = (H2Settings) this.second;
        ValueHolder mergedHolder = new ValueHolder();
        H2Connection connection = reader.connection;
        int i;
        long a;
        H2Stream[] streamsToUpdate;
        synchronized (connection.writer) {
            synchronized (connection) {
                H2Settings current = connection.peerSettings;
                H2Settings merged = new H2Settings();
                current.getClass();
                i = 0;
                // There are 10 setting slots, and bit n of mask marks slot n as set. The current
                // values are copied first and the new ones overlaid, so new values win; other
                // slots keep their old values.
                for (int i2 = 0; i2 < 10; i2++) {
                    if (((1 << i2) & current.mask) != 0) {
                        merged.set(i2, current.values[i2]);
                    }
                }
                for (int i3 = 0; i3 < 10; i3++) {
                    if (((1 << i3) & settings.mask) != 0) {
                        merged.set(i3, settings.values[i3]);
                    }
                }
                mergedHolder.value = merged;
                // This is the change in initial window size. For example, an old value of 65535
                // and a new value of 100000 give 34465, which is later added to every open stream.
                a = (long) merged.initialWindowSize() - current.initialWindowSize();
                // Streams are snapshotted only when the window changed and some exist; otherwise
                // the loop below is skipped.
                streamsToUpdate = (a == 0 || connection.streams.isEmpty()) ? null : (H2Stream[]) connection.streams.values().toArray(new H2Stream[0]);
                H2Settings newSettings = (H2Settings) mergedHolder.value;
                newSettings.getClass();
                connection.peerSettings = newSettings;
                // The listener notification is queued as a kind 11 task and shares the holder with
                // the merged settings.
                TaskQueues.execute(connection.settingsQueue, connection.connectionName + " onSettings", new SwitchTask(11, connection, mergedHolder));
            }
            try {
                // The acknowledgement is written while the writer lock is still held; an
                // IOException closes the connection with PROTOCOL_ERROR as both error codes.
                connection.writer.applyAndAckSettings((H2Settings) mergedHolder.value);
            } catch (IOException e) {
                H2ErrorCode errorCode = H2ErrorCode.PROTOCOL_ERROR;
                connection.close(errorCode, errorCode, e);
            }
        }
        if (streamsToUpdate != null) {
            int length = streamsToUpdate.length;
            // The counter i is set to 0 inside the lock and reused here as the loop index.
            while (i < length) {
                H2Stream stream = streamsToUpdate[i];
                synchronized (stream) {
                    stream.writeBytesMaximum += a;
                    // Each stream's write limit changes under its own monitor; waiting writers are
                    // woken only when the window grows, and a negative delta shrinks the limit
                    // without waking them.
                    if (a > 0) {
                        stream.notifyAll();
                    }
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
