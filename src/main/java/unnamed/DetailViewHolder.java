package unnamed;

import android.view.View;

/** A title/value row (detail_item: status rows of MultiTypeAdapter, node rows of IssueAdapter); the adapters bind it. */
public final class DetailViewHolder extends ViewHolderBase {
    public DetailViewHolder(View view) {
        super(view);
    }
}
