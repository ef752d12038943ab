/*
 * List adapter with two modes picked by the constructor. The no-argument constructor sets kind 0:
 * data is a list of ListItem rows, and held is the highlighted position, starting at -1. The
 * ResultDataSet constructor sets kind 1: a "Result" title row comes first, then one value row per
 * DataEntry, and held is the view type used for those rows. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on kind and cast data to match it.
 */
package unnamed;

import kotlin.collections.EmptyList;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

public final class ResultListAdapter extends BaseAdapter2 {
    public ResultListAdapter() {
        this.kind = 0;
        // -1 matches no position, since positions start at 0, so no row starts highlighted.
        this.held = -1;
        this.data = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((List) this.data).size();
            default:
                // One extra row holds the title at position 0, so 3 results give 4 rows.
                return ((Collection) ((ResultDataSet) this.data).results).size() + 1;
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.kind) {
            case 1:
                // Position 0 is the title type 0; every other position returns held, which the
                // second constructor sets to 1.
                return i == 0 ? 0 : held;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        int color;
        switch (this.kind) {
            case 0:
                View itemView = ((LanguageViewHolder) viewHolderBase).itemView;

                int foreground = itemView.getContext().getColor(2131034244);

                int onSurface = itemView.getContext().getColor(2131035104);

                int selected = itemView.getContext().getColor(2131034182);

                ListItem item = (ListItem) ((List) data).get(i);

                // Only the row at position held gets the onSurface background; the others get
                // foreground. The title text and icon tint always use the third color.
                if (held == i) {
                    color = onSurface;
                } else {
                    color = foreground;
                }

                View titleView = itemView.findViewById(2131297313);

                TextView titleText = (TextView) titleView;
                titleText.setText(item.title);
                titleText.setTextColor(selected);

                itemView.setBackgroundColor(color);

                View iconView = itemView.findViewById(2131296756);
                ImageView iconImage = (ImageView) iconView;
                iconImage.setImageTintList(ColorStateList.valueOf(selected));
                // Each bind attaches a new click listener that carries this row's position.
                itemView.setOnClickListener(new LanguageClickListener(this, i, 7));
                return;
            default:
                if (viewHolderBase instanceof TitleViewHolder) {
                    ((TitleViewHolder) viewHolderBase).titleView.setText("Result");
                }
                if (viewHolderBase instanceof ValueRowViewHolder) {
                    // Row i shows result i - 1 because row 0 is the title, so position 1 shows the
                    // first result.
                    DataEntry entry = (DataEntry) ((ResultDataSet) data).results.get(i - 1);
                    Integer color2;
                    // Entries within range keep the default color; out-of-range entries pass a
                    // color resource id.
                    if (entry.isWithinRange()) {
                        color2 = null;
                    } else {
                        color2 = Integer.valueOf(2131035084);
                    }
                    // Masking with 0xffff keeps only the low 16 bits as a non-negative int, so a
                    // value of -1 is shown as 65535.
                    ValueRowViewHolder.bind((ValueRowViewHolder) viewHolderBase, entry.setting.name, entry.value & 0xffff, false, false, null, color2, 24);
                }
                return;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                return new LanguageViewHolder(inflater, viewGroup);
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                if (i == 0) {
                    return new TitleViewHolder(2131493038, inflater, viewGroup);
                }
                // View type held builds value rows; any other type besides 0 gets a plain row.
                if (i == held) {
                    return new ValueRowViewHolder(inflater, viewGroup);
                }
                return new PlainRowViewHolder(inflater, viewGroup);
            }
        }
    }

    public final int kind;

    /**
     * Highlighted position in kind 0, or value-row view type in kind 1.
     */
    public int held;

    public Object data;

    /**
     * Kind 1 with held set to 1, which getItemViewType returns for every row after the title.
     */
    public ResultListAdapter(ResultDataSet resultDataSet) {
        this.kind = 1;
        this.data = resultDataSet;
        this.held = 1;
    }
}
