/*
 * Inflates its own layout into itself, attaching the children directly. setTitle then writes into
 * the title TextView found in that layout.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

/**
 * Represents an underlined text view.
 */
public final class UnderlinedTextView extends ConstraintLayout {
    /*
     * Constructor.
     */
    public UnderlinedTextView(Context context, AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);
        Object layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            // A missing inflater service ends construction with a NullPointerException.
            throw new NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater");
        } else {
            ((LayoutInflater) layoutInflater).inflate(2131493179, this, true);
        }
    }

    /*
     * Sets the title.
     */
    public void setTitle(String title) {
        // getClass is used as a null check, so a null title throws before any view is touched.
        title.getClass();
        TextView titleView = (TextView) findViewById(2131297315);
        titleView.setText(title);
    }
}
