/*
 * Binds a header row by showing a title, or an error type's name when the title is null, drawn in
 * that type's colour made fully opaque.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** The header row of a sectioned list; bind shows an error type's name (and its colour beside it). */
public final class HeaderViewHolder extends ViewHolderBase {
    public HeaderViewHolder(View view) {
        super(view);
    }

    /** title: shown instead of the type's name when not null. */
    public final void bind(ColorEntry entry, String title) {
        View found = this.itemView.findViewById(R.id.title);
        // The check is false for a null view or a view that is not a TextView, and then the row is
        // left unchanged.
        if (found instanceof TextView) {
            TextView text = (TextView) found;
            text.setText(title != null ? title : entry.name);
            // OR-ing with 0xff000000 forces full alpha: a stored 0x00ff00 is drawn as 0xff00ff00,
            // opaque green.
            text.setTextColor(0xff000000 | entry.color);
        }
    }
}
