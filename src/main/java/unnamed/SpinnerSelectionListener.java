/*
 * When an item is selected at a real position, makes the popup list's selection visible again.
 * Position -1 (no position) and nothing-selected events are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    public final PopupMenuHolder popup;
    
    public SpinnerSelectionListener(final PopupMenuHolder popup) {
        this.popup = popup;
    }
    
    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        if (position != -1) {
            final DropdownListView listView = this.popup.listView;
            // The popup may have no list view yet; in that case nothing is changed.
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
        }
    }
    
    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
