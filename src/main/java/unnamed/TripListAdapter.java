/*
 * RecyclerView adapter listing LogbookPostDto posts from the items of a LogRecord model, one row
 * per post, with stable ids taken from each post's id. A row shows the message, user name and
 * date. Posts marked isOwner get two buttons wired to TripButtonListener. loadingPosition swaps
 * the first button for a progress bar, and selectedPosition paints the row blue.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class TripListAdapter extends BaseAdapter2 {
    public boolean loading;
    public final Function1 firstListener;
    public final Function1 secondListener;
    public LogRecord model;
    public int loadingPosition;
    public int selectedPosition;

    public TripListAdapter(Function1 firstListener, Function1 secondListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        LogRecord logRecord = new LogRecord();
        // Starts with an empty list so getItemCount is 0 before a model is set.
        logRecord.items = EmptyList.INSTANCE;
        this.model = logRecord;
        // -1 means no row is loading or selected.
        this.loadingPosition = -1;
        this.selectedPosition = -1;
        // Stable ids come from post ids, so post ids need to be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        return ((LogbookPostDto) this.model.items.get(i)).id;
    }

    @Override
    public final int getItemCount() {
        return this.model.items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View inflatedView = from.inflate(R.layout.tripslist_item, viewGroup, false);
        TripViewHolder tripViewHolder = new TripViewHolder(inflatedView);
        View findViewById = inflatedView.findViewById(R.id.tripslist_left_button);
        tripViewHolder.firstButton = (Button) findViewById;
        View findViewById2 = inflatedView.findViewById(R.id.tripslist_right_button);
        tripViewHolder.secondButton = (Button) findViewById2;
        return tripViewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        TripViewHolder tripViewHolder = (TripViewHolder) holder;
        View firstButton = tripViewHolder.firstButton;
        View secondButton = tripViewHolder.secondButton;
        LogbookPostDto tq = (LogbookPostDto) this.model.items.get(position);
        boolean loading = this.loading;
        boolean isLoadingItem = position == this.loadingPosition;
        boolean isSelected = position == this.selectedPosition;
        View view = tripViewHolder.itemView;
        boolean isOwner = tq.isOwner;
        // While loading is true, no row shows buttons or the progress bar, and posts not marked
        // isOwner never show them.
        boolean showButtons = !loading && isOwner;
        if (isSelected) {
            // The selection colour wins over the owner grey and the white background.
            view.setBackgroundColor(view.getContext().getColor(R.color.widget_blue));

        } else {
            view.setBackgroundColor(view.getContext().getColor(isOwner ? R.color.line_grey : R.color.white));
        }
        // On the loading row the progress bar replaces the first button, while the second button
        // stays visible.
        View findViewById = view.findViewById(R.id.tripslist_progress_bar);
        ((ProgressBar) findViewById).setVisibility(showButtons && isLoadingItem ? 0 : 4);
        firstButton.setVisibility((showButtons && !isLoadingItem) ? 0 : 4);
        secondButton.setVisibility(showButtons ? 0 : 4);
        View findViewById2 = view.findViewById(R.id.tripslist_message);
        ((TextView) findViewById2).setText(tq.message);
        View findViewById3 = view.findViewById(R.id.tripslist_user_name);
        ((TextView) findViewById3).setText(tq.userName);
        View findViewById4 = view.findViewById(R.id.tripslist_date);
        TextView textView = (TextView) findViewById4;
        textView.setText(AppUtils2.formatShortTimestamp(tq.date));
        // Listeners are replaced on every bind; 0 and 1 tell the left and right buttons apart.
        firstButton.setOnClickListener(new TripButtonListener(this, tripViewHolder, 0));
        secondButton.setOnClickListener(new TripButtonListener(this, tripViewHolder, 1));
    }

    public final void setSelectedPosition(int i) {
        int i2 = this.selectedPosition;
        this.selectedPosition = i;
        // Both the old and the new row are redrawn: selecting row 3 while row 1 is selected
        // refreshes rows 1 and 3.
        notifyItemChanged(i2);
        notifyItemChanged(i);
    }
}
