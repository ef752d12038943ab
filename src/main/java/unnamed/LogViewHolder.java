/*
 * Holds a log row's view so the log list adapter can recycle and bind it; it adds nothing to
 * ViewHolderBase.
 */
package unnamed;

import android.view.View;

/** An activity-log row (log_item: icon, message, detail, time) of MultiTypeAdapter's log list; the adapter binds it. */
public final class LogViewHolder extends ViewHolderBase {
    public LogViewHolder(View view) {
        super(view);
    }
}
