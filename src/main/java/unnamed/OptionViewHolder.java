/*
 * Inflates one row view and sets its parts on each bind. bindRow and bindSwitchRow first apply the
 * settings both kinds share through bindCommon, then show either the disclosure icon or the
 * switch, never both.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A row of an options list (item_option): title, info button, disclosure icon and switch.
 */
public final class OptionViewHolder extends ViewHolderBase {
    public final TextView titleView;

    public OptionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_option, parent, false));
        this.titleView = this.itemView.findViewById(R.id.title);
    }

    private void bindCommon(String title, boolean enabled, boolean highlighted, String info) {
        this.titleView.setText(title);
        // A highlighted row gets a bold title; passing null as the typeface keeps the default
        // family.
        this.titleView.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
        this.itemView.setEnabled(enabled);
        // A disabled row is both marked disabled and faded to 40% opacity.
        this.itemView.setAlpha(enabled ? 1.0f : 0.4f);
        // The value view is always hidden in these rows.
        this.itemView.findViewById(R.id.value).setVisibility(View.GONE);
        // The info button appears only when there is info text; the text itself is not set here.
        this.itemView.findViewById(R.id.edit_button).setVisibility(info != null ? View.VISIBLE : View.GONE);
    }

    /** A plain or disclosure row; selected rows are shown activated, the title in textColorRes. */
    public final void bindRow(String title, boolean disclosure, boolean enabled, boolean highlighted, int textColorRes, String info, boolean selected) {
        bindCommon(title, enabled, highlighted, info);
        // textColorRes is a colour resource id, resolved through the row's context.
        this.titleView.setTextColor(this.itemView.getContext().getColor(textColorRes));
        this.itemView.findViewById(R.id.icon).setVisibility(disclosure ? View.VISIBLE : View.GONE);
        this.itemView.findViewById(R.id.toggle_switch).setVisibility(View.GONE);
        this.itemView.setActivated(selected);
    }

    /** A switch row; the caller sets the switch's state and listener. */
    public final void bindSwitchRow(String title, boolean enabled, boolean highlighted, String info, boolean selected) {
        bindCommon(title, enabled, highlighted, info);
        this.itemView.findViewById(R.id.icon).setVisibility(View.GONE);
        this.itemView.findViewById(R.id.toggle_switch).setVisibility(View.VISIBLE);
        this.itemView.setActivated(selected);
    }
}
