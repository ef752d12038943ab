/*
 * Shows a vertical list of function rows from the shared layout, one ItemAdapter holding them.
 * refresh asks the subclass for the rows again and redraws every row. It runs on every attach to a
 * window and may be called by others whenever the state the rows depend on changes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of functions (rows with a title that can be enabled and an action) whose rows a subclass
 * builds from the current state; the list is rebuilt when the view is shown and on refresh().
 */
public abstract class FunctionalityViewBase extends ConstraintLayout {
    public final ItemAdapter adapter;

    public FunctionalityViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated children inside this view, so the list is found with
        // findViewById right after.
        LayoutInflater.from(context).inflate(R.layout.functionality_list_view, this, true);
        this.adapter = new ItemAdapter(context.getColor(R.color.background), context.getColor(R.color.light_grey));
        RecyclerView recyclerView = findViewById(R.id.functionalityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this.adapter);
    }

    /** The rows to show now. */
    public abstract List<ListItem> getFunctionality$app_cibesLlconDpsdRelease();

    /**
     * Replaces the whole row list and redraws all rows with notifyDataSetChanged, since no finer
     * change is tracked; call it on the UI thread.
     */
    public final void refresh() {
        this.adapter.items = getFunctionality$app_cibesLlconDpsdRelease();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilding on attach means a view shown again never keeps rows computed for an earlier
        // state.
        refresh();
    }
}
