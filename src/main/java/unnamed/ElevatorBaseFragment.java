/*
 * Runs a chain of asynchronous file reads for a settings screen. requestData and readTagData build
 * a list of NodeRequests and hand it to readEntry, which reads one file, stores a rowResult and
 * moves to the next index from inside the read callback, so only one read is in flight at a time.
 * Past the last index, the collected rows are posted to the main looper, endReads brings the
 * content back, and the caller's callback gets the rows. initMenu is the matching start, hiding
 * the content behind the progress view, so it belongs before the reads. refresh and showPanel
 * update the shown editors after edits.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the tag and lock screens (ElevatorTagFragment, LockSetupFragment): a settings screen
 * (SettingsFragment: its own files in settings, read, shown and saved there) that also reads a set
 * of node files (menuEntries, NodeRequests) whose contents the screen decodes itself (requestData),
 * reads its own files raw (readTagData) and shows one editor panel at a time.
 */
public abstract class ElevatorBaseFragment extends SettingsFragment {
    /** The node files read by requestData, in the order the callback gets them. */
    public List menuEntries;
    /** The screen's pages (the tables it edits), in menu order. */
    public List pages;

    /** The menu entries are set and the reads start: the content is hidden behind the progress view until they end. */
    public final void initMenu() {
        // Resets the inherited refreshCount before a new round of reads.
        this.refreshCount = 0;
        // Each view may be null, so it is touched only when set.
        if (this.scrollView != null) {
            this.scrollView.setVisibility(View.INVISIBLE);
        }
        if (this.loadingProgressView != null) {
            this.loadingProgressView.show("Reading settings...", null, false, false);
        }
    }

    /** The same as initMenu, under the lock screen's name. */
    public final void setupViews() {
        initMenu();
    }

    /** The reads have ended: the content shows again. */
    public final void endReads() {
        if (this.loadingProgressView != null) {
            this.loadingProgressView.hide();
        }
        if (this.scrollView != null) {
            this.scrollView.setVisibility(View.VISIBLE);
        }
    }

    /** The adapters redrawn on a refresh and the editor panels of the screen (setData). */
    public final void bindEditors(List adapters, List panels, String title) {
        setData(adapters, panels, title);
    }

    /**
     * Reads the menuEntries files one after the other and hands callback the list of rowResults
     * (file, bytes, error), in menuEntries order, on the main thread. A missing file that the
     * request allows comes back empty without an error.
     */
    public final void requestData(Function1 callback) {
        // With no menuEntries, the chain gets an empty list and finishes at once: the callback
        // still runs on the main thread with an empty row list.
        List requests = this.menuEntries != null ? this.menuEntries : Collections.emptyList();
        readEntry(requests, 0, new ArrayList(), callback);
    }

    /** The same as requestData, under the lock screen's name. */
    public final void postReady(Function1 callback) {
        requestData(callback);
    }

    /**
     * Reads the screen's own files (settings, ColumnTypes) one after the other and hands callback
     * the list of their bytes (null for a file that could not be read), in settings order, on the
     * main thread.
     */
    public final void readTagData(Function1 callback) {
        ArrayList requests = new ArrayList();
        if (this.settings != null) {
            for (Object file : this.settings) {
                // Every flag is false, so allowMissing is off and a read error of a settings file
                // stays in its row.
                requests.add(new NodeRequest(((ColumnType) file).getType(), false, false, false));
            }
        }
        // Rows are reduced to their data in order, one entry per request, so positions still match
        // settings.
        readEntry(requests, 0, new ArrayList(), rows -> {
            ArrayList data = new ArrayList();
            for (Object row : (List) rows) {
                data.add(((rowResult) row).data);
            }
            return callback.invoke(data);
        });
    }

    /**
     * Reads requests[index], appends exactly one row and continues with index + 1 from the read's
     * callback. rows is shared by the whole chain, so its order is the request order.
     */
    private void readEntry(List requests, int index, ArrayList rows, Function1 callback) {
        if (index >= requests.size()) {
            // Posting to the main looper puts endReads and the callback on the UI thread,
            // whichever thread delivered the last read result.
            new Handler(Looper.getMainLooper()).post(() -> {
                endReads();
                callback.invoke(rows);
            });
            return;
        }
        NodeRequest request = (NodeRequest) requests.get(index);
        SessionState.INSTANCE.readFile(request.node, request.recursive, request.refresh, (content, error) -> {
            ErrorInfo err = (ErrorInfo) error;
            // Only error code 1 on a request that allows it becomes an empty row with no error.
            // Any other error is kept together with whatever content came back.
            if (err != null && request.allowMissing && err.code == 1) {
                rows.add(new rowResult(request.node, new ArrayList(), null));
            } else {
                rows.add(new rowResult(request.node, (List) content, err));
            }
            // The next read starts from inside this callback, which keeps the reads strictly one
            // after another.
            readEntry(requests, index + 1, rows, callback);
            return Unit.INSTANCE;
        });
    }

    /** Shows a read or decode failure of the screen's files. */
    public final void showError(String message) {
        DialogHelper.showError(this, "Error", message);
    }

    /** An edit changed the shown values: the lists are redrawn and the save button follows. */
    public final void refresh() {
        if (this.adapters != null) {
            // Every adapter redraws fully, since an edit may change any shown value.
            for (Object adapter : this.adapters) {
                ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
            }
        }
        updateSaveButtonState();
    }

    /**
     * As requireView does, this throws when the fragment has no view yet or no longer has one.
     */
    public final View requireRootView() {
        return requireView();
    }

    /** Shows panel and hides the other editor panels (customViews). */
    public final void showPanel(View panel) {
        if (this.customViews != null) {
            for (Object other : this.customViews) {
                // The reference test keeps panel itself out of the hiding loop, so it is not
                // hidden and shown again.
                if (other != panel) {
                    ((View) other).setVisibility(View.GONE);
                }
            }
        }
        panel.setVisibility(View.VISIBLE);
        // bringToFront puts the shown panel on top of siblings in the same parent.
        panel.bringToFront();
    }

    /** Scrolls the list so that row index is in view (container: the view holding the list). */
    public final void scrollToItem(RecyclerView recyclerView, int index, View container) {
        recyclerView.scrollToPosition(index);
        // requestLayout makes the surrounding container measure again after the scroll.
        container.requestLayout();
    }
}
