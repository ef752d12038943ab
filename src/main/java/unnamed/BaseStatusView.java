/*
 * Adds a second text view to the menu row, so the layout passed in must contain both the title and
 * the value ids.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A menu row that also shows a short status text (the view with id value) beside its title. */
public class BaseStatusView extends BaseCardView {
    public final TextView statusView;

    public BaseStatusView(Context context, AttributeSet attrs, int layoutRes) {
        super(context, attrs, layoutRes);
        this.statusView = findViewById(R.id.value);
    }

    /**
     * This replaces only the status text and leaves the title as it is.
     */
    public final void setStatus(String status) {
        this.statusView.setText(status);
    }
}
