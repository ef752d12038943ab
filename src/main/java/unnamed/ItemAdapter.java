/*
 * Shows a list of rows in a RecyclerView and turns a tap into an action that depends on the
 * adapter's kind, which each constructor fixes. getItemViewType splits header rows (a ListRow
 * whose isHeader is true) from content rows. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in the title, detail, enabled look and highlight, then attaches a
 * RowClick that routes back to onRowClicked. onRowClicked is the one place taps take effect: it
 * runs a ListItem's action, toggles a SelectableItem or moves selectedPosition, and redraws only
 * the rows that changed. The lists given to the constructors and to setItems are kept as they are,
 * so a caller that changes one must call a notify method afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The list adapter of the app's simple lists. What a row shows and what a tap does depends on
 * how it was made:
 * - (normalColor, pressedColor): a button list of ListItem rows; a tap runs the row's action.
 * - (normalColor, pressedColor, items, onSelect): a selectable list; a tap selects the row and
 *   hands its item to onSelect.
 * - (onClick) and (onClick, style): a pick list, often of ListRow rows with section headers; a
 *   tap selects the row and hands its item to onClick.
 * - (items, isEnabled, onChanged, onInfo): a check list of SelectableItem rows; a tap on an
 *   enabled row toggles it and hands the whole list to onChanged; a long tap hands the row's file
 *   to onInfo.
 * Callbacks are kotlin functions of one argument (a null callback is skipped).
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.RowHolder> {
    /**
     * Kinds of list, fixed by the constructor; the kind decides the row layout, the highlight rule
     * and what onRowClicked does.
     */
    public static final int BUTTONS = 0;
    public static final int SELECT = 1;
    public static final int PICK = 2;
    public static final int CHECK = 3;

    /**
     * View types returned by getItemViewType; a header row gets header_item and no click listener.
     */
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_HEADER = 1;

    public final int kind;
    /**
     * Raw List whose elements may be ListRow wrappers or bare content, and every lookup unwraps
     * ListRow.item first. The BUTTONS and PICK constructors leave it empty, so their rows arrive
     * through setItems.
     */
    public List items = new ArrayList();
    /**
     * Row background colours. When both are 0, as in the pick constructors, which never set them,
     * onBindViewHolder sets no background and the layout's own background stays.
     */
    public int normalColor;
    public int pressedColor;
    /**
     * Index of the selected row for SELECT and PICK lists; -1 means none. onBindViewHolder
     * highlights the row at this index.
     */
    public int selectedPosition = -1;
    public int pendingIndex = -1;
    /** Position of a row to redraw when the screen comes back (-1: none). */
    public int refreshPosition = -1;
    public boolean showSelection;
    /**
     * Callbacks are held as Object and run through call(), so a value that is not a Function1 does
     * nothing and yields null.
     */
    public final Object onClick;
    public final Object isEnabled;
    public final Object onChanged;
    public final Object onInfo;

    public ItemAdapter(int normalColor, int pressedColor) {
        this.kind = BUTTONS;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.onClick = null;
        this.isEnabled = null;
        this.onChanged = null;
        this.onInfo = null;
    }

    public ItemAdapter(int normalColor, int pressedColor, List items, Function1 onSelect) {
        this.kind = SELECT;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.items = items;
        this.onClick = onSelect;
        this.isEnabled = null;
        this.onChanged = null;
        this.onInfo = null;
    }

    public ItemAdapter(Function1 onClick) {
        this.kind = PICK;
        this.onClick = onClick;
        this.isEnabled = null;
        this.onChanged = null;
        this.onInfo = null;
    }

    /** A pick list; style 0 is the only style. */
    public ItemAdapter(Function1 onClick, byte style) {
        this(onClick);
    }

    public ItemAdapter(List items, Object isEnabled, Object onChanged, Object onInfo) {
        this.kind = CHECK;
        this.items = items;
        this.onClick = null;
        this.isEnabled = isEnabled;
        this.onChanged = onChanged;
        this.onInfo = onInfo;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only a ListRow can be a header; any other element, and a ListRow whose isHeader is
        // false, is a normal item.
        Object item = this.items.get(position);
        return item instanceof ListRow && ((ListRow) item).isHeader() ? VIEW_HEADER : VIEW_ITEM;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_HEADER) {
            return new RowHolder(inflater.inflate(R.layout.header_item, parent, false));
        }
        // Only BUTTONS lists use item_default; the other kinds use detail_item. Binding checks for
        // the value view, so it copes with a layout that lacks one.
        int layout = this.kind == BUTTONS ? R.layout.item_default : R.layout.detail_item;
        return new RowHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        Object item = this.items.get(position);
        View row = holder.itemView;
        if (item instanceof ListRow && ((ListRow) item).isHeader()) {
            ((TextView) row.findViewById(R.id.heading)).setText(((ListRow) item).title);
            // Headers take no taps.
            row.setOnClickListener(null);
            return;
        }
        // Content of the row with any ListRow wrapper removed; the title, detail, enabled state
        // and highlight are all read from it.
        Object content = item instanceof ListRow ? ((ListRow) item).item : item;
        TextView title = row.findViewById(R.id.title);
        title.setText(titleOf(content));
        TextView value = row.findViewById(R.id.value);
        if (value != null) {
            String detail = detailOf(content);
            value.setText(detail);
            // A null detail hides the value view. For example, a ConfigPackage with no created
            // date shows only its title.
            value.setVisibility(detail == null ? View.GONE : View.VISIBLE);
        }
        boolean enabled = isRowEnabled(content);
        row.setEnabled(enabled);
        title.setEnabled(enabled);
        // Disabled rows are drawn at 40% opacity. Setting 1.0 explicitly matters because a
        // recycled view may still carry the 0.4 of an earlier row.
        row.setAlpha(enabled ? 1.0f : 0.4f);
        boolean highlighted;
        // Highlight rule: check lists follow each SelectableItem's selected flag, button lists
        // follow a ListItem's checked flag, and every other row follows selectedPosition.
        if (this.kind == CHECK) {
            highlighted = content instanceof SelectableItem && ((SelectableItem) content).selected;
        } else if (content instanceof ListItem && this.kind == BUTTONS) {
            highlighted = ((ListItem) content).checked;
        } else {
            highlighted = position == this.selectedPosition;
        }
        row.setActivated(highlighted);
        if (this.normalColor != 0 || this.pressedColor != 0) {
            row.setBackgroundColor(highlighted ? this.pressedColor : this.normalColor);
        }
        // Disabled rows get no click listener, so a tap on them never reaches onRowClicked.
        row.setOnClickListener(enabled ? new RowClick(this, holder) : null);
        if (this.kind == CHECK && this.onInfo != null && content instanceof SelectableItem) {
            ConfigData file = ((SelectableItem) content).file;
            // The listener hands onInfo the file captured at bind time and returns true to consume
            // the long tap.
            row.setOnLongClickListener(view -> {
                call(this.onInfo, file);
                return true;
            });
        }
    }

    /** Runs what a tap on the row at position does. */
    public final void onRowClicked(int position) {
        // Ignores NO_POSITION (-1), which getBindingAdapterPosition returns once a row is no
        // longer bound, and positions past the end of a list that shrank after binding.
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        Object item = this.items.get(position);
        Object content = item instanceof ListRow ? ((ListRow) item).item : item;
        switch (this.kind) {
            case BUTTONS:
                if (content instanceof ListItem) {
                    ActionCallback action = ((ListItem) content).action;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return;
            case CHECK:
                if (content instanceof SelectableItem) {
                    SelectableItem selectable = (SelectableItem) content;
                    // Toggling changes the item in place. onChanged then receives the whole items
                    // list, so the caller can read every selected flag at once.
                    selectable.selected = !selectable.selected;
                    notifyItemChanged(position);
                    call(this.onChanged, this.items);
                }
                return;
            default:
                // Example: row 2 is selected and row 5 is tapped, so selectedPosition becomes 5,
                // rows 2 and 5 are redrawn, and onClick gets row 5's content. The previous index
                // is range-checked because the list may have been replaced by a shorter one.
                int previous = this.selectedPosition;
                this.selectedPosition = position;
                if (previous >= 0 && previous < this.items.size()) {
                    notifyItemChanged(previous);
                }
                notifyItemChanged(position);
                call(this.onClick, content);
        }
    }

    /**
     * A ListItem's own enabled flag wins for every kind; isEnabled is asked only in check lists.
     */
    private boolean isRowEnabled(Object content) {
        if (content instanceof ListItem) {
            return ((ListItem) content).enabled;
        }
        if (this.kind == CHECK && this.isEnabled != null) {
            Object checkFrom = content instanceof SelectableItem ? ((SelectableItem) content).file : content;
            // Only an explicit Boolean.FALSE disables the row; a null result or any other value
            // leaves it enabled.
            return !Boolean.FALSE.equals(call(this.isEnabled, checkFrom));
        }
        return true;
    }

    private static Object call(Object callback, Object argument) {
        if (callback instanceof Function1) {
            return ((Function1) callback).invoke(argument);
        }
        return null;
    }

    /**
     * Picks the title by content type. Unknown types fall back to String.valueOf, and a
     * ConfigPackage with a null or empty description shows "-".
     */
    private static String titleOf(Object content) {
        if (content instanceof ListItem) {
            return ((ListItem) content).title;
        }
        if (content instanceof ConfigPackage) {
            String description = ((ConfigPackage) content).description;
            return description == null || description.length() == 0 ? "-" : description;
        }
        if (content instanceof SettingsSection) {
            return ((SettingsSection) content).title;
        }
        if (content instanceof FirmwareEntry) {
            return ((FirmwareEntry) content).name;
        }
        if (content instanceof SelectableItem) {
            ConfigData file = ((SelectableItem) content).file;
            return file != null ? file.path : "-";
        }
        return String.valueOf(content);
    }

    private static String detailOf(Object content) {
        if (content instanceof ConfigPackage && ((ConfigPackage) content).created != null) {
            // Medium date and short time in the device's default locale.
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(((ConfigPackage) content).created);
        }
        if (content instanceof FirmwareEntry) {
            return ((FirmwareEntry) content).description;
        }
        return null;
    }

    /** Replaces the rows; clearSelection also forgets the selected row. */
    public final void setItems(List items, boolean clearSelection) {
        // The list is kept by reference. Without clearSelection, selectedPosition keeps pointing
        // at the same index, which may now hold a different item.
        this.items = items;
        if (clearSelection) {
            this.selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * refresh, update, notifyChanged and notifyDataChanged all redraw every row.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void update() {
        notifyDataSetChanged();
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public final void refreshItem(int position) {
        // Out-of-range positions are ignored rather than passed on to RecyclerView.
        if (position >= 0 && position < this.items.size()) {
            notifyItemChanged(position);
        }
    }

    public final void refreshPosition(int position) {
        refreshItem(position);
    }

    /** Selects the row at index (when it exists) as if tapped. */
    public final void selectIndex(int index) {
        // Goes through onRowClicked, so the callbacks fire as for a real tap: a check list toggles
        // the row and a button list runs its action.
        if (index >= 0 && index < this.items.size()) {
            onRowClicked(index);
        }
    }

    public final void dispatchIndex(int index) {
        selectIndex(index);
    }

    /** A row of the list. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A click listener made per bind. It reads the holder's position when the tap happens, not
     * when the row was bound, so a row moved by later changes still resolves to its current index.
     */
    private static final class RowClick implements View.OnClickListener {
        private final ItemAdapter adapter;
        private final RowHolder holder;

        RowClick(ItemAdapter adapter, RowHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            this.adapter.onRowClicked(this.holder.getBindingAdapterPosition());
        }
    }
}
