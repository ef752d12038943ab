/*
 * A ConstraintLayout that inflates its own layout, finds a RecyclerView in it and shows rows
 * through an ItemAdapter in a vertical linear list. The functionality list starts empty.
 * setFunctionality stores a new list and posts a DispatchRunnableApp to the view's message queue,
 * so that work runs later on the UI thread rather than inside the setter.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DispatchRunnableApp;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import kotlin.collections.EmptyList;

public final class FunctionalityListView extends ConstraintLayout {
    public final ItemAdapter adapter;
    public List<ListItem> functionality;

    public FunctionalityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.functionality = EmptyList.INSTANCE;
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is why findViewById below can find the list.
        Object systemService = context.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(R.layout.functionality_list_view, this, true);
        // The adapter gets two colours, background and light grey, fixed at construction.
        this.adapter = new ItemAdapter(context.getColor(R.color.background), context.getColor(R.color.light_grey));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.functionalityList);
        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
    }

    public final List<ListItem> getFunctionality() {
        return this.functionality;
    }

    public final void setFunctionality(List<ListItem> value) {
        this.functionality = value;
        // The runnable is queued rather than run, so getFunctionality already returns the new list
        // before it executes.
        post(new DispatchRunnableApp(3, this));
    }
}
