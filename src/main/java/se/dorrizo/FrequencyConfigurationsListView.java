/*
 * List widget that shows the cached frequency configurations grouped by name, each group headed by
 * a section row. The constructor inflates its cell layout into itself and wires a RecyclerView
 * with a vertical layout, row decoration and an insets handler. rebuildList reads
 * FrequencyConfigCache.configs and replaces the adapter rows. The configuration activity hands in
 * a weak listener reference through setListener.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import unnamed.FrequencyConfigEntry;
import unnamed.FrequencyConfigCache;
import unnamed.ListRow;
import androidx.core.view.ViewCompat;
import unnamed.ConfigGroup;
import unnamed.ItemAdapter;
import unnamed.ReadCallbackApp;
import unnamed.InsetsHandler;
import unnamed.RowDecoration;
import unnamed.ListFactory;

public final class FrequencyConfigurationsListView extends ConstraintLayout
{
    public static final int DEFAULT_VALUE = 0;
    public final ItemAdapter adapter;

    public WeakReference listenerRef;

    public FrequencyConfigurationsListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Inflated with this view as parent and attached, so the recycler found below is a child
        // of this layout.
        Object service = context.getSystemService("layout_inflater");
        ((LayoutInflater) service).inflate(R.layout.cell_content, this, true);

        ReadCallbackApp clickCallback = new ReadCallbackApp(
                19,
                this
        );

        this.adapter = new ItemAdapter(clickCallback, (byte) 0);

        RecyclerView recyclerView = this.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new RowDecoration());

        // The insets handler is attached to the recycler so window insets are applied to the list
        // itself.
        InsetsHandler insetsHandler = new InsetsHandler(70, recyclerView);

        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, insetsHandler);
    }

    public final WeakReference<FrequencyConfigurationActivity> getListener()
    {
        return this.listenerRef;
    }

    public final void setListener(WeakReference<FrequencyConfigurationActivity> listener)
    {
        this.listenerRef = listener;
    }

    public final void rebuildList()
    {
        ItemAdapter adapter = this.adapter;
        // -1 clears any selection, since old positions do not match the new rows.
        adapter.selectedPosition = -1;

        ArrayList groups = new ArrayList();

        Iterator iterator = ((Iterable) FrequencyConfigCache.configs.items).iterator();

        // Groups the configurations by name, keeping the order of first appearance
        while (iterator.hasNext())
        {
            FrequencyConfigEntry entry = (FrequencyConfigEntry) iterator.next();

            int groupIndex = -1;
            int size = groups.size();
            int index = 0;

            // A linear scan over the groups found so far, so the cost grows with entries times
            // groups.
            while (index < size)
            {
                Object item = groups.get(index);
                if (((ConfigGroup) item).name.equals(entry.name))
                {
                    groupIndex = index;
                    break;
                }
                ++index;
            }

            // A null-named entry is filed under "-", but it compares its null name against each
            // group name. It therefore never joins an existing group and opens its own "-"
            // section.
            ConfigGroup group = (ConfigGroup) (groupIndex == -1 ? null : groups.get(groupIndex));

            if (group != null)
            {
                group.entries.add(entry);
            }
            else
            {
                String key = entry.name;

                String title = "-";
                if (key != null)
                {
                    title = key;
                }

                ConfigGroup item = new ConfigGroup(title, ListFactory.listOf(entry));
                groups.add(item);
            }
        }

        ArrayList rows = new ArrayList();

        int size = groups.size();
        int index = 0;

        while (index < size)
        {
            Object o = groups.get(index);

            ConfigGroup group = (ConfigGroup) o;

            // A row with a name and no entry is a section header; the entry rows that follow carry
            // only their entry. For example, entries A1, B1, A2 give the rows A, A1, A2, B, B1.
            ListRow section = new ListRow(group.name, null);
            rows.add(section);

            for (Object e : group.entries)
            {
                FrequencyConfigEntry item = (FrequencyConfigEntry) e;
                rows.add(new ListRow(null, item));
            }

            ++index;
        }

        // The whole list is swapped and then the adapter is notified.
        adapter.items = rows;
        adapter.notifyChanged();
    }
}
