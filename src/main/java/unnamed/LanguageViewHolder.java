/*
 * Inflates item_language once per holder and keeps its title and icon views; bind fills them for
 * each row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** A row of a language list (item_language): the language's name and a mark on the chosen one. */
public final class LanguageViewHolder extends ViewHolderBase {
    public final TextView titleView;
    public final ImageView iconView;

    public LanguageViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_language, parent, false));
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.icon);
    }

    /**
     * Shows the name in the device's language followed by the name in the language itself when
     * that differs, and the mark only on the selected row.
     */
    public final void bind(String name, String ownName, boolean selected) {
        // Example: name "German" with ownName "Deutsch" shows "German (Deutsch)"; ownName "german"
        // matches ignoring case, so only "German" shows; a null or empty ownName also shows just
        // the name.
        boolean sameName = ownName == null || ownName.isEmpty() || ownName.equalsIgnoreCase(name);
        this.titleView.setText(sameName ? name : name + " (" + ownName + ")");
        // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not the
        // row is chosen.
        this.iconView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
