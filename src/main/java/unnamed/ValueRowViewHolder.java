/*
 * Looks up its two text views once, when the holder is created; the static bind then fills them
 * for one parameter each time the row is reused.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

/** A row with a parameter's name and its value (item_default: title, value). */
public final class ValueRowViewHolder extends ViewHolderBase {
    public final TextView titleView;
    public final TextView valueView;

    public ValueRowViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView adds the row itself, while parent still
        // supplies the layout parameters.
        super(inflater.inflate(R.layout.item_default, parent, false));
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        this.valueView = (TextView) this.itemView.findViewById(R.id.value);
    }

    /**
     * Shows title and value (in hex when hex is set, followed by unit when given); a bold row when
     * highlighted; colorRes (a color resource) colours the value, null keeps the row's colour.
     * defaults is the caller's default-argument mask: the defaults are false and null.
     */
    public static void bind(ValueRowViewHolder holder, String title, int value, boolean hex, boolean highlighted,
                            String unit, Integer colorRes, int defaults) {
        // Bits 4, 8 and 16 reset hex, highlighted and unit; no bit covers colorRes, which the
        // caller always passes. For example, defaults = 24 keeps the given hex but clears
        // highlighted and unit.
        if ((defaults & 4) != 0) {
            hex = false;
        }
        if ((defaults & 8) != 0) {
            highlighted = false;
        }
        if ((defaults & 16) != 0) {
            unit = null;
        }
        holder.titleView.setText(title);
        // Hex output has at least four digits: 255 gives 0x00FF, and 70000 gives 0x11170 with
        // five.
        String text = hex ? String.format("0x%04X", value) : String.valueOf(value);
        holder.valueView.setText(unit != null ? text + " " + unit : text);
        // NORMAL is set explicitly so that bold left over from an earlier binding of a reused row
        // is undone.
        holder.titleView.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
        if (colorRes != null) {
            holder.valueView.setTextColor(holder.itemView.getContext().getColor(colorRes.intValue()));
        }
    }
}
