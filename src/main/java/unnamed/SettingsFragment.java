/*
 * The load path starts in loadSettings. It builds every row at once from the static provider, or
 * readNext chains one SessionState.readFile per file, raising refreshCount and posting a UI update
 * after each. The rows then reach decodeAll through an ExportFunction. The save path collects
 * changed files, sets saving, and writeNext chains one writeFile per file before
 * DispatchCallbackApp receives the SettingsEntry list. settings, invalidSettings, refreshCount and
 * saving are state shared by these chains and by the UI tasks they post.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import se.dorrizo.FiniteProgressView;
import se.dorrizo.SpinnerButton;

/**
 * Base of the screens that edit settings files of the lift (parameter pages, tag and lock
 * screens). It reads the files of settings (ColumnType) from their nodes, or takes them from the
 * static settings handed in under "staticSettingsDataProvider", shows a progress view while
 * reading, and writes the changed files back when the save button is pressed.
 */
public abstract class SettingsFragment extends Fragment {
    /** The files shown and written back. */
    public List settings;
    /** Further files read with the settings (counted in the progress), never written back. */
    public List invalidSettings;
    /** The files read so far in the running load. */
    public int refreshCount;
    /** True while the changed files are written. */
    public boolean saving;
    public FiniteProgressView loadingProgressView;
    public SpinnerButton saveSpinnerButton;
    /** The content that is hidden until the settings are read. */
    public View scrollView;
    /** The activity's dialog configuration (ConfigHolder) that ConfirmDialog shows. */
    public final ViewModelLazy dialogState = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConfigHolder.class),
            new ValueSupplier(this, 0), new ValueSupplier(this, 2), new ValueSupplier(this, 1));
    /** Adapters redrawn on a refresh, editor panels hidden on a refresh, and the page title. */
    public List adapters;
    public List customViews;
    public String title;
    /** Runs once the read settings are on screen. */
    public Runnable startAction;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        // The first child of a ViewGroup root is the content hidden during loading; a childless
        // ViewGroup or a plain view uses the root itself.
        this.scrollView = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
        this.loadingProgressView = new FiniteProgressView(context, null);
        this.saveSpinnerButton = new SpinnerButton(context, null);
        // The progress view and save button are attached only to a ViewGroup root; on a plain view
        // they are created but never shown.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this.loadingProgressView);
            ((ViewGroup) view).addView(this.saveSpinnerButton);
        }
        // Starts hidden; loadSettings shows it.
        this.loadingProgressView.hide();
        this.saveSpinnerButton.setCaptionWithClick("SAVE", new AppActionDispatcher(4, this));
    }

    public final AppCompatActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        // Null when the fragment is detached or its activity is not an AppCompatActivity.
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    public final SpinnerButton getSaveSpinnerButton() {
        return this.saveSpinnerButton;
    }

    public final View getScrollView() {
        return this.scrollView;
    }

    /** The static settings handed in, or null when the files are read from the lift. */
    public final StaticSettingsProvider getStaticProvider() {
        Bundle arguments = getArguments();
        // Missing arguments, a missing key and a value of another type all give null, which means
        // the files are read from the lift.
        Serializable provider = arguments != null ? arguments.getSerializable("staticSettingsDataProvider") : null;
        return provider instanceof StaticSettingsProvider ? (StaticSettingsProvider) provider : null;
    }

    public final boolean hasStaticProvider() {
        return getStaticProvider() != null;
    }

    public final void setData(List adapters, List customViews, String title) {
        this.adapters = adapters;
        this.customViews = customViews;
        this.title = title;
    }

    /** Reads the settings and runs action once they are shown. */
    public final void startTask(Runnable action) {
        // Stored first so dispatchStart runs it; a second call replaces the earlier action.
        this.startAction = action;
        loadSettings();
    }

    /** Runs action on the main thread, e.g. a redraw after values changed. */
    public final void scheduleTask(Runnable action) {
        // A new main-looper Handler is used each time; even from the main thread the action runs
        // later, as a posted message.
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** The read settings are on screen: redraws the adapters and runs the action given to startTask. */
    public final void dispatchStart() {
        // adapters stays null until setData, so a start before setData skips the redraw but still
        // runs the action.
        if (this.adapters != null) {
            for (Object adapter : this.adapters) {
                ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
            }
        }
        // The field is not cleared, so every call of dispatchStart runs the action again.
        Runnable action = this.startAction;
        if (action != null) {
            action.run();
        }
    }

    /** Reads the settings again (the values on the lift may have changed). */
    public final void dispatchRefresh() {
        // Editor panels are hidden before reloading, so none of them shows values from before the
        // refresh.
        if (this.customViews != null) {
            for (Object panel : this.customViews) {
                ((View) panel).setVisibility(View.GONE);
            }
        }
        loadSettings();
    }

    public void loadSettings() {
        // Rows are matched to files by position, so settings followed by invalidSettings must be
        // the order used for both reading and decoding.
        List files = new ArrayList();
        if (this.settings != null) {
            files.addAll(this.settings);
        }
        if (this.invalidSettings != null) {
            files.addAll(this.invalidSettings);
        }
        // Reset so the count restarts at 0 for this load; each finished read raises it by one.
        this.refreshCount = 0;
        if (this.scrollView != null) {
            this.scrollView.setVisibility(View.INVISIBLE);
        }
        if (this.loadingProgressView != null) {
            this.loadingProgressView.show("Reading settings...", null, false, false);
        }
        StaticSettingsProvider provider = getStaticProvider();
        // The lambda decodes the rows into the files; ExportFunction receives it together with
        // this fragment and the file list.
        Function1 onData = new ExportFunction(3, this, files, (Function1) data -> {
            decodeAll(files, (List) data);
            return Unit.INSTANCE;
        });
        // Static settings need no node, so all rows are built at once, refreshCount jumps to the
        // file count (4 files give 4) and onData runs synchronously.
        if (provider != null) {
            ArrayList rows = new ArrayList();
            for (Object file : files) {
                rows.add(staticRow(provider, ((ColumnType) file).getType()));
            }
            this.refreshCount = files.size();
            onData.invoke(rows);
            return;
        }
        // The chain starts at index 0 with an empty row list that every read callback appends to.
        readNext(files, 0, new ArrayList(), onData);
    }

    /** Reads the files one after the other (a node runs one transfer at a time). */
    private void readNext(List files, int index, ArrayList rows, Function1 onData) {
        // Reached after the last callback, or at once when there are no files; an empty file list
        // gives onData an empty row list.
        if (index >= files.size()) {
            onData.invoke(rows);
            return;
        }
        NodeInfo file = ((ColumnType) files.get(index)).getType();
        // The next read starts only from the previous read's callback, so files are read strictly
        // one after another and rows keep the order of the files.
        SessionState.INSTANCE.readFile(file, false, false, (content, error) -> {
            // A failed read still adds a row carrying its ErrorInfo, so there is one row per file.
            rows.add(new rowResult(file, (List) content, (ErrorInfo) error));
            // The counter is raised on whatever thread runs the callback, while the UI update is
            // posted to the main thread.
            this.refreshCount++;
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable2App(16, this));
            readNext(files, index + 1, rows, onData);
            return Unit.INSTANCE;
        });
    }

    /** The stored bytes of file among the static items (package entries or settings results). */
    private static rowResult staticRow(StaticSettingsProvider provider, NodeInfo file) {
        // Items are scanned in order and the first match wins; a provider with no items sends
        // every file to the error row below.
        if (provider.items != null) {
            for (Object item : provider.items) {
                if (item instanceof ConfigData) {
                    ConfigData entry = (ConfigData) item;
                    // A ConfigData entry must match on path, and the address must equal entry.type
                    // unless either is null; for example, a file with a null address matches any
                    // entry with the same path.
                    if (file.path.equals(entry.path) && (file.address == null || entry.type == null || file.address.equals(entry.type))) {
                        // Stored data is hex text and is converted to bytes here.
                        return new rowResult(file, AppUtils2.hexToBytes(entry.data), null);
                    }
                } else if (item instanceof SettingsEntry) {
                    SettingsEntry entry = (SettingsEntry) item;
                    // A SettingsEntry matches on path only, and entries without bytes, such as
                    // two-argument write results, are skipped.
                    if (entry.value != null && file.path.equals(entry.file.path)) {
                        return new rowResult(file, entry.value, null);
                    }
                }
            }
        }
        // A file with no match yields a row with ErrorInfo code 1 instead of failing the whole
        // load.
        return new rowResult(file, null, new ErrorInfo(file.getName() + ": not in the stored settings", 1));
    }

    /** Puts the read bytes into the parameter pages and takes them as the unchanged state. */
    private static void decodeAll(List files, List data) {
        // Only pairs present in both lists are processed; for example, 5 files and 3 rows decode
        // only the first 3.
        int count = Math.min(files.size(), data.size());
        for (int i = 0; i < count; i++) {
            Object file = files.get(i);
            // Only WidgetModel files are decoded from bytes, but refreshValues runs for every
            // file.
            if (file instanceof WidgetModel) {
                WidgetModel model = (WidgetModel) file;
                model.schema.codec.decode(model.schema.settings, model.values, (List) data.get(i));
            }
            ((ColumnType) file).refreshValues();
        }
    }

    /** Load finished: errors holds the messages of the files that could not be read. */
    public final void showSettings(List errors) {
        // Posted to the main thread so views are touched only there; SettingsLoadTask kind 0 takes
        // load results and kind 1 takes save results.
        new Handler(Looper.getMainLooper()).post(new SettingsLoadTask(this, errors, 0));
    }

    /** Save finished: results holds a SettingsEntry per written file. */
    public void showSettingsAsync(List results) {
        new Handler(Looper.getMainLooper()).post(new SettingsLoadTask(this, results, 1));
    }

    /** The save button was pressed. */
    public void onRetry() {
        // Delegates to saveChanges; both methods can be overridden.
        saveChanges();
    }

    /** Writes the changed files to their nodes, one after the other. */
    public void saveChanges() {
        // Only files whose hasChanged is true are written; invalidSettings are never included.
        ArrayList changed = new ArrayList();
        if (this.settings != null) {
            for (Object file : this.settings) {
                if (((ColumnType) file).hasChanged()) {
                    changed.add(file);
                }
            }
        }
        // saving is set before the first write so the button shows progress for the whole chain;
        // an empty list still passes through writeNext, which calls done at once.
        this.saving = true;
        updateSaveButtonState();
        // DispatchCallbackApp receives the full settings list along with the results.
        writeNext(changed, 0, new ArrayList(), new DispatchCallbackApp(1, this.settings, this));
    }

    private void writeNext(List files, int index, ArrayList results, Function1 done) {
        if (index >= files.size()) {
            done.invoke(results);
            return;
        }
        ColumnType file = (ColumnType) files.get(index);
        NodeInfo node = file.getType();
        // The bytes from evaluate are both written and kept in the result entry.
        List data = file.evaluate();
        DeviceSession session = SessionState.INSTANCE.findEntryFor(node);
        // A file whose node has no session is recorded as an error and the chain moves on, so one
        // missing node does not stop the other writes.
        if (session == null) {
            results.add(new SettingsEntry(node, data, new ErrorInfo("Node not available: " + node.hsop, 1)));
            writeNext(files, index + 1, results, done);
            return;
        }
        // As with reads, the next write starts only from the previous write's callback, giving one
        // transfer at a time and results in file order.
        session.writeFile(node.path, data, error -> {
            results.add(new SettingsEntry(node, data, (ErrorInfo) error));
            writeNext(files, index + 1, results, done);
            return Unit.INSTANCE;
        });
    }

    /** Save is offered while a file changed and every file is valid; a running save shows progress. */
    public void updateSaveButtonState() {
        SpinnerButton button = this.saveSpinnerButton;
        if (button == null) {
            return;
        }
        // While saving, the button stays in progress whatever state the files are in.
        if (this.saving) {
            button.setState(ButtonState.Progress);
            return;
        }
        // Every file is checked: a changed file enables saving only if no file is invalid, so a
        // changed file plus an unchanged invalid one gives Disabled, and a null settings list
        // gives Disabled.
        boolean changed = false;
        boolean valid = true;
        if (this.settings != null) {
            for (Object file : this.settings) {
                changed |= ((ColumnType) file).hasChanged();
                valid &= ((ColumnType) file).isValid();
            }
        }
        button.setState(changed && valid ? ButtonState.Enabled : ButtonState.Disabled);
    }
}
