/*
 * Inflates an error layout into this frame and keeps its two text views, so callers can fill both
 * and reveal the panel with one call.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A panel that tells the user what went wrong: a bold title over a message. */
public final class ErrorView extends FrameLayout {
    public final TextView titleView;
    public final TextView messageView;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because the lookups below search this frame's children, and
        // those exist only once the layout is attached here.
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        this.titleView = (TextView) findViewById(R.id.title);
        this.messageView = (TextView) findViewById(R.id.message);
    }

    /** Shows the panel with the given title and message. */
    public final void setError(String title, String message) {
        this.titleView.setText(title);
        this.messageView.setText(message);
        // Nothing in this class hides the panel again.
        setVisibility(VISIBLE);
    }
}
