/*
 * Inflates the given layout into the row itself and keeps its title view; tapping the row calls
 * the stored ActionCallback.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A tappable row of a menu screen: inflates its layout into itself and shows a title (the view
 * with id title); a tap runs the row's action.
 */
public class BaseCardView extends ConstraintLayout {
    public final TextView titleView;
    public ActionCallback clickListener;

    public BaseCardView(Context context, AttributeSet attrs, int layoutRes) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(layoutRes, this, true);
        // The layout must contain a view with id title, or titleView is null and setTitle throws.
        this.titleView = findViewById(R.id.title);
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    public final void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public final void setClickListener(ActionCallback listener) {
        this.clickListener = listener;
        // A null listener clears the click handler. Otherwise each tap invokes the callback with
        // no arguments.
        setOnClickListener(listener == null ? null : view -> listener.invoke());
    }
}
