/*
 * Lists the saved log files and lets the user share, rename or delete each one through a context
 * menu. onCreateContextMenu puts the file's index in the adapter list into each item id and the
 * action into the group id, and onContextItemSelected maps both back. The file list is read from
 * Subscription.listFiles when the screen is created, after a delete and on every resume.
 * requiresLogin returns false for this screen.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DispatchCallbackApp;
import unnamed.ReadCallbackApp;
import unnamed.DividerDecoration;
import unnamed.LogfilesAdapter;
import kotlin.text.StringsKt;
import unnamed.Subscription;

public final class LogfilesActivity extends BaseActivity {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int defaultValue = 0;
    public static final int STABLE = 0;
    public RecyclerView logfilesRecyclerView;
    public LogfilesAdapter viewAdapter;

    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        LogfilesAdapter logfilesAdapter = this.viewAdapter;
        String str;
        // An index past the end yields null, and the selection is then consumed with no action.
        // With 3 files, for example, item id 3 has no file.
        if (itemId < logfilesAdapter.items.size()) {
            str = (String) logfilesAdapter.items.get(itemId);
        } else {
            str = null;
        }
        if (str == null) {
            return true;
        }
        switch (menuItem.getGroupId()) {
            case 0:
                // The share title drops a trailing ".eventlog", so "trip.eventlog" is shared as
                // "Logfile: trip".
                BaseActivity.shareJson(this, Subscription.readContent(str), "Logfile: " + StringsKt.removeSuffix(str, (CharSequence) ".eventlog"));
                return true;
            case 1:
                // The dialog is prefilled with a suggested name, and the callback receives the old
                // file name.
                showInputDialog("Rename", "Please enter new name for log file:", Subscription.suggestName(str), new DispatchCallbackApp(15, str, this));
                return true;
            case 2:
                Subscription.deleteFile(str);
                LogfilesAdapter logfilesAdapter2 = this.viewAdapter;
                // The list is reloaded after the delete, and only the removed row at the old index
                // is animated out.
                logfilesAdapter2.items = Subscription.listFiles();
                LogfilesAdapter logfilesAdapter3 = this.viewAdapter;
                logfilesAdapter3.notifyItemRemoved(itemId);
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        LogfilesAdapter logfilesAdapter = this.viewAdapter;
        // Every row is redrawn once the menu closes.
        logfilesAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_logfiles);
        setupToolbar();
        setTitle("LOG FILES");
        View findViewById = findViewById(R.id.logfilesRecyclerView);
        this.logfilesRecyclerView = (RecyclerView) findViewById;
        // Padding insets are applied to the RecyclerView.
        AppUtils.applyPaddingInsets(this.logfilesRecyclerView);
        List list = Subscription.listFiles();
        ReadCallbackApp itemActionHandler = new ReadCallbackApp(29, this);
        this.viewAdapter = new LogfilesAdapter(this, list, itemActionHandler);
        RecyclerView recyclerView = this.logfilesRecyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.viewAdapter);
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Object tag;
        if (view != null) {
            // The row's file name is read from a view tag under a fixed resource key.
            tag = view.getTag(2131296823);
        } else {
            tag = null;
        }
        String str = (String) tag;
        LogfilesAdapter logfilesAdapter = this.viewAdapter;
        // A null tag or an unlisted name gives -1, and then no menu items are added.
        int indexOf = logfilesAdapter.items.indexOf(str);
        if (indexOf >= 0) {
            if (contextMenu != null) {
                // The group ids 0, 1 and 2 match the Share, Rename and Delete cases in
                // onContextItemSelected, and each item id is the file's list index.
                contextMenu.add(0, indexOf, 0, "Share");
            }
            if (contextMenu != null) {
                contextMenu.add(1, indexOf, 1, "Rename");
            }
            if (contextMenu != null) {
                contextMenu.add(2, indexOf, 2, "Delete");
            }
        }
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogfilesAdapter logfilesAdapter = this.viewAdapter;
        // On every resume the selection is reset and the files are listed again, so changes made
        // elsewhere show up.
        logfilesAdapter.selectedPosition = -1;
        logfilesAdapter.items = Subscription.listFiles();
        logfilesAdapter.notifyDataSetChanged();
    }
}
