/*
 * Shows a vertical list with two preference entries, "Log file" and "Misc", whose clicks go to
 * PreferenceClickListener with codes 0 and 1.
 */
package se.dorrizo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseActivity;
import unnamed.ListFactory;
import unnamed.PreferenceClickListener;
import unnamed.ItemAdapter;
import unnamed.ListItem;

public final class PreferencesListActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setupToolbar();
        setTitle("PREFERENCES");

        final ItemAdapter listAdapter2 = new ItemAdapter(getColor(R.color.background), getColor(R.color.background));

        ListItem[] items = new ListItem[] {
            new ListItem("Log file", true, new PreferenceClickListener(this, 0)),
            new ListItem("Misc", true, new PreferenceClickListener(this, 1))
        };
        // The items list is assigned straight to the field, so notifyDataSetChanged is needed for
        // the adapter to redraw.
        listAdapter2.items = ListFactory.listOf(items);
        listAdapter2.notifyDataSetChanged();

        RecyclerView resultRecycler = (RecyclerView)findViewById(R.id.list1);
        // setHasFixedSize tells RecyclerView that changes to the items will not change the list's
        // own size.
        resultRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager resultLayoutManager = new LinearLayoutManager(
            resultRecycler.getContext(), RecyclerView.VERTICAL, false);
        resultRecycler.setLayoutManager(resultLayoutManager);
        resultRecycler.setAdapter(listAdapter2);
    }
}
