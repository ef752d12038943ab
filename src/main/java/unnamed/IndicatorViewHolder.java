/*
 * Holds no state beyond ViewHolderBase; it only gives this row type its own class.
 */
package unnamed;

import android.view.View;

/** A signal-strength row (indicator_item: title, text value and BTIndicatorView bars) of MultiTypeAdapter; the adapter binds it. */
public final class IndicatorViewHolder extends ViewHolderBase {
    public IndicatorViewHolder(View view) {
        super(view);
    }
}
