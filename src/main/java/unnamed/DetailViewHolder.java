/*
 * Only the constructor runs here, so every view field starts null. A field holds a view only after
 * the creating adapter looks it up and assigns it, and binding code that reads a field left unset
 * gets null.
 */
package unnamed;

import android.view.View;

/** A title/value row (detail_item: status rows of MultiTypeAdapter, node rows of IssueAdapter); the adapters bind it. */
public final class DetailViewHolder extends ViewHolderBase {
    // IssueAdapter's node row (layout 2131493031): set by its onCreateViewHolder
    public View primaryActions;
    public View secondaryActions;
    public View okBadge;
    public View warnBadge;
    public View errorBadge;
    public View detailsPanel;
    public View alertIcon;
    public View actionPanel;
    public View background;
    public android.widget.TextView nameText;
    public android.widget.TextView modelText;
    public android.widget.TextView stateText;
    public android.widget.TextView firmwareText;
    public android.widget.TextView hardwareText;
    public android.widget.TextView versionText;
    public android.widget.TextView summaryText;
    public View messagePanel;
    public android.widget.TextView messageText;
    public View messageExtraPanel;
    public android.widget.TextView messageExtraText;

    /**
     * ViewHolderBase stores the view as itemView. No child views are looked up here.
     */
    public DetailViewHolder(View view) {
        super(view);
    }
}
