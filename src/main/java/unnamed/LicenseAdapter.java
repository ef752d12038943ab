/*
 * Adapts a list to item_issue rows in one of two modes, fixed by the constructor. The licence mode
 * fills items once with the names from LICENSES; the message mode starts empty and shows whatever
 * items holds after refresh. Binding checks which listener is non-null to pick the mode, and in
 * both modes items is the list that getItemCount and binding read.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.dorrizo.R;

/**
 * A list of text rows, each with an optional button (item_issue rows).
 * Built with a kotlin Function2 it is the third-party software list (ThirdPartySoftwareListActivity):
 * its rows are the libraries the app ships ({name, licence notice} in LICENSES) and a tap hands
 * (name, licence) to the listener, which opens the licence screen.
 * Built with a kotlin Function1 it is the message list of MessagesView: items are MessageItems
 * (set by ActionRunnable 15, then refresh()); the button of a message with an action hands that
 * action to the listener (LogbookTask2 looks it up by position).
 */
public final class LicenseAdapter extends BaseAdapter2 {
    private static final String APACHE_2 = "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this software except in compliance with the License. You may obtain a copy of the License at\n\nhttp://www.apache.org/licenses/LICENSE-2.0\n\nUnless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License.";

    /** The third-party software of the app and its licence notice, name followed by text. */
    public static final List LICENSES = Arrays.asList(
            "AndroidX (Jetpack) libraries", APACHE_2,
            "Material Components for Android", APACHE_2,
            "Kotlin Standard Library", APACHE_2,
            "kotlinx.coroutines", APACHE_2,
            "kotlinx.serialization", APACHE_2,
            "Apache POI", APACHE_2,
            "Apache XMLBeans", APACHE_2,
            "Conscrypt", APACHE_2,
            "Firebase Android SDK", APACHE_2,
            "Google Maps SDK for Android", "Use of the Google Maps SDK for Android is subject to the Google Maps Platform Terms of Service: https://cloud.google.com/maps-platform/terms");

    /**
     * Exactly one of these two listeners is non-null, set by the constructor used;
     * onBindViewHolder tests licenseListener to choose how a row is filled.
     */
    public final Function2 licenseListener;
    public final Function1 actionListener;
    /** The rows: MessageItems, or for the licence list the software names. */
    public List items = EmptyList.INSTANCE;
    /** The rows LogbookTask2 reads (the same list as items). */
    public List entries = EmptyList.INSTANCE;

    public LicenseAdapter(Function2 licenseListener) {
        this.licenseListener = licenseListener;
        this.actionListener = null;
        ArrayList names = new ArrayList();
        // LICENSES alternates name and notice, so stepping by 2 from index 0 collects only the
        // names.
        for (int i = 0; i < LICENSES.size(); i += 2) {
            names.add(LICENSES.get(i));
        }
        this.items = names;
        this.entries = names;
    }

    /**
     * Starts with no rows; items must be set and refresh called before anything shows.
     */
    public LicenseAdapter(Function1 actionListener) {
        this.licenseListener = null;
        this.actionListener = actionListener;
    }

    /** Shows the current items (after items was replaced). */
    public final void refresh() {
        // entries is pointed at the same list object, so LogbookTask2 reads exactly what the
        // adapter shows.
        this.entries = this.items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issue, parent, false);
        return new ViewHolderBase(view) {
        };
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        View row = holder.itemView;
        TextView heading = row.findViewById(R.id.heading);
        Button button = row.findViewById(R.id.action_button);
        // Both extra text views are hidden on every bind because this adapter never fills them,
        // and recycled rows are reset either way.
        row.findViewById(R.id.subtitle_text).setVisibility(View.GONE);
        row.findViewById(R.id.issue_detail).setVisibility(View.GONE);
        Object item = this.items.get(position);
        if (this.licenseListener != null) {
            String name = (String) item;
            heading.setText(name);
            button.setVisibility(View.GONE);
            // The notice is found as the element after the name: "Apache POI" is element 10, so
            // its notice is element 11. This relies on each name being distinct and appearing
            // before any equal string.
            row.setOnClickListener(v -> this.licenseListener.invoke(name, LICENSES.get(LICENSES.indexOf(name) + 1)));
            return;
        }
        MessageItem message = (MessageItem) item;
        heading.setText(message.text);
        if (message.action != null && message.buttonTitle != null) {
            button.setVisibility(View.VISIBLE);
            button.setText(message.buttonTitle);
            // LogbookTask2 (default kind) runs the action of the message at this position.
            button.setOnClickListener(v -> this.actionListener.invoke(new LogbookTask2(this, holder.getBindingAdapterPosition(), 1)));
        } else {
            button.setVisibility(View.GONE);
            // Clearing the listener matters because a recycled holder may still carry the click
            // handler of an earlier message that had an action.
            button.setOnClickListener(null);
        }
    }
}
