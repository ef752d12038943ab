/*
 * Click handler for a row of a ParameterListAdapter; variant picks one of two flows, and each
 * updates the adapter's state, refreshes the clicked row and posts a PostedItemAction for the same
 * position and config after a delay.
 */
package unnamed;

import android.view.View;

import java.util.Collection;

public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final ParameterListAdapter adapter;
    public final int position;
    public final ViewHolderBase viewHolder;
    public final ParameterEditConfig config;

    public ItemClickListener(ParameterListAdapter adapter, int position, ViewHolderBase viewHolder, ParameterEditConfig config, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
        this.config = config;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        ParameterEditConfig parameterEditConfig = this.config;
        ViewHolderBase viewHolderBase = this.viewHolder;
        int i2 = this.position;
        ParameterListAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                // Variant 0 clears the controller's active item and always waits 200 ms before
                // posting the action in mode 1 on the RowViewHolder's rootView, so the holder must
                // be a RowViewHolder.
                adapter.controller.setActiveItem(null);
                adapter.refreshItem(i2);
                ((RowViewHolder) viewHolderBase).rootView.postDelayed(new PostedItemAction(adapter, i2, parameterEditConfig, 1), 200L);
                return;
            default:
                // Keep the longer delay only while a keyboard-edited item is selected
                long j = 200L;
                int size = ((Collection) adapter.items).size();
                int i3 = adapter.selectedIndex;
                // selectedIndex is read before clearSelection runs below; an out-of-range index
                // such as -1, or a non-keyboard editor type, gives 1 ms. Example: a selected
                // multiline string item keeps 200 ms.
                if (i3 >= 0 && i3 < size) {
                    ParameterEditorType editType = ((ParameterEditConfig) adapter.items.get(i3)).type;
                    if (editType != ParameterEditorType.EDIT_KEYBOARD_STRING && editType != ParameterEditorType.EDIT_KEYBOARD_MULTILINE_STRING) {
                        j = 1L;
                    }
                } else {
                    j = 1L;
                }
                adapter.clearSelection();
                adapter.refreshItem(i2);
                viewHolderBase.root.postDelayed(new PostedItemAction(adapter, i2, parameterEditConfig, 0), j);
                return;
        }
    }
}
