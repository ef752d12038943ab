/*
 * Inflates its row from the layout resource passed in and looks up the title text and icon views
 * by fixed ids, so any layout used must contain both ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** A title row of a list, inflated from the layout its adapter names (item_title: icon, title). */
public final class TitleViewHolder extends ViewHolderBase {
    public final TextView titleView;
    public final ImageView iconView;

    public TitleViewHolder(int layoutRes, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the list adds the row itself, and parent only supplies the layout
        // parameters.
        super(inflater.inflate(layoutRes, parent, false));
        // A layout without the id leaves the field null, because findViewById returns null rather
        // than throwing.
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.icon);
    }
}
