/*
 * Row holder that sets its title and color through the parent class, then shows or hides two
 * buttons.
 */
package unnamed;

import android.view.View;

public abstract class CardViewHolder extends TitledRowHolder
{
    public CardViewHolder(View view) {
        super(view);
    }

    public final void bindVisibility(String str, ColorEntry colorEntry, boolean showFirst, boolean showSecond) {
        str.getClass();
        colorEntry.getClass();
        bindTitleAndColor(str, colorEntry);
        View view = this.itemView;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the hidden button's space in the
        // layout.
        view.findViewById(R.id.bar_button).setVisibility(showFirst ? 0 : 4);
        view.findViewById(R.id.btnCreateLogFile).setVisibility(showSecond ? 0 : 4);
    }
}
