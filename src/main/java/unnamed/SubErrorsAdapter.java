/*
 * Shows the ErrorDescriptor items of subError in a list. refresh() rebuilds items and tells the
 * list to redraw, getItemCount sizes the list from items, and onBindViewHolder fills each
 * LanguageViewHolder row and wires its tap to listener. subError has to be set before refresh();
 * until then, and whenever it is null, the list is empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * The sub-errors (descriptors, ErrorDescriptor) of one case list (CaseEntry subError) of the
 * event-log mapping, shown by their text in the log language (falling back to the untranslated
 * text); a tap hands the descriptor to listener (LogSubErrorsListActivity: open its translation).
 * refresh() reads the list again from the stored mapping, where a saved translation lands.
 */
public final class SubErrorsAdapter extends BaseAdapter2 {
    public final Function1 listener;
    public CaseEntry subError;
    /**
     * Starts empty so that getItemCount works before the first refresh().
     */
    public List items = EmptyList.INSTANCE;

    public SubErrorsAdapter(Function1 listener) {
        this.listener = listener;
    }

    /** Shows the descriptors of subError as the stored mapping now has them. */
    public final void refresh() {
        CaseEntry entry = this.subError;
        if (entry == null) {
            this.items = EmptyList.INSTANCE;
            notifyDataSetChanged();
            return;
        }
        // The entry's own descriptors are the fallback when the stored mapping can't be read or
        // holds no matching case.
        List descriptors = entry.descriptors;
        try {
            String text = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0).getString("kEventLogMappingManagerMap", "");
            EventLogMappingStore store = (EventLogMappingStore) JsonInstances.json.decodeFromString(EventLogMappingStore.Companion.serializer(), text != null ? text : "");
            search:
            for (Object mapping : store.mappings) {
                for (Object item : ((EventLogMapping) mapping).cases) {
                    CaseEntry stored = (CaseEntry) item;
                    // A stored case matches on both caseValue and title; the labelled break leaves
                    // both loops at the first match, so later duplicates are ignored.
                    if (stored.caseValue == entry.caseValue && stored.getTitle().equals(entry.getTitle())) {
                        descriptors = stored.descriptors;
                        break search;
                    }
                }
            }
        } catch (Exception e) {
            // Without a readable stored mapping the list shows what the screen was opened with.
        }
        // A matched case whose descriptors are null shows as an empty list.
        this.items = descriptors != null ? descriptors : EmptyList.INSTANCE;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        LanguageViewHolder row = (LanguageViewHolder) holder;
        ErrorDescriptor descriptor = (ErrorDescriptor) this.items.get(position);
        // The display settings are read on every bind, so rows bound after a language change show
        // the new language.
        row.bind(descriptor.getDisplay(AppSettings.loadDisplaySettings().logFileLanguage, true), null, false);
        // The lambda captures this row's descriptor, so a tap hands over the item the row was
        // bound with.
        row.itemView.setOnClickListener(v -> this.listener.invoke(descriptor));
    }
}
