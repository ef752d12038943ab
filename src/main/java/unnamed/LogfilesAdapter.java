/*
 * Adapter that lists log file names, highlights one selected row and reports clicks. Selection
 * lives in selectedPosition: binding a row picks its background colour from it, and a touch or
 * click on a row updates it and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import se.dorrizo.LogfilesActivity;
import se.dorrizo.R;

public final class LogfilesAdapter extends BaseAdapter2 {
  public final LogfilesActivity activity;

  public final ReadCallbackApp listener;

  /**
   * Position of the highlighted row; -1 means none, so no row is highlighted until the first
   * touch.
   */
  public int selectedPosition;

  public List items;


  public LogfilesAdapter(LogfilesActivity activity, List files, ReadCallbackApp listener) {
    this.activity = activity;
    this.items = files;
    this.listener = listener;
    this.selectedPosition = -1;
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void onBindViewHolder(ViewHolderBase descriptor, int items) {
    SummaryViewHolder viewHolder = (SummaryViewHolder) descriptor;
    View itemView = viewHolder.itemView; // get item view
    int colorRes = this.selectedPosition == items ? 2131034247 : 2131034244;
    int durationValue = itemView.getContext().getColor(colorRes);
    String file = (String) this.items.get(items);
    String formattedName = Subscription.formatName(file);
    TextView fileNameEntry = (TextView) itemView.findViewById(R.id.filename);
    fileNameEntry.setText(formattedName);
    itemView.setBackgroundColor(durationValue);
    // A click selects the row, redraws the list and passes the raw file name, not the formatted
    // one, to the listener.
    View.OnClickListener clickListener = v -> { this.selectedPosition = items; notifyDataSetChanged(); this.listener.invoke(file); };
    itemView.setOnClickListener(clickListener);
    itemView.setTag(R.id.tag_filename, file);
    this.activity.registerForContextMenu(itemView);
    // Touch down selects and redraws at once but returns false, so the event is not consumed and
    // the click listener still fires.
    View.OnTouchListener touchListener = (v, event) -> { if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) { this.selectedPosition = items; notifyDataSetChanged(); } return false; };
    itemView.setOnTouchListener(touchListener);
  }

  @Override
  public final ViewHolderBase onCreateViewHolder(ViewGroup container, int unused) {
    LayoutInflater inflater = LayoutInflater.from(container.getContext());
    View rowView = inflater.inflate(2131492994, container, false);
    return new SummaryViewHolder(rowView);
  }

}
