/*
 * A layout that inflates its own content and shows a vertical list of NodeItem warnings in a
 * RecyclerView backed by a single MultiTypeAdapter. setWarningItems replaces the adapter's list
 * and redraws every row.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.MultiTypeAdapter;
import unnamed.NodeItem;

public final class StatusWarningsView extends ConstraintLayout {
    public final MultiTypeAdapter warningsAdapter = new MultiTypeAdapter(0);

    public StatusWarningsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Object systemService = context.getSystemService("layout_inflater");

        ((LayoutInflater) systemService).inflate(2131493174, this, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131297069);
        // With a fixed size, changes to the items do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(warningsAdapter);
    }

    public final void setWarningItems(List<NodeItem> items) {
        MultiTypeAdapter multiTypeAdapter = warningsAdapter;
        multiTypeAdapter.getClass();

        // The caller's list is stored by reference, so later changes to it appear only after the
        // next notifyDataSetChanged.
        multiTypeAdapter.items = items;
        multiTypeAdapter.notifyDataSetChanged();
    }
}
