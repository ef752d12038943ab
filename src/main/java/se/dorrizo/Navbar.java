/*
 * Title bar view that inflates its layout, sends its image button's clicks to an
 * ActionClickListener2, and holds a NavbarListener set through setListener.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActionClickListener2;
import unnamed.NavbarListener;

public final class Navbar extends ConstraintLayout {
    public NavbarListener listener;

    public Navbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater)systemService).inflate(2131493154, this, true);
        ((ImageButton)this.findViewById(2131296394)).setOnClickListener(new ActionClickListener2(15, this));
    }

    /**
     * title must not be null, because getClass() throws NullPointerException on null; if the
     * layout lacks the title view, the call does nothing.
     */
    public final void set(String title) {
        String text = title;

        text.getClass();
        TextView txtView = (TextView)this.findViewById(2131297313);
        if (txtView != null) {
            txtView.setText((CharSequence)text);
        }
    }

    public final void setListener(NavbarListener actionListener) {

        listener = actionListener;
    }
}
