/*
 * Wraps one inflated item_option row and caches its four views. The constructor decides once
 * whether the switch is shown, and the edit button is always hidden. bind fills a setting row;
 * rows without a switch have no bind here, so their views are set through the public fields.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A lift row (item_option): a title over a subtitle, with an icon that marks the selected row.
 * Made with a switch, it is a setting row whose switch holds the setting's value.
 */
public final class LiftViewHolder extends ViewHolderBase {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView selectionIndicator;
    public final CompoundButton switchView;

    public LiftViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater, parent, false);
    }

    public LiftViewHolder(LayoutInflater inflater, ViewGroup parent, boolean withSwitch) {
        super(inflater.inflate(R.layout.item_option, parent, false));
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        this.subtitleView = (TextView) this.itemView.findViewById(R.id.value);
        this.selectionIndicator = (ImageView) this.itemView.findViewById(R.id.icon);
        this.switchView = (CompoundButton) this.itemView.findViewById(R.id.toggle_switch);
        // GONE, not INVISIBLE, so rows without a switch give its space to the text.
        this.switchView.setVisibility(withSwitch ? View.VISIBLE : View.GONE);
        this.itemView.findViewById(R.id.edit_button).setVisibility(View.GONE);
    }

    /** A setting row: its title, the switch's tint and whether the setting is on. */
    public final void bind(String title, int tint, boolean checked) {
        // bind leaves the switch with no listener, so the caller has to attach one after bind or
        // the user's changes are not recorded.
        this.titleView.setText(title);
        this.subtitleView.setVisibility(View.GONE);
        this.selectionIndicator.setVisibility(View.GONE);
        // The listener is cleared first, so setting the value does not count as a user change.
        this.switchView.setOnCheckedChangeListener(null);
        this.switchView.setChecked(checked);
        // The tint is set on every bind because a recycled holder may still carry another row's
        // tint.
        this.switchView.setButtonTintList(ColorStateList.valueOf(tint));
    }
}
