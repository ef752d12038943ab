/*
 * Summary view whose rows are the base list plus, for a supported node found by this view's CPU
 * unit number, a Serial no row.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BaseSummaryView;
import unnamed.ByteConverters;
import unnamed.DeviceSession;
import unnamed.ExportSupport;
import unnamed.NodeItem;
import unnamed.RowKind;
import unnamed.RowValueType;
import unnamed.EventFormatter;
import unnamed.SessionState;

public final class NodeSummaryView extends BaseSummaryView {
    public NodeSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<NodeItem> getItems$app() {
        ArrayList itemsList = (ArrayList)ByteConverters.copyToList((Collection)super.getItems$app());
        // The CPU unit number is narrowed to short for the handle lookup.
        DeviceSession node = SessionState.instance.findEntryByHandle((short)this.getCpuUnitNo());

        if (node != null && node.isModelSupported()) {
            EventFormatter serialNumberInfo = ExportSupport.formatter;
            RowValueType valueType = RowValueType.No;
            RowKind kind = RowKind.Value;

            if (serialNumberInfo != null) {
                // Masking with 4294967295L reads the value as an unsigned 32-bit number, so for
                // example -1 prints as 4294967295.
                String serialNo = Long.toString(serialNumberInfo.value & 4294967295L, 10);
                itemsList.add(new NodeItem(kind, "Serial no", serialNo, null, valueType));
                return itemsList;
            }
            // Without a formatter the Serial no row is still added, with a null value.
            itemsList.add(new NodeItem(kind, "Serial no", null, null, valueType));
        }
        return itemsList;
    }
}
