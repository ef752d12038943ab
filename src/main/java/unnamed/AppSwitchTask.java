/*
 * Bundles several screen actions into one callable, where kind picks the branch and first and
 * second hold the objects it captured. The types of those objects depend on kind; for example,
 * ApplyMessageRunnableApp builds kind 3 with a ConfigurationApplyActivity and a Ref.BooleanRef.
 * Branches read the shared SessionState to find the connected DeviceSession and do nothing when
 * none is present. Every known kind returns Unit.INSTANCE, and an unknown kind throws
 * IllegalStateException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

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

/** The app screens' kinds of SwitchTask (2, 3, 7, 8, 13, 14, 15), split from its library lambdas. */
public final class AppSwitchTask implements ActionCallback {
    /**
     * Chooses the branch in invoke; only 2, 3, 7, 8, 13, 14 and 15 are handled.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    // Runs the action selected by kind on the two captured objects.
    @Override
    public final Object invoke() {
        // A wrong object type for a kind fails here with a ClassCastException at the cast.
        switch (this.kind) {
            case 2: {
                CibesTeachActivity activity = (CibesTeachActivity) this.first;
                // The captured object must be a TextView, although only View methods are used.
                View button = (TextView) this.second;
                // The state is set before the command is sent, so a fast reply finds the activity
                // already awaiting start. The timeout fires after 5 seconds if no start signal
                // arrives.
                activity.teachState = TeachState.AWAITING_START;
                // Sends the start-teach button command to the primary session with a short
                // argument of 0.
                activity.sendCommand(ButtonCommand.enum_cmd_start_teach, SessionState.INSTANCE.findPrimaryEntry(), (short) 0);
                activity.startTimer(5000L, "Did not receive start signal back");
                // The heading's hidden tap counter is dropped once the teach has started.
                button.setOnClickListener(null);
                return Unit.INSTANCE;
            }
            // The flag comes from ApplyMessageRunnableApp, which sets it when any applied file is
            // listed in requireRestart.
            case 3: {
                ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.first;
                Ref.BooleanRef flag = (Ref.BooleanRef) this.second;
                // The device restarts only if an apply is pending and the captured flag is set.
                // With no client, nothing happens.
                if (activity.restartNeeded && flag.element) {
                    DeviceSession client = SessionState.INSTANCE.findPrimaryEntry();
                    if (client != null) {
                        // A single resetConfig call on the primary session; nothing here waits for
                        // a reply.
                        client.resetConfig();
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                FleetElevatorActivity activity = (FleetElevatorActivity) this.first;
                String fileName = (String) this.second;
                // The export file is offered as after an error-free export (FleetElevatorCallback 9).
                activity.openFile(fileName, fileName, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                return Unit.INSTANCE;
            }
            case 8: {
                FrequencyConfigurationActivity activity = (FrequencyConfigurationActivity) this.first;
                ProgressButton handler = (ProgressButton) this.second;
                FrequencyConfigurationsListView listView = activity.listView;
                // An uninitialized list throws UninitializedPropertyAccessException naming "list";
                // the throw null after it is never reached.
                if (listView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                ItemAdapter adapter = listView.adapter;
                int selectedIndex = adapter.selectedPosition;
                FrequencyConfigEntry configuration = null;
                // An index of -1 means no row is selected, so nothing is written.
                if (selectedIndex != -1) {
                    // The row at the selected index must be a ListRow whose item is a
                    // FrequencyConfigEntry.
                    configuration = (FrequencyConfigEntry) ((ListRow) adapter.items.get(selectedIndex)).item;
                }
                if (configuration != null) {
                    String content = configuration.content;
                    if (content != null) {
                        // The entry's content string is turned into the byte list that gets
                        // written.
                        List values = AppUtils2.hexToBytes(content);
                        DeviceSession client = SessionState.INSTANCE.findPrimaryEntry();
                        if (client != null) {
                            // The parameter write happens only when a configuration is selected,
                            // it has content, and a client is connected.
                            client.writeFile("/cibes/Frekv_param", values, new ExportFunction(6, activity, values, handler));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                LogAnalysisView view = (LogAnalysisView) this.first;
                // The Pair2's first element must be a CellSource; its sequence is passed on as the
                // new filter.
                Pair2 ref = (Pair2) this.second;
                Reference listener = view.getListener();
                if (listener != null) {
                    // The listener is held weakly. If it is cleared or absent, the selection is
                    // dropped.
                    FilterChangeListener logViewListener = (FilterChangeListener) listener.get();
                    if (logViewListener != null) {
                        // Passes true as the second argument along with the sequence.
                        logViewListener.onFilterChanged(((CellSource) ref.first).sequence, true);
                    }
                }
                return Unit.INSTANCE;
            }
            case 14: {
                MainActivity activity = (MainActivity) this.first;
                Collection permissions = (ArrayList) this.second;
                // Copies the collected permission names into a String array and uses the
                // activity's own request code, so the result comes back to that activity.
                activity.requestPermissions((String[]) permissions.toArray(new String[0]), activity.permissionRequestCode);
                return Unit.INSTANCE;
            }
            case 15: {
                NodeControlView view = (NodeControlView) this.first;
                Context context = (Context) this.second;
                // The view's CPU unit number, narrowed to short, selects the session; with no
                // match the packet is skipped.
                DeviceSession client = SessionState.INSTANCE.findEntryByHandle((short) view.getCpuUnitNo());
                if (client != null) {
                    // The payload is built only when a client is connected, while the cleanup
                    // below runs either way.
                    ArrayList payload = new ArrayList<>();
                    // Payload order is a short 1, another short 1, then an int, all converted by
                    // the AppUtils helpers.
                    payload.addAll(AppUtils.shortToBytes((short) 1));
                    payload.addAll(AppUtils.shortToBytes((short) 1));
                    payload.addAll(AppUtils.intToBytes(1432577922));
                    // Sent as packet type 14 with the payload built above.
                    client.sendPacket((byte) 14, payload);
                }
                // AppConfig.variant is DorrizoService in this build, so the saved-device cleanup
                // always runs when a device address is known.
                if (AppConfig.variant == AppVariant.DorrizoService) {
                    BleConnection link = BleGattManager.connection;
                    if (link != null) {
                        BluetoothDevice device = link.device;
                        if (device != null) {
                            String address = device.getAddress();
                            if (address != null) {
                                // This keeps every saved device except the one whose address
                                // matches the connected device.
                                Iterable savedDevices = AppUtils2.loadAuthCodes();
                                ArrayList<AuthCodeEntry> remaining = new ArrayList<>();
                                for (Object saved : savedDevices) {
                                    if (!Intrinsics.areEqual(((AuthCodeEntry) saved).address, address)) {
                                        remaining.add((AuthCodeEntry) saved);
                                    }
                                }
                                AppUtils2.saveAuthCodes(remaining);
                            }
                        }
                    }
                }
                // The follow-up task runs on the main thread 600 ms later, after the message has
                // had time to go out.
                new Handler(Looper.getMainLooper()).postDelayed(new LocaleStartupTaskApp(context, 1), 600L);
                return Unit.INSTANCE;
            }
            default:
                // Reached only for a kind not listed above.
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    /**
     * Arguments are stored without checks; a wrong type for the kind fails only when invoke casts
     * it.
     */
    public AppSwitchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
