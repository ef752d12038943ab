/*
 * Shows a vertical list of function rows in the shared functionality_list_view layout, backed by
 * one ItemAdapter. The rows come from the subclass's getter, which is asked again on every attach
 * to a window, so a view that is detached and attached again shows rows built from the state at
 * that moment.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import se.dorrizo.R;

/**
 * A function list whose rows the subclass gives (getFunctionality...): shown as FunctionalityListView
 * shows its rows, built again each time the view is attached (the rows depend on the login).
 */
public abstract class FunctionalityRowsView extends ConstraintLayout {
    public final ItemAdapter adapter;

    public FunctionalityRowsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.functionality_list_view, this, true);
        // The adapter gets the background and light grey colours once, here, resolved from this
        // context.
        this.adapter = new ItemAdapter(context.getColor(R.color.background), context.getColor(R.color.light_grey));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.functionalityList);
        // Tells RecyclerView that changes to the adapter's content never change the list's own
        // size, so it can skip measuring itself again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
    }

    /** The rows (ListItem) to show. */
    public abstract List<ListItem> getFunctionality$app_cibesLlconDpsdRelease();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subclass getter is called here rather than in the constructor, so it runs only once
        // the subclass is fully built, and again on each attach.
        this.adapter.items = getFunctionality$app_cibesLlconDpsdRelease();
        this.adapter.notifyDataChanged();
    }
}
