/*
 * Shows COUNTS as a single-choice list backed by the stored display settings. Each bind reads the
 * stored count to place the mark; each tap writes a new count and redraws every row. A stored
 * number not in COUNTS leaves no row marked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The list of how many power unit (CINK) events a log read takes
 * (PreferencesData.numberOfSecondaryLogEvents, read by LogfileReadView through getCinkRate), with
 * a mark on the stored number; a tap stores the row's number at once.
 */
public final class CountAdapter extends BaseAdapter2 {
    /** The numbers offered; the default of PreferencesData (1000) is one of them. */
    public static final int[] COUNTS = {100, 500, 1000, 2000, 5000};

    @Override
    public final int getItemCount() {
        return COUNTS.length;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        LanguageViewHolder row = (LanguageViewHolder) holder;
        int count = COUNTS[position];
        row.bind(String.valueOf(count), null, AppSettings.loadDisplaySettings().getCinkRate() == count);
        row.itemView.setOnClickListener(v -> {
            // The position is read at tap time; a negative value means the row is no longer bound,
            // and the tap is ignored.
            int chosen = row.getBindingAdapterPosition();
            if (chosen < 0) {
                return;
            }
            // Loaded again here so the save keeps any other setting changed since the bind.
            PreferencesData settings = AppSettings.loadDisplaySettings();
            settings.numberOfSecondaryLogEvents = Integer.valueOf(COUNTS[chosen]);
            AppSettings.saveDisplaySettings(settings);
            notifyDataChanged();
        });
    }
}
