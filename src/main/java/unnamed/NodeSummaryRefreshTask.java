/*
 * Refreshes the node summary list of an ElevatorBaseActivity for one DeviceSession. It does
 * nothing if the activity has no session or has moved to a different one. The constructor captures
 * the activity, the session and an action code. run picks a branch by the code: code 1 also calls
 * the activity's onBoardReady, while code 0 and every other code do the refresh alone.
 */
package unnamed;

import java.util.List;

import se.dorrizo.NodeSummaryView;

public final class NodeSummaryRefreshTask implements Runnable {

    public final ElevatorBaseActivity activity;

    public final DeviceSession session;

    public final int action;

    public NodeSummaryRefreshTask(ElevatorBaseActivity elevatorBaseActivity, DeviceSession deviceSession, int i) {
        this.action = i;
        this.activity = elevatorBaseActivity;
        this.session = deviceSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        DeviceSession deviceSession = this.session;
        ElevatorBaseActivity c = this.activity;
        switch (i) {
            case 0: {
                DeviceSession current = c.getSession();
                // Sessions are matched by sessionAddress, so a task queued for an earlier session
                // is dropped once the activity holds a new one.
                if (current != null && current.sessionAddress == deviceSession.sessionAddress) {
                    // The DispatchRunnableApp is only posted to the UI thread here. The list
                    // update below runs on whatever thread calls run, without waiting for the
                    // posted runnable.
                    c.runOnUiThread(new DispatchRunnableApp(11, c));
                    NodeSummaryView nodeSummaryView = c.nodeSummaryView;
                    // An unset nodeSummaryView is treated as an error and throws, rather than
                    // skipping the refresh.
                    if (nodeSummaryView == null) {
                        Checks.throwUninitialized("nodeSummaryView");
                        throw null;
                    }
                    MultiTypeAdapter multiTypeAdapter = nodeSummaryView.adapter;
                    List<NodeItem> itemsApp = nodeSummaryView.getItems$app();
                    // These getClass calls make a null adapter or a null item list fail with a
                    // NullPointerException before the adapter is changed.
                    multiTypeAdapter.getClass();
                    itemsApp.getClass();
                    // The adapter is handed the view's current item list and then told that all
                    // its data changed, so every row is rebound.
                    multiTypeAdapter.items = itemsApp;
                    multiTypeAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                DeviceSession current = c.getSession();
                if (current != null && current.sessionAddress == deviceSession.sessionAddress) {
                    c.runOnUiThread(new DispatchRunnableApp(11, c));
                    // onBoardReady runs after the runnable is posted but before the list refresh.
                    // It is the only step that sets this branch apart from the others.
                    c.onBoardReady();
                    NodeSummaryView nodeSummaryView = c.nodeSummaryView;
                    if (nodeSummaryView == null) {
                        Checks.throwUninitialized("nodeSummaryView");
                        throw null;
                    }
                    MultiTypeAdapter multiTypeAdapter = nodeSummaryView.adapter;
                    List<NodeItem> itemsApp = nodeSummaryView.getItems$app();
                    multiTypeAdapter.getClass();
                    itemsApp.getClass();
                    multiTypeAdapter.items = itemsApp;
                    multiTypeAdapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                DeviceSession current = c.getSession();
                if (current != null && current.sessionAddress == deviceSession.sessionAddress) {
                    c.runOnUiThread(new DispatchRunnableApp(11, c));
                    NodeSummaryView nodeSummaryView = c.nodeSummaryView;
                    if (nodeSummaryView == null) {
                        Checks.throwUninitialized("nodeSummaryView");
                        throw null;
                    }
                    MultiTypeAdapter multiTypeAdapter = nodeSummaryView.adapter;
                    List<NodeItem> itemsApp = nodeSummaryView.getItems$app();
                    multiTypeAdapter.getClass();
                    itemsApp.getClass();
                    multiTypeAdapter.items = itemsApp;
                    multiTypeAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
