/*
 * Holds a post row view; the two button fields start null because this constructor does not look
 * them up.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

/** A logbook post row with its two buttons (edit, delete). */
public final class TripViewHolder extends ViewHolderBase {
    public Button firstButton;
    public Button secondButton;

    public TripViewHolder(View view) {
        super(view);
    }
}
