/*
 * A row holder for a section header. bindSection sets the title and toggle through the base class,
 * then paints the left and right blobs with the entry's colour.
 */
package unnamed;

import android.view.View;

import se.dorrizo.R;

public abstract class ScrollHeaderHolder extends TitledRowHolder {
    public ScrollHeaderHolder(View view) {
        super(view);
    }

    public final void bindSection(String title, ColorEntry color, Boolean visible) {
        bindTitleAndToggle(title, visible);
        int a = color.getColor();
        View view = this.itemView;
        view.findViewById(R.id.headerLeftBlob).setBackgroundColor(a);
        view.findViewById(R.id.headerRightBlob).setBackgroundColor(a);
    }
}
