/*
 * Screen listing the system's nodes in a RecyclerView through an IssueAdapter. onResume registers
 * the activity as SessionState's callback and reloads the adapter. Of the many EventListener
 * callbacks, only those for an added entry, a read entry, a status message and a value change
 * react, each posting a NodesRefreshTask through runOnUiThread. That task therefore runs on the UI
 * thread whichever thread the callback came from.
 */
package se.dorrizo;
import unnamed.ControllerEvent;
import unnamed.DeviceStatus;
import unnamed.StatusReport;
import unnamed.PacketUpdate;
import unnamed.SysInfo;
import unnamed.SystemOutStatus;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseSignalActivity;
import unnamed.Checks;
import unnamed.ConfigBlock;
import unnamed.Context3;
import unnamed.DeviceGroup;
import unnamed.DeviceSession;
import unnamed.EventListener;
import unnamed.LogInfo;
import unnamed.NodeStatus;
import unnamed.IssueAdapter;
import unnamed.NodesRefreshTask;
import unnamed.SessionState;

public final class NodesActivity extends BaseSignalActivity implements EventListener {
    public static final int DEFAULT_INDEX = 0;
    public IssueAdapter viewAdapter;

    /**
     * Each reacting callback passes its own index, 0 to 3, to NodesRefreshTask.
     */
    @Override
    public final void onEntryAdded(int index, DeviceSession session) {
        runOnUiThread(new NodesRefreshTask(this, 2));
    }

    /**
     * The empty callbacks below do not affect this list.
     */
    @Override
    public final void onEvent(ControllerEvent status) {}

    @Override
    public final void onEntryReady(DeviceSession session, ConfigBlock configBlock) {}

    @Override
    public final void onDataReceived(byte type, List payload) {}

    @Override
    public final void onEntryRead(DeviceSession session, DeviceStatus status) {
        runOnUiThread(new NodesRefreshTask(this, 3));
    }

    @Override
    public final void onStatusReport(StatusReport status) {}

    @Override
    public final void onPacketUpdate(PacketUpdate status) {}

    @Override
    public final void onPacketReceived(byte type, List payload, short unitNo) {}

    @Override
    public final void onSessionReset() {}

    @Override
    public final void onResponse(DeviceSession session, SysInfo settings) {}

    @Override
    public final void onNotify(byte type, List payload) {}

    @Override
    public final void onDeviceFound(DeviceSession session, LogInfo info) {}

    @Override
    public final void onMessage(List items) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492923);
        setupToolbar();
        super.setTitle("NODES");
        Context3 adapterCallback = new Context3(4, this);
        this.viewAdapter = new IssueAdapter(adapterCallback);
        IssueAdapter $this$apply = this.viewAdapter;
        // viewAdapter was just assigned, so this check cannot fire here; the same check in
        // onResume relies on onCreate having run first.
        if ($this$apply == null) {
            Checks.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }

        // Items are loaded before the adapter is attached to the list.
        $this$apply.reloadItems();
        RecyclerView nodesList = (RecyclerView)this.findViewById(2131296951);
        nodesList.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(nodesList.getContext());
        nodesList.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        IssueAdapter adapter = this.viewAdapter;
        if (adapter == null) {
            Checks.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }

        nodesList.setAdapter((RecyclerView.Adapter)adapter);

        ArrayList groups = SessionState.instance.nodes;
        Iterator iter = groups.iterator();
        while (iter.hasNext()) {
            DeviceGroup dGroup = (DeviceGroup) iter.next();
            Iterator sessIter = dGroup.entries.iterator();

            while (sessIter.hasNext()) {
                DeviceSession sess = (DeviceSession)sessIter.next();
                short byteDesc = sess.sessionAddress;
                unnamed.TagBit.logShort(byteDesc);
                sess.nodeIdText();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering before the reload lets the callbacks above report changes from this point
        // on, while the reload picks up changes made while the screen was not resumed.
        SessionState.instance.setCallback(this);
        IssueAdapter $this_apply = this.viewAdapter;
        if ($this_apply == null) {
            Checks.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }
        $this_apply.reloadItems();
    }

    @Override
    public final void onStatus(String message) {
        runOnUiThread(new NodesRefreshTask(this, 1));
    }

    @Override
    public final void onConnected(SystemOutStatus status) {}

    @Override
    public final void onValue(int index, short unitNo) {
        runOnUiThread(new NodesRefreshTask(this, 0));
    }
}
