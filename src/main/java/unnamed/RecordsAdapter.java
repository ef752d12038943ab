/*
 * Binds each CellSource to a plain TextView built in code. Operation records are decoded with
 * SysErrCode and the operation mapping. Other records use EventRecord and the application mapping,
 * which also gives the error type whose colour is looked up in errorTypes. The records, both
 * mappings and errorTypes are set from outside and shown after refresh(), which redraws every row.
 * selectedPos is the single highlighted row; the click handler moves it and redraws the old and
 * new rows.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The event-log list: one row per record (CellSource), newest first, with its date and time, its
 * floor position and its text from the log's mapping (operation records: the SysErrCode text from
 * the operation mapping). An event row takes the colour of its error type; the selected row is
 * highlighted. A tap hands the record as an EventRecord to the click callback.
 */
public final class RecordsAdapter extends BaseAdapter2 {
    public final Function1 onClick;
    public List records;
    public EventLogMapping applicationMapping;
    public EventLogMapping opMapping;
    /** The error types (ColorEntry) of the mapping. */
    public List errorTypes;
    public int selectedPos = -1;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.");

    public RecordsAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // No list set yet shows as an empty list rather than failing.
        return this.records != null ? this.records.size() : 0;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp converted to pixels for this screen; the top and bottom get half of it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return new SummaryViewHolder(text);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        CellSource cell = (CellSource) this.records.get(position);
        TextView text = (TextView) holder.itemView;
        // The pattern ends in a dot so the milliseconds can follow: an event at 12:30:05 plus 7 ms
        // reads 12:30:05.007. Operation rows put --- where the milliseconds would go.
        String time = this.dateFormat.format(cell.getDate());
        int background = Color.TRANSPARENT;
        if (cell.isOperation()) {
            SysErrCode code = new SysErrCode(cell.code);
            text.setText(time + "---\n" + SysErrCode.format(code, this.opMapping));
        } else {
            EventRecord record = new EventRecord(cell);
            text.setText(time + String.format("%03d", Integer.valueOf(record.timeMilliSec)) + "  " + record.getFloorString()
                    + "\n" + EventRecord.formatValue(record, this.applicationMapping));
            ErrItem item = record.findEntry(this.applicationMapping);
            Integer type = item != null ? item.errType : null;
            if (type != null && this.errorTypes != null) {
                Iterator it = this.errorTypes.iterator();
                while (it.hasNext()) {
                    ColorEntry entry = (ColorEntry) it.next();
                    // The first error type whose key equals the record's type wins; with no match
                    // or no type the row stays transparent. For example, colour 0xFFFF0000 becomes
                    // 0x40FF0000, a quarter-opaque red.
                    if (entry.key == type.intValue()) {
                        // 0xRRGGBB, shown light so the text stays readable
                        background = (entry.color & 0xffffff) | 0x40000000;
                        break;
                    }
                }
            }
        }
        // The selection highlight replaces any error colour.
        text.setBackgroundColor(position == this.selectedPos ? 0x4090CAF9 : background);
        text.setOnClickListener(v -> {
            // The position is read at tap time, because rows may have moved since binding. A row
            // that is being removed has no position and is ignored.
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = this.selectedPos;
            this.selectedPos = at;
            // The old row is redrawn to drop its highlight; -1 means nothing was selected yet.
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(at);
            this.onClick.invoke(new EventRecord((CellSource) this.records.get(at)));
        });
    }
}
