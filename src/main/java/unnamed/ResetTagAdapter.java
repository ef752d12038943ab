/*
 * Shows a single row, always the record at RESET_INDEX and titled RESET TAG, and shows nothing
 * until the tag list is long enough to hold that index.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The reset tag of the tags screen (record RESET_INDEX), one row listed apart from the user tags. */
public final class ResetTagAdapter extends BaseTagAdapter {
    public ResetTagAdapter(TagEditConstants tags, TagNameColumn names, Function1 onClick) {
        super(tags, names, onClick);
    }

    @Override
    public final int getItemCount() {
        // The size must exceed RESET_INDEX for that record to exist; otherwise there are zero
        // rows.
        return this.tags.items.size() > TagEditConstants.RESET_INDEX ? 1 : 0;
    }

    @Override
    public final int slotAt(int position) {
        return TagEditConstants.RESET_INDEX;
    }

    @Override
    public final String titleOf(int slot) {
        return "RESET TAG";
    }
}
