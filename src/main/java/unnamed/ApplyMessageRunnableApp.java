/*
 * Runs one of four UI follow-ups chosen by kind: a teach error screen, a report of a partly failed
 * configuration apply, a Bluetooth connect result, and a nearby-lift search result. The apply
 * report counts how many of the applied files need a restart and hands that flag to an
 * AppSwitchTask kind 3, which restarts the device through the error dialog. The search result is
 * sorted by distance from the given location before it reaches the list adapter. A kind that is
 * not listed falls through the switch and does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.dorrizo.BTConnectView;
import se.dorrizo.CibesTeachActivity;
import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ErrorView;
import se.dorrizo.MainActivity;
import se.dorrizo.NearbyELevatorActivity;

/**
 * The app's own kinds of ApplyMessageRunnable (2, 3, 10, 11), split off from the merged
 * class whose other kinds are WorkManager/Firebase/emoji internals (kind 13, the shaft measure
 * status, is ShaftStatusRunnable). The types of first, second and third depend on kind.
 */
public final class ApplyMessageRunnableApp implements Runnable {

    /**
     * Selects the branch in run; 2, 3, 10 and 11 are handled.
     */
    public final int kind;

    /**
     * For kind 3 these are the activity, the ConfigData that failed and the reason text.
     */
    public final Object first, second, third;

    public ApplyMessageRunnableApp(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Distance in meters from the given location; lifts without a position sort last. */
    private static float distanceTo(Object elevator, Location location) {
        Location position = ((ExportContext) elevator).getLocation();
        return position != null ? position.distanceTo(location) : Float.MAX_VALUE;
    }

    @Override
    public final void run() {
        // Never reassigned, so it stays true.
        boolean z = true;
        switch(this.kind) {
            case 2: {
                CibesTeachActivity cibesTeachActivity = (CibesTeachActivity)this.first;
                String title = (String)this.second;
                String message = (String)this.third;
                // Shows only the error view first, then fills it and stops the teach, so the
                // message appears on a view that is already visible.
                cibesTeachActivity.showOnly$app(cibesTeachActivity.errorView);
                ErrorView errorView = cibesTeachActivity.errorView;
                errorView.setError(title, message);
                cibesTeachActivity.stopTeach();
                return;
            }
            // Builds a message with the files written and the files not written. The failed file
            // is counted among the files not written.
            case 3: {
                ConfigurationApplyActivity configurationApplyActivity = (ConfigurationApplyActivity)this.first;
                ConfigData failed = (ConfigData)this.second;
                String name = failed.path;
                String message = (String)this.third;
                // 8 is View.GONE.
                configurationApplyActivity.progressView.setVisibility(8);
                // With no files applied, the else branch reports a total failure and passes no
                // restart task.
                if (!configurationApplyActivity.getApplied().isEmpty()) {
                    // Ends up true when any applied file path appears in requireRestart, and is
                    // then handed to AppSwitchTask kind 3.
                    Ref.BooleanRef progressState = new Ref.BooleanRef();
                    boolean singular = ((ArrayList) configurationApplyActivity.getApplied()).size() == 1;
                    // One applied file gives "The file:\n", and two give "The files:\n".
                    String text = StringConcat.join("The file", singular ? "" : "s", ":\n");
                    Iterator iterator2 = ((ArrayList) configurationApplyActivity.getApplied()).iterator();
                    while (iterator2.hasNext()) {
                        ConfigData next = (ConfigData)iterator2.next();
                        text += "- " + next.getMenuPath().getName() + "\n";
                        if (configurationApplyActivity.requireRestart.contains(next.path)) {
                            progressState.element = true;
                        }
                    }
                    // Verb agreement follows the same count: "was" for one file and "were" for
                    // more.
                    String join = StringConcat.join(text, singular ? "was" : "were", " written to the lift.\n\n");
                    ArrayList toApply = configurationApplyActivity.toApply;
                    // Inserting at index 0 changes the activity's own toApply list. Running this
                    // kind twice would list the failed file twice.
                    toApply.add(0, failed);
                    // Counted after the failed file is added, so one file still in toApply plus
                    // the failed one gives the plural.
                    boolean singular2 = toApply.size() == 1;
                    String format = join + "The file" + (singular2 ? "" : "s") + ":\n";
                    for (Object item : toApply) {
                        format += "- " + ((ConfigData) item).getMenuPath().getName() + "\n";
                    }
                    String join2 = StringConcat.join(format, singular2 ? "was" : "were", " NOT written to the lift.\n\n");
                    // The failed file's path and reason go at the end of the report.
                    message = join2 + "(File: " + name + " Reason: " + message + ")";
                    configurationApplyActivity.showError(new AppSwitchTask(3, configurationApplyActivity, progressState), "Failed to apply some of the files", message);
                } else {
                    // Without a task, showError offers no restart.
                    configurationApplyActivity.showError(null, "Failed to apply files", StringConcat.concat("No files were written to the lift.\n\n(File: ", name, " Reason: ", message, ")"));
                }
                return;
            }
            case 10: {
                MainActivity mainActivity = (MainActivity)this.first;
                DeviceType deviceType = (DeviceType)this.second;
                ConnectResult connectResult = (ConnectResult)this.third;
                LiftListAdapter recyclerViewAdapter = mainActivity.viewAdapter;

                // -1 means no selection. The row that was selected is redrawn after clearing.
                int selectedPosition = recyclerViewAdapter.selectedPosition;

                if (selectedPosition != -1) {
                    recyclerViewAdapter.selectedPosition = -1;
                    recyclerViewAdapter.notifyItemChanged(selectedPosition);
                }

                String type = deviceType == DeviceType.ETS ? "emergency phone" : "lift";

                BTConnectView btConnectView = mainActivity.btConnectView;
                // States 0 and 1 ask for the code, with "Code needed" when elevatorId is 0. State
                // 2 reports a timeout and state 3 a plain failure. Failures pass extra 0.
                switch(connectResult.state.ordinal()) {
                    case 0:
                    case 1:
                        // Only the code-request states pass the result's extra byte on; the view
                        // is told it can retry (true).
                        btConnectView.postConnectState(deviceType, mainActivity.elevatorId, mainActivity.elevatorId == 0 ? "Code needed" : "Incorrect code", "Please enter the BT code to connect to the ".concat(type), true, connectResult.extra);
                        break;
                    case 2:
                        btConnectView.postConnectState(deviceType, mainActivity.elevatorId, "Problem", StringConcat.join("Failed to connect to the ", type, ", timeout"), false, (byte)0);
                        break;
                    case 3:
                        btConnectView.postConnectState(deviceType, mainActivity.elevatorId, "Problem", "Failed to connect to the ".concat(type), false, (byte)0);
                        break;
                    default:
                        // An ordinal beyond 3 goes to the shared default failure.
                        Checks.throwDefault();
                }
                return;
            }
            case 11: {
                SearchResult searchResult = (SearchResult)this.first;
                // The second object is cast to NearbyELevatorActivity but used through its
                // ElevatorBaseActivity2 type.
                ElevatorBaseActivity2 elevatorBaseActivity2 = (NearbyELevatorActivity)this.second;
                Location location = (Location)this.third;
                // The progress view is hidden either way; an empty result shows an error.
                elevatorBaseActivity2.progressView.setVisibility(8);
                if (searchResult.elevators.isEmpty()) {
                    elevatorBaseActivity2.showError("No lifts found", null);
                } else {
                    LiftList liftList = elevatorBaseActivity2.getElevatorAdapter();
                    // Lifts are shown sorted by DistanceComparator from the given location.
                    liftList.items = kotlin.collections.CollectionsKt.sortedWith((Iterable) searchResult.elevators, (a, b) -> Float.compare(distanceTo(a, location), distanceTo(b, location)));
                    liftList.notifyDataChanged();
                    LiftList liftList2 = liftList;
                    // Stores the location used for sorting on the adapter.
                    liftList2.currentLocation = location;
                    // z is always true here, so showTime is set only for the Cibes product line
                    // with a match.
                    liftList2.showTime = AppConfig.productLine != ProductLine.Cibes || !searchResult.hasFleet() ? false : z;
                    // 0 is View.VISIBLE, so the select button shows only when lifts were found.
                    elevatorBaseActivity2.getSelectButton().setVisibility(0);
                }
                return;
            }
        }
    }
}
