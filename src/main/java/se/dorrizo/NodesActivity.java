package se.dorrizo;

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
import unnamed.DriveStatus;
import unnamed.EventListener;
import unnamed.GroupStatus;
import unnamed.LogInfo;
import unnamed.ModuleStatus;
import unnamed.NodeSettings;
import unnamed.NodeStatus;
import unnamed.NodesAdapter;
import unnamed.NodesRefreshTask;
import unnamed.OutputStatus;
import unnamed.SessionState;

/**
 * Shows the node list and refreshes it whenever a session is added or removed, a node status
 * arrives or a status message comes in; all other events are ignored.
 */
public final class NodesActivity extends BaseSignalActivity implements EventListener {
    public static final int DEFAULT_INDEX = 0;
    public NodesAdapter viewAdapter;

    @Override
    public final void onSessionAdded(int index, DeviceSession session) {
        // The callbacks may arrive off the main thread, so every refresh is posted to the UI
        // thread; the number selects the refresh kind.
        runOnUiThread(new NodesRefreshTask(this, 2));
    }

    @Override
    public final void onGroupStatus(GroupStatus status) {}

    @Override
    public final void onConfigBlockReceived(DeviceSession session, ConfigBlock configBlock) {}

    @Override
    public final void onDataReceived(byte type, List payload) {}

    @Override
    public final void onNodeStatusReceived(DeviceSession session, NodeStatus status) {
        runOnUiThread(new NodesRefreshTask(this, 3));
    }

    @Override
    public final void onModuleStatus(ModuleStatus status) {}

    @Override
    public final void onOutputStatus(OutputStatus status) {}

    @Override
    public final void onUnitDataReceived(byte type, List payload, short unitNo) {}

    @Override
    public final void onReset() {}

    @Override
    public final void onNodeSettingsReceived(DeviceSession session, NodeSettings settings) {}

    @Override
    public final void onFrameReceived(byte type, List payload) {}

    @Override
    public final void onDeviceInfoReceived(DeviceSession session, LogInfo info) {}

    @Override
    public final void onListReceived(List items) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492923);
        setupToolbar();
        super.setTitle("NODES");
        Context3 adapterCallback = new Context3(4, this);
        (this.viewAdapter = new NodesAdapter(adapterCallback)).initialize();
        NodesAdapter $this$apply = this.viewAdapter;
        if ($this$apply == null) {
            Checks.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }

        $this$apply.reloadItems();
        RecyclerView nodesList = (RecyclerView)this.findViewById(2131296951);
        nodesList.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        nodesList.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        NodesAdapter adapter = this.viewAdapter;
        if (adapter == null) {
            Checks.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }

        nodesList.setAdapter((RecyclerView.Adapter)adapter);

        // This loop only formats each session address and discards the result, so it has no
        // visible effect.
        ArrayList groups = SessionState.instance.deviceGroups;
        Iterator iter = groups.iterator();
        while (iter.hasNext()) {
            DeviceGroup dGroup = (DeviceGroup) iter.next();
            Iterator sessIter = dGroup.sessions.iterator();

            while (sessIter.hasNext()) {
                DeviceSession sess = (DeviceSession)sessIter.next();
                byte byteDesc = sess.sessionAddress;
                AppUtils.logHexShort(byteDesc);
                sess.getAddressText();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is registered on each resume, making this screen the receiver while it is
        // in front, and the list reloads to catch changes made while it was away.
        SessionState.instance.setEventListener(this);
        NodesAdapter $this_apply = this.viewAdapter;
        if ($this_apply == null) {
            Checks.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }
        $this_apply.reloadItems();
    }

    @Override
    public final void onStatusMessage(String message) {
        runOnUiThread(new NodesRefreshTask(this, 1));
    }

    @Override
    public final void onDriveStatus(DriveStatus status) {}

    @Override
    public final void onSessionRemoved(int index, short unitNo) {
        runOnUiThread(new NodesRefreshTask(this, 0));
    }
}
