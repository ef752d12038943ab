/*
 * Shows node status items in a RecyclerView inflated from a layout resource and filled through a
 * MultiTypeAdapter.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.UiTaskRunner;
import unnamed.MultiTypeAdapter;
import unnamed.NodeItem;

public final class ElevatorStatusView extends ConstraintLayout {

	public final MultiTypeAdapter adapter = new MultiTypeAdapter(0);

	public final void setStatusItems(List<NodeItem> items) {
		// A null list throws here, before anything is posted.
		items.getClass();
		// Posting defers the UiTaskRunner to the view's UI thread, so callers may be on other
		// threads.
		this.post(new UiTaskRunner(28, this, items));
	}

	public ElevatorStatusView(Context context, AttributeSet attributes) {
		super(context, attributes);
		Object inflater = context.getSystemService("layout_inflater");
		inflater.getClass();
		((LayoutInflater) inflater).inflate(2131493135, this, true);
		RecyclerView recyclerView = (RecyclerView) this.findViewById(2131297071);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		recyclerView.setAdapter(this.adapter);
	}
}
