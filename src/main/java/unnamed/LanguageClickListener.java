/*
 * One click listener shared by several lists: kind picks both how target is cast and what a tap
 * does, and index is the row position fixed when the listener was made. Each matched branch
 * returns after its own work. Any other kind, such as 5, falls through to treating target as a
 * Function1 that receives the index.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A tap on a list row. Kind 4: a row of the log-language list (ChoiceAdapter mode 0): the row's
 * language code (null = "OFF") becomes the stored log language. Kind 5: hands the row's index to
 * a Function1 (HistoryAdapter: expand or collapse that group).
 * Kind 7: a row of ResultListAdapter kind 0 (ListItem actions). Kind 3: a row of a LiftList.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final int kind;

    public LanguageClickListener(Object target, int index, int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 4) {
            ChoiceAdapter adapter = (ChoiceAdapter) this.target;
            PreferencesData settings = AppSettings.loadDisplaySettings();
            // Loads, changes and saves the whole settings object, then redraws every row so the
            // mark moves to the new choice.
            settings.logFileLanguage = (String) ((java.util.List) adapter.items).get(this.index);
            AppSettings.saveDisplaySettings(settings);
            adapter.notifyDataSetChanged();
            return;
        }
        if (this.kind == 7) {
            // ResultListAdapter kind 0 (action rows): mark the tapped row, run its action, then
            // clear the mark again.
            ResultListAdapter adapter = (ResultListAdapter) this.target;
            adapter.held = this.index;
            adapter.notifyItemChanged(this.index);
            ListItem item = (ListItem) ((java.util.List) adapter.data).get(this.index);
            if (item.enabled && item.action != null) {
                item.action.invoke();
            }
            // Clearing is queued on the view instead of done inline; when it runs it reads held at
            // that moment and redraws that row only if one is still marked.
            view.post(() -> {
                int held = adapter.held;
                adapter.held = -1;
                if (held >= 0) {
                    adapter.notifyItemChanged(held);
                }
            });
            return;
        }
        if (this.kind == 3) {
            // A row of a LiftList (fleet list, nearby/search lists): the row is marked as picked and
            // its position goes to the list's host.
            LiftList adapter = (LiftList) this.target;
            int previous = adapter.selectedPosition;
            adapter.selectedPosition = this.index;
            // -1 means nothing was picked before, so there is no old row to redraw.
            if (previous != -1) {
                adapter.notifyItemChanged(previous);
            }
            adapter.notifyItemChanged(this.index);
            adapter.host.invoke(Integer.valueOf(this.index));
            return;
        }
        ((Function1) this.target).invoke(Integer.valueOf(this.index));
    }
}
