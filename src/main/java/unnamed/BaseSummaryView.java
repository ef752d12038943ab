/*
 * Inflates a recycler into itself and rebuilds its rows from the session whenever the node address
 * is set. getItems$app looks the node up in SessionState by handle and returns no rows until the
 * node is known. A subclass that adds rows can call super and append to the result.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary list of one node of a node screen (the node at cpuUnitNo, set by
 * ElevatorBaseActivity): a heading and the node's identity (model, address, hardware and
 * software version) as NodeItem rows in a MultiTypeAdapter. Subclasses add rows by overriding
 * getItems$app; NodeSummaryRefreshTask hands the rows to adapter when the node reports.
 */
public class BaseSummaryView extends ConstraintLayout {
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(0);
    /**
     * The value -1 means no node is chosen; set it through setCpuUnitNo so the rows are rebuilt.
     */
    public int cpuUnitNo = -1;

    public BaseSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(se.dorrizo.R.layout.view_elevator_status, this, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(se.dorrizo.R.id.recycler);
        // A fixed size lets the list skip relayout of itself when only its rows change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
    }

    public final int getCpuUnitNo() {
        return this.cpuUnitNo;
    }

    /** Shows the node at this address (its rows as they are now). */
    public final void setCpuUnitNo(int cpuUnitNo) {
        this.cpuUnitNo = cpuUnitNo;
        // The rows are replaced wholesale and the whole list is redrawn, so they show the session
        // as it was at this call.
        this.adapter.items = getItems$app();
        this.adapter.notifyDataSetChanged();
    }

    /** The rows of the node: empty while it is not known to the session. */
    public List<NodeItem> getItems$app() {
        ArrayList<NodeItem> items = new ArrayList<>();
        // The int address is narrowed to a short handle, so the default -1 becomes handle -1.
        DeviceSession node = SessionState.INSTANCE.findEntryByHandle((short) this.cpuUnitNo);
        if (node == null) {
            return items;
        }
        items.add(new NodeItem(RowKind.Heading, "Node", (Object) null));
        LogInfo info = node.deviceInfo;
        // The model, hardware and software rows need the node's device info; without it, only the
        // heading and the address are shown.
        if (info != null) {
            items.add(new NodeItem(RowKind.Value, "Model", AppUtils2.describeDeviceModel(info.model, info.typeCode, info.subtype)));
        }
        items.add(new NodeItem(RowKind.Value, "Address", node.nodeIdText()));
        if (info != null) {
            items.add(new NodeItem(RowKind.Value, "Hardware version", info.getHardwareVersion()));
            items.add(new NodeItem(RowKind.Value, "Software version", info.getOpVersion()));
        }
        return items;
    }
}
