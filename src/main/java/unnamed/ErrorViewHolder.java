/*
 * Binds an error row: it shows the error's number in the title view and tints the row with its
 * type's colour.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * An error row of the event-text list: its number, and a band of its type's colour behind it
 * (the group's first and last rows get more room above and below).
 */
public final class ErrorViewHolder extends ViewHolderBase {
    public ErrorViewHolder(View view) {
        super(view);
    }

    public final void bind(ErrItem error, ColorEntry entry, boolean first, boolean last) {
        View row = this.itemView;
        // Keeps the colour's RGB and replaces its alpha with 0x30, e.g. 0xFFFF0000 becomes
        // 0x30FF0000, a faint red band.
        row.setBackgroundColor((entry.color & 0xffffff) | 0x30000000);
        int padding = (int) (12 * row.getResources().getDisplayMetrics().density);
        // This is 12 dp in pixels. At density 2.0 that gives 24 px at the group's first or last
        // edge and 12 px between rows.
        row.setPadding(padding, first ? padding : padding / 2, padding, last ? padding : padding / 2);
        View number = row.findViewById(R.id.title);
        if (number instanceof TextView) {
            ((TextView) number).setText(String.valueOf(error.errNo));
        }
    }
}
