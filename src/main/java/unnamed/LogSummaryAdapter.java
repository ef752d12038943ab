/*
 * Flattens a RecordsData summary into one list of display rows for a RecyclerView. Each error's
 * occurrence info is followed by its sub-error counts, with errors ordered by descending
 * occurrences and each error's sub-errors by descending count. submit rebuilds the rows and
 * notifies the adapter. getItemViewType tells the two row kinds apart by class, and
 * onCreateViewHolder and onBindViewHolder style and fill a plain TextView for each kind. The rows
 * list is the only state, and every other method reads positions from it as submit last left it.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The log summary: how often each error occurs in the log (most frequent first), each followed by
 * how often each of its sub-errors (the texts of its value) occurs. Operation errors are added
 * after the events when they are to be shown.
 */
public final class LogSummaryAdapter extends BaseAdapter2 {
    /** Rows: an ErrorOccurrenceInfo (an error) or a SubErrorCount (one of its sub-errors). */
    public final ArrayList rows = new ArrayList();

    public LogSummaryAdapter() {
    }

    public final void submit(RecordsData summary, boolean showOperations) {
        this.rows.clear();
        // The events are copied into a fresh list, so the sort and the appended operation errors
        // never touch the summary's own lists.
        ArrayList errors = new ArrayList(summary.eventOccurances);
        if (showOperations) {
            errors.addAll(summary.opOccurances);
        }
        // Sorts in descending order; Integer.compare avoids the overflow a subtraction could hit.
        // ArrayList.sort is stable, so on a tie events stay ahead of operation errors: an event
        // and an operation error both at 5 keep that order.
        errors.sort((a, b) -> Integer.compare(((ErrorOccurrenceInfo) b).occurrences, ((ErrorOccurrenceInfo) a).occurrences));
        Iterator it = errors.iterator();
        while (it.hasNext()) {
            ErrorOccurrenceInfo info = (ErrorOccurrenceInfo) it.next();
            this.rows.add(info);
            List subErrors = info.subErrors;
            // An error with null subErrors gets no sub-rows, and the next row is the next error.
            if (subErrors != null) {
                ArrayList sorted = new ArrayList(subErrors);
                sorted.sort((a, b) -> Integer.compare(((SubErrorCount) b).count, ((SubErrorCount) a).count));
                this.rows.addAll(sorted);
            }
        }
        // A full refresh is used because the row count and the kind at every position may all have
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns 0 for an error row and 1 for a sub-error row. Any other class in rows would
        // count as a sub-error and fail the cast in onBindViewHolder.
        return this.rows.get(position) instanceof ErrorOccurrenceInfo ? 0 : 1;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 8dp to pixels. At density 2.0 this is 16, so error rows get 16px left padding,
        // sub-error rows get 64px, and both get 8px above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        // sub-error rows are indented under their error
        text.setPadding(viewType == 0 ? padding : padding * 4, padding / 2, padding, padding / 2);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == 0 ? 15 : 13);
        if (viewType == 0) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new SummaryViewHolder(text);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        TextView text = (TextView) holder.itemView;
        // The language is read on every bind, so a changed setting shows on rows bound afterwards.
        String language = AppSettings.loadDisplaySettings().logFileLanguage;
        Object row = this.rows.get(position);
        if (row instanceof ErrorOccurrenceInfo) {
            ErrorOccurrenceInfo info = (ErrorOccurrenceInfo) row;
            String title = info.error.getTranslatedDisplay(language, true);
            // Builds "code  title  (count)"; a missing translation leaves the title blank instead
            // of printing null.
            text.setText(info.getErrorCode() + "  " + (title != null ? title : "") + "  (" + info.occurrences + ")");
        } else {
            SubErrorCount sub = (SubErrorCount) row;
            String title = sub.error.getDisplay(language, true);
            // A sub-error without display text shows its errNo instead.
            text.setText((title != null ? title : String.valueOf(sub.error.errNo)) + "  (" + sub.count + ")");
        }
    }
}
