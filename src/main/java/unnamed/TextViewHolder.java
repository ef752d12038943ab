/*
 * List view holder for a row that is a single TextView: bindText sets its text and picks one of
 * two color resources by the flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends ViewHolderBase {
    public final void bindText(TextView textView, String str, boolean z) {
        String str2 = str;

        textView.setText(str2);
        textView.setTextColor(this.itemView.getResources().getColor(z ? 2131034137 : 2131034243, null));
    }

    public TextViewHolder(View view) {
        super(view);
    }

    /** The text row of a list: the layout's root is the TextView (e.g. item_text). */
    public TextView titleView;

    public TextViewHolder(int layoutId, android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // Inflating with attachToRoot false leaves adding the row to the list; a root view that is
        // not a TextView makes the cast below throw ClassCastException.
        this(inflater.inflate(layoutId, parent, false));
        this.titleView = (TextView) this.itemView;
    }
}
