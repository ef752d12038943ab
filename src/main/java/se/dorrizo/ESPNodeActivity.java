/*
 * Sets up the node screen for this node type, with an optional BLUETOOTH entry in the
 * functionality list and a control view that has application start/stop turned off.
 */
package se.dorrizo;

import android.os.Bundle;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BluetoothCallback;
import unnamed.DeviceSession;
import unnamed.ListItem;
import unnamed.NodeActivity;

public final class ESPNodeActivity extends NodeActivity {
    public static final int NO_OPTIONS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunctionalityListView functionalityView = this.functionalityView;
        ArrayList<ListItem> list = new ArrayList<>();
        DeviceSession session = getSession();
        if(session != null) {
            // Keeps only the low 16 bits; for example 0x1ABCD becomes 0xABCD, which as a short is
            // -21555.
            short address = (short)(session.sessionAddress & 0xFFFF);
            if(AppUtils.isAuthenticated()) {
                list.add(new ListItem("BLUETOOTH", true, new BluetoothCallback(this, address)));
            }
        }
        // This is called even without a session or authentication, and in that case the list is
        // empty.
        functionalityView.setFunctionality(list);
        NodeControlView control = (NodeControlView)findViewById(R.id.node_control_view);
        control.setApplicationStartStopAvailable(false);
    }
}
