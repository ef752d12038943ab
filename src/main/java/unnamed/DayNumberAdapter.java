/*
 * Recycler adapter with one row per year in the owning picker's calendar bounds, each row showing
 * its year as a number in the default locale. A row's content description and style are chosen by
 * whether its year is the current year.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

public final class DayNumberAdapter extends BaseAdapter2 {
    public final PickerDialog owner;

    public DayNumberAdapter(PickerDialog pickerDialog) {
        this.owner = pickerDialog;
    }

    @Override // unnamed.BaseAdapter2
    public final int getItemCount() {
        // One row per year in the bounds, with position 0 as the start year.
        return this.owner.calendarBounds.yearCount;
    }

    @Override // unnamed.BaseAdapter2
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        DayNumberViewHolder holder = (DayNumberViewHolder) viewHolderBase;
        PickerDialog owner = this.owner;
        // Position maps to year by offset: with start year Y, position 3 shows Y + 3.
        int year = owner.calendarBounds.start.year + i;
        TextView textView = holder.textView;
        textView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(year)));
        Context context = textView.getContext();
        // Calendar field 1 is YEAR, so only the current year's row gets the first description
        // resource.
        textView.setContentDescription(CalendarUtils.today().get(1) == year ? String.format(context.getString(2131886244), Integer.valueOf(year)) : String.format(context.getString(2131886245), Integer.valueOf(year)));
        ItemStyles itemStyles = owner.itemStyles;
        if (CalendarUtils.today().get(1) == year) {
            Object todayStyle = itemStyles.todayStyle;
        } else {
            Object defaultStyle = itemStyles.defaultStyle;
        }
        // binding always ends with a NullPointerException
        throw null;
    }

    @Override // unnamed.BaseAdapter2
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be a TextView, or this cast throws.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(2131493088, parent, false);
        return new DayNumberViewHolder(view);
    }
}
