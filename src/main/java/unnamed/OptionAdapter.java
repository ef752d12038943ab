/*
 * Each bind asks storedPosition which row matches the saved preference. Each tap saves a freshly
 * loaded copy of the display settings and redraws the list, so the mark moves to the tapped row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A one-choice list of a log display preference (LogLanguageSettingsActivity), rows as in the
 * language list with a mark on the stored choice; a tap stores the row's choice at once.
 * Kind 2: show operation events in the log (rows "OFF", "ON": PreferencesData.logShowOpEvents).
 * Kind 1: when saved log filters are cleared (rows "OFF", "When switching to another lift",
 * "After 5 min": PreferencesData.clearFilter OFF, NEW_OBJECT, TIME).
 */
public final class OptionAdapter extends BaseAdapter2 {
    public final List labels;
    public final int kind;

    public OptionAdapter(List labels, int kind) {
        this.labels = labels;
        this.kind = kind;
    }

    /**
     * Row 1 maps to NEW_OBJECT and row 2 to TIME; row 0 or any other position gives OFF.
     */
    private static ToggleState clearFilterAt(int position) {
        return position == 1 ? ToggleState.NEW_OBJECT : position == 2 ? ToggleState.TIME : ToggleState.OFF;
    }

    /**
     * Reloads the settings on every call, so the mark follows changes saved elsewhere; any kind
     * other than 2 is read as the clear-filter choice.
     */
    private int storedPosition() {
        PreferencesData settings = AppSettings.loadDisplaySettings();
        if (this.kind == 2) {
            return settings.logShowOpEvents ? 1 : 0;
        }
        ToggleState state = settings.clearFilter;
        return state == ToggleState.NEW_OBJECT ? 1 : state == ToggleState.TIME ? 2 : 0;
    }

    @Override
    public final int getItemCount() {
        return this.labels.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        LanguageViewHolder row = (LanguageViewHolder) holder;
        row.bind((String) this.labels.get(position), null, position == storedPosition());
        row.itemView.setOnClickListener(v -> {
            int chosen = row.getBindingAdapterPosition();
            // A negative position means the row is no longer bound to the adapter, so the tap is
            // ignored.
            if (chosen < 0) {
                return;
            }
            // Loading right before saving keeps the other display preferences as they are stored
            // at that moment.
            PreferencesData settings = AppSettings.loadDisplaySettings();
            if (this.kind == 2) {
                settings.logShowOpEvents = chosen == 1;
            } else {
                settings.clearFilter = clearFilterAt(chosen);
            }
            AppSettings.saveDisplaySettings(settings);
            notifyDataChanged();
        });
    }
}
