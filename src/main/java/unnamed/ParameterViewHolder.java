/*
 * Holds the title and value views of one parameter row and fills them in bind, reusing an optional
 * ParameterEditor so a keyboard row's field follows the parameter now shown.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a parameter page: the parameter's name and its current value. The editor opened from
 * the row keeps it, so a change shows in the row at once. A keyboard parameter's value is the
 * row's own field (parameter_text_item), edited through the row's editor.
 */
public final class ParameterViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView valueView;
    public ParameterEditConfig parameter;
    public ParameterEditor editor;

    public ParameterViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
        this.valueView = itemView.findViewById(R.id.value);
    }

    /** Shows the parameter and its value (none when the value has not been read). */
    public final void bind(ParameterEditConfig parameter, Item value, boolean enabled) {
        this.parameter = parameter;
        this.titleView.setText(parameter.name);
        // ListSlots values are turned into text by the parameter's own formatValue; any other Item
        // gives its own text, and no value gives null.
        String text = value instanceof ListSlots ? parameter.formatValue(((ListSlots) value).value) : value != null ? value.getText() : null;
        if (this.editor != null) {
            // A recycled row may have edited another parameter, so the editor is pointed at this
            // one before its text is set.
            this.editor.edit(parameter);
            this.valueView.setEnabled(enabled);
        }
        this.valueView.setText(text);
        if (this.editor != null && text != null) {
            this.valueView.setTextColor(this.editor.colorFor(text));
        }
        // A null text hides the value view entirely.
        this.valueView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        this.itemView.setEnabled(enabled);
        this.itemView.setAlpha(enabled ? 1.0f : 0.4f);
    }
}
