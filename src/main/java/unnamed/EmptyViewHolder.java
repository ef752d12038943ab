/*
 * A list row holding a single message TextView inflated from item_empty. showMessage builds and
 * shows its text, and setMessage and bind run that same call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The row a list shows when it has nothing to show: a message and, when given, a detail line
 * below it.
 */
public final class EmptyViewHolder extends ViewHolderBase {
    public final TextView messageView;

    public EmptyViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate uses parent only for layout params, and the
        // RecyclerView adds the row itself.
        super(inflater.inflate(R.layout.item_empty, parent, false));
        this.messageView = this.itemView.findViewById(R.id.message);
    }

    /** Shows message (and detail, if not empty); visible false hides the row's content. */
    public final void showMessage(String message, String detail, boolean visible) {
        // A null message becomes empty text. Message "Offline" with detail "Retry" shows as two
        // lines, Offline then Retry, while an empty detail adds nothing.
        String text = message == null ? "" : message;
        if (detail != null && detail.length() > 0) {
            text = text + "\n" + detail;
        }
        this.messageView.setText(text);
        // INVISIBLE rather than GONE keeps the row's space when its content is hidden.
        this.messageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setMessage(String message, String detail, boolean visible) {
        showMessage(message, detail, visible);
    }

    public final void bind(String message, String detail, boolean visible) {
        showMessage(message, detail, visible);
    }
}
