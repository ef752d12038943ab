/*
 * A ConstraintLayout that shows a text block above a list of options. setInfo writes the text
 * straight into the TextView. setOptions turns each string into a clickable ListItem whose
 * AppActionDispatcher carries this view and the option's position, then hands the new rows to the
 * adapter. The listener is held as a WeakReference, so this view does not keep the listener alive.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ListItem;
import unnamed.AppActionDispatcher;
import unnamed.InfoListener;
import kotlin.collections.EmptyList;
import unnamed.ItemAdapter;

public final class InfoView extends ConstraintLayout {
    public final ItemAdapter adapter;
    public String info;
    public final TextView infoText;
    public WeakReference<InfoListener> listener;
    public List<String> options;

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.info = "";
        this.options = EmptyList.INSTANCE;
        Object systemService = context.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(R.layout.info_view, this, true);
        View infoTextView = findViewById(R.id.infoText);
        this.infoText = (TextView) infoTextView;
        // Both colour arguments are the same background colour.
        this.adapter = new ItemAdapter(context.getColor(R.color.background), context.getColor(R.color.background));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.optionsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
    }

    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(String info) {
        this.info = info;
        this.infoText.setText(info);
    }

    public final List<String> getOptions() {
        return this.options;
    }

    public final void setOptions(List<String> value) {
        this.options = value;
        // A new list is built on each call instead of editing the adapter's previous one.
        List<ListItem> items = new ArrayList<>();
        Iterable optionList = this.options;
        int nextIndex = 0;
        for (Object option : optionList) {
            // Zero-based position in options; for options ["On", "Off"] the dispatchers get 0 and
            // 1.
            int index = nextIndex;
            boolean clickable = true;
            items.add(new ListItem((String) option, clickable, new AppActionDispatcher(this, index)));
            nextIndex = nextIndex + 1;
        }
        // Replacing items and calling notifyDataSetChanged makes RecyclerView rebind every row,
        // since no finer-grained change is reported.
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
    }

    public final WeakReference<InfoListener> getListener() {
        return this.listener;
    }

    /**
     * A WeakReference lets the listener be garbage collected, after which get() returns null, so
     * readers must check it.
     */
    public final void setListener(WeakReference<InfoListener> weakReference) {
        this.listener = weakReference;
    }
}
