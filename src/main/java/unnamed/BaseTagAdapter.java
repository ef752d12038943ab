/*
 * Builds the text of each row in a list of tag records and keeps one row marked as selected. A
 * subclass maps a list position to a slot with slotAt and gives the slot's title with titleOf;
 * onBindViewHolder joins that title with the slot's name from names.items and either "(empty)" or
 * an accepted-node count worked out from the tag's flags. select stores selectedIndex and rebinds
 * the old and the new row so that only one row shows as activated. Clicks are read at click time,
 * so the position handed to onClick is the holder's current position, not the one it was bound
 * with.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import se.dorrizo.R;

/**
 * A list of tag records of the tags screen (TagEditConstants with the names of TagNameColumn):
 * each row shows the tag's title, its name and on how many nodes it is accepted, or that the slot
 * is empty. A tapped row hands its position to onClick; the row being edited is marked.
 */
public abstract class BaseTagAdapter extends BaseAdapter2 implements SelectableAdapter {
    public final TagEditConstants tags;
    public final TagNameColumn names;
    public final Function1 onClick;
    /**
     * -1 means no row is selected; onBindViewHolder compares each position to this value.
     */
    public int selectedIndex = -1;

    public BaseTagAdapter(TagEditConstants tags, TagNameColumn names, Function1 onClick) {
        this.tags = tags;
        this.names = names;
        this.onClick = onClick;
    }

    /** The tag record (index in tags.items) shown at position. */
    public abstract int slotAt(int position);

    public abstract String titleOf(int slot);

    /** The node numbers a tag can be accepted at. */
    public int[] nodesOf() {
        // The default is the 16 node numbers 0 to 15, so a row reads "n/16 nodes"; a subclass may
        // override this to return fewer or other numbers.
        int[] nodes = new int[16];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = i;
        }
        return nodes;
    }

    @Override
    public final void select(int position) {
        // Both the previous row and the new row are rebound, so the old highlight is cleared.
        // Passing -1 only clears the selection. Passing the same position twice rebinds that row
        // twice and changes nothing.
        int old = this.selectedIndex;
        this.selectedIndex = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_edit, parent, false);
        return new ViewHolderBase(view) {
        };
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        // A slot past the end of names.items gets an empty name, and a slot past the end of
        // tags.items counts as an empty tag, so a short list never throws here.
        int slot = slotAt(position);
        StringBuilder text = new StringBuilder(titleOf(slot));
        List names = this.names.items;
        String name = slot < names.size() ? (String) names.get(slot) : "";
        if (name != null && !name.isEmpty()) {
            text.append("  ").append(name);
        }
        TagState tag = slot < this.tags.items.size() ? (TagState) this.tags.items.get(slot) : null;
        if (tag == null || isEmpty(tag)) {
            text.append("  (empty)");
        } else {
            int[] nodes = nodesOf();
            int accepted = 0;
            // A node counts as accepted when AppUtils.isWordBitSet reports its bit as clear in
            // tag.flags, which means a set bit excludes that node. For example, with nodes 0 to 15
            // and only bits 0 and 3 set, the row reads "14/16 nodes".
            for (int node : nodes) {
                if (!AppUtils.isWordBitSet(node, tag.flags)) {
                    accepted++;
                }
            }
            text.append("  ").append(accepted).append('/').append(nodes.length).append(" nodes");
        }
        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(text.toString());
        holder.itemView.setActivated(position == this.selectedIndex);
        // The selected row gets a tinted background and every other row gets a fully transparent
        // one, so a recycled view never keeps the tint of an earlier binding.
        holder.itemView.setBackgroundColor(position == this.selectedIndex ? 0x332196F3 : 0x00000000);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens because items may have moved since
            // binding. -1 means the holder is no longer bound, and then the tap is ignored.
            int current = holder.getBindingAdapterPosition();
            if (current != -1) {
                this.onClick.invoke(current);
            }
        });
    }

    /** A slot without tag codes. */
    public static boolean isEmpty(TagState tag) {
        // A tag with no values list, or with only zero values, is shown as "(empty)". One non-zero
        // value is enough to make it non-empty.
        if (tag.values != null) {
            for (Object value : tag.values) {
                if (((EventFormatter) value).value != 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
