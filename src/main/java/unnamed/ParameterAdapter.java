/*
 * Reads its rows afresh from params on every call, so a change in which parameters are visible
 * shows after a notify without rebuilding the adapter. Keyboard rows get their own layout and a
 * ParameterEditor made once per view holder; taps report the holder's current position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The rows of a parameter page: one per visible parameter of the page's model, showing its name
 * and value. A tap hands (position, parameter) to onSelect, which opens the parameter's editor
 * (or, for settings only shown, decides what still reacts). Rows that are not editable (settings
 * handed in from outside, not a live lift) are shown dimmed. The footer below the list is shown
 * only while the page has no rows. A keyboard parameter (string, multi-line string, number, code)
 * is typed in its row: the row's field and hint view are bound to a ParameterEditor.
 */
public final class ParameterAdapter extends RecyclerView.Adapter<ParameterViewHolder> {
    public final ParameterFragment fragment;
    public final WidgetModel params;
    public final boolean editable;
    public final View footer;
    public final Function2 onSelect;

    public ParameterAdapter(ParameterFragment fragment, WidgetModel params, boolean editable, View footer, Function2 onSelect) {
        this.fragment = fragment;
        this.params = params;
        this.editable = editable;
        this.footer = footer;
        this.onSelect = onSelect;
    }

    /**
     * Not cached: each call asks params, so the count, the view types and the binds all see the
     * same current list.
     */
    public final List getRows() {
        return this.params.getVisibleItems();
    }

    @Override
    public final int getItemCount() {
        int count = getRows().size();
        if (this.footer != null) {
            // Set here because RecyclerView asks for the count on each layout and notify, which
            // keeps the footer in step with the row count.
            this.footer.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
        return count;
    }

    /** 1 for a keyboard parameter's row, else 0. */
    @Override
    public final int getItemViewType(int position) {
        switch (((ParameterEditConfig) getRows().get(position)).type) {
            case EDIT_KEYBOARD_STRING:
            case EDIT_KEYBOARD_MULTILINE_STRING:
            case EDIT_KEYBOARD_NUMBER:
            case EDIT_KEYBOARD_CODE:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final ParameterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 takes the text layout, whose value view must be an EditText for the cast
        // below; other rows use the detail layout.
        int layout = viewType == 1 ? R.layout.parameter_text_item : R.layout.detail_item;
        ParameterViewHolder holder = new ParameterViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        if (viewType == 1) {
            // Made once at creation, so a recycled keyboard row reuses the same editor for
            // whatever parameter it binds next.
            holder.editor = new ParameterEditor((EditText) holder.valueView, holder.itemView.findViewById(R.id.hintView), null, this.fragment, null);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(ParameterViewHolder holder, int position) {
        ParameterEditConfig parameter = (ParameterEditConfig) getRows().get(position);
        holder.bind(parameter, this.params.getValueFor(parameter), this.editable);
        holder.itemView.setOnClickListener(view -> {
            // Reads the position at tap time, since rows may have moved after bind; NO_POSITION
            // means the row is gone, and the tap is dropped.
            int row = holder.getBindingAdapterPosition();
            if (row != RecyclerView.NO_POSITION && this.onSelect != null) {
                this.onSelect.invoke(Integer.valueOf(row), holder.parameter);
            }
        });
    }
}
