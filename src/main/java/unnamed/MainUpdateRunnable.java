/*
 * A runnable bound to MainActivity whose kind chooses one step. Kind 0 applies the current auth
 * roles to the status rows and starts refresh work. Kinds 1 and 2 write the last frequency-config
 * and software poll times into their views. Kind 3 starts a BLE scan. Any other kind clears the
 * list selection and hides the Bluetooth connect view. A lateinit view that is still null is
 * reported through Checks.throwUninitialized followed by throw null, so that step ends in an
 * exception.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import se.dorrizo.FunctionalityAndStatusView;
import se.dorrizo.MainActivity;
import se.dorrizo.PSD;

// Each kind is one UI update step of MainActivity.
public final class MainUpdateRunnable implements Runnable {
    public final int kind;

    public MainUpdateRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void run() {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultIndex = mainActivity.DEFAULT_INDEX;
                // The auth state is fetched once for the fleet, remote-elevator and frequency
                // roles; the elevator role check fetches it again.
                AuthState2 authState = AppUtils.getAuthState();
                mainActivity.invalidateOptionsMenu();
                boolean hasElevator = AppUtils.getAuthState().hasRole(Role.elevator_ProgramNode);
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE, so a row whose role is
                // missing takes no layout space.
                mainActivity.getSoftwareStatusView().setVisibility(hasElevator ? 0 : 8);
                View view = mainActivity.fleetStatusView;
                if (view == null) {
                    Checks.throwUninitialized("fleetStatusView");
                    throw null;
                }
                view.setVisibility(authState.hasRole(Role.fleet_View) ? 0 : 8);
                mainActivity.getRemoteElevatorStatusView().setVisibility(authState.hasRole(Role.remoteElevator_Master) ? 0 : 8);
                boolean hasFrequency = authState.hasRole(Role.frequencyConfig_Apply);
                View view2 = mainActivity.frequencyConfigurationsStatusView;
                if (view2 == null) {
                    Checks.throwUninitialized("frequencyConfigurationsStatusView");
                    throw null;
                }
                view2.setVisibility(hasFrequency ? 0 : 8);
                // Row backgrounds are recomputed only after all four visibilities have been set.
                mainActivity.updateRowBackgrounds();
                // With either the elevator or the frequency role, any earlier scanTimer is
                // cancelled before a new one replaces it, so only one periodic update is live. The
                // TimerTask2 of kind 8 runs at once and then every 3000 ms.
                if (hasElevator || hasFrequency) {
                    Timer timer = mainActivity.scanTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    Timer timer2 = ChallengeDialogs.createTimer("funcStatusUpdateTimer");
                    timer2.schedule(new TimerTask2(8, mainActivity), 0L, 3000L);
                    mainActivity.scanTimer = timer2;
                }
                if (hasElevator) {
                    PSD app = PSD.instance;
                    SharedPreferences nodeInfoPrefs = AppContext.get().getSharedPreferences("kNodesInfoPrefs", 0);
                    // A missing key reads as 0, the epoch, so an install that has never checked
                    // always counts as stale.
                    long j = nodeInfoPrefs.getLong("kNodeBackendDataLastCheck", 0L);
                    // Refresh the node backend data when the last check is more than an hour old.
                    boolean z = new Date(new Date(j).getTime() + 3600000).before(new Date());
                    // For example, if the last check was at 10:00 the limit is 11:00. At 11:05
                    // before() is true and the request is sent; at 10:30, or at exactly 11:00,
                    // nothing is sent.
                    if (z) {
                        MultiActionFunction multiActionFunction1 = new MultiActionFunction(24);
                        MultiActionFunction multiActionFunction2 = new MultiActionFunction(25);
                        int clientsIndex = HttpClients.DEFAULT_INDEX;
                        HttpRequest wrapper = HttpClients.newRequest(ApiConfig.nodeBackendUrl, false);
                        RequestTask nodeInfoRequestTask = new RequestTask(wrapper);
                        Dispatcher scheduler = Dispatchers.io;
                        // The node backend request runs on the io dispatcher. Its JSON is decoded
                        // with the NodesInfo serializer, and MultiActionFunction kinds 24 and 25
                        // are the two handlers passed to JsonResult.
                        BuilderUtil.create(scheduler, scheduler, nodeInfoRequestTask).then(new JsonResult(NodesInfo.Companion.serializer(), multiActionFunction1, multiActionFunction2));
                    }
                }
                // Firmware sync is scheduled on every kind-0 run, whatever roles are held.
                FirmwareSyncScheduler.scheduleFirmwareSync();
                break;
            case 1:
                int defaultIndex1 = mainActivity.DEFAULT_INDEX;

                // A null lastPoll means no frequency configuration has been fetched. Both branches
                // require the status view to be initialized.
                Date date = FrequencyConfigCache.lastPoll;
                FunctionalityAndStatusView view3 = mainActivity.frequencyConfigurationsStatusView;
                if (date != null) {
                    if (view3 == null) {
                        Checks.throwUninitialized("frequencyConfigurationsStatusView");
                        throw null;
                    }
                    view3.setStatus("Updated " + AppUtils2.formatRelativeTime(date, true, true) + ".");
                } else {
                    if (view3 == null) {
                        Checks.throwUninitialized("frequencyConfigurationsStatusView");
                        throw null;
                    }
                    view3.setStatus("No frequency configurations downloaded.");
                }
                break;
            case 2:
                int defaultIndex2 = mainActivity.DEFAULT_INDEX;
                // The software status row follows the same pattern, with FirmwareCache's last poll
                // time.
                Date date1 = FirmwareCache.getLastPoll();
                if (date1 != null) {
                    mainActivity.getSoftwareStatusView().setStatus("Software updated " + AppUtils2.formatRelativeTime(date1, true, true) + ".");
                } else {
                    mainActivity.getSoftwareStatusView().setStatus("No software downloaded.");
                }
                break;
            case 3:
                int defaultIndex3 = mainActivity.DEFAULT_INDEX;
                mainActivity.startBleScan(false);
                break;
            default:
                // Clears the adapter's selection, where -1 means none, and refreshes only the row
                // that was selected. It then hides btConnectView.
                LiftListAdapter liftListAdapter1 = mainActivity.viewAdapter;
                if (liftListAdapter1 == null) {
                    Checks.throwUninitialized("viewAdapter");
                    throw null;
                }
                int selectedIndex = liftListAdapter1.selectedPosition;
                if (selectedIndex != -1) {
                    liftListAdapter1.selectedPosition = -1;
                    liftListAdapter1.notifyItemChanged(selectedIndex);
                }
                View view4 = mainActivity.btConnectView;
                if (view4 != null) {
                    view4.setVisibility(8);
                    break;
                } else {
                    Checks.throwUninitialized("btConnectView");
                    throw null;
                }
        }
    }
}
