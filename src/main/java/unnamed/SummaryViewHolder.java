/*
 * Plain view holder that only passes its item view to ViewHolderBase.
 */
package unnamed;

import android.view.View;

public final class SummaryViewHolder extends ViewHolderBase {
    public SummaryViewHolder(View view) {
        super(view);
    }
}
