/*
 * Shows a configuration package, lets the user pick which of its files to include, and writes the
 * picked files to connected units. The package comes from a JSON attachment string or from an
 * intent extra, and onCreate builds one selectable row per entry with a default selection. Writing
 * runs as a chain. prepareReads moves files with a restart-requiring setting into toRead, and
 * readNext takes them one at a time. Once toRead is empty and no error was recorded, applyNext
 * takes toApply one file at a time. When toApply runs out, the primary session's config is reset
 * if restartNeeded is set, and saveApplied caches the applied files.
 */
package se.dorrizo;


import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ActionClickListener2;
import unnamed.ActionRunnableApp;
import unnamed.AppContext;
import unnamed.SessionState;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.AttachmentCodec;
import unnamed.BaseActivity;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.ParameterEditConfig;
import unnamed.CollectionUtils;
import unnamed.ConfigBlock;
import unnamed.ConfigData;
import unnamed.ConfigPackage;
import unnamed.DeviceSession;
import unnamed.DispatchCallbackApp;
import unnamed.DividerDecoration;
import unnamed.ElevatorConfigKt;
import unnamed.FileIO;
import unnamed.IntentExtras;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemAdapter;
import unnamed.ConfigurationApplyHandler;
import unnamed.JsonInstances;
import kotlinx.serialization.KSerializer;
import unnamed.NodeInfo;
import unnamed.FileCache;
import unnamed.PackageTarget;
import unnamed.ProductLine;
import unnamed.ProgressStatusView;
import unnamed.SelectableItem;
import unnamed.SettingsCallback;
import unnamed.SettingsSection;
import unnamed.UiTaskRunner;
import unnamed.TextWatcherDispatcher;
import unnamed.Worker;
import unnamed.TransportType;
import unnamed.UiAction;

public final class ConfigurationApplyActivity extends BaseActivity {

    public static final int NONE;
    public View applyView;
    public EditText packageDescription;
    public ItemAdapter viewAdapter;
    public boolean isConnected;
    public Button applyButton;
    public FiniteProgressViewInverted progressView;
    public ConfigPackage configPackage;
    /**
     * Holds the paths, not the file objects, of files that have at least one restart-requiring
     * setting; prepareReads fills it.
     */
    public ArrayList requireRestart;
    /**
     * Size of toApply, taken when prepareReads starts and before applyNext shrinks the list.
     */
    public int totalToApply;
    /**
     * Empty means no error. readNext checks its length to choose between the error UI action and
     * applyNext, and prepareReads resets it to empty.
     */
    public String errorMessage = "";
    /**
     * Files still to write. applyNext removes from the front, so the files are written in list
     * order and the list is empty when writing ends.
     */
    public ArrayList toApply;
    public ArrayList toRead;
    /**
     * prepareReads resets it, and saveApplied reads it through getApplied.
     */
    public ArrayList applied;
    public boolean restartNeeded;

    /**
     * True only for an entry with product "DIEM" and path "/ets/netw" while the shared transport
     * reference still holds a worker whose type is IOTOD. A cleared reference or a null worker
     * gives false. onCreate uses it to deselect that entry by default.
     */
    public static boolean isNetworkIotod(ConfigData file) {
        if (Intrinsics.areEqual(file.product, "DIEM") && Intrinsics.areEqual(file.path, "/ets/netw")) {
            Reference transportRef = SessionState.INSTANCE.transportRef;
            Worker transport = transportRef != null ? (Worker) transportRef.get() : null;
            TransportType type = transport != null ? transport.getType() : null;
            if (type == TransportType.IOTOD) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each call takes one file off the front of toApply, so each call moves the write sequence
     * forward by exactly one file. The file's data goes through hexToBytes and is written to the
     * session that findEntryFor resolves for its menu path, together with a callback built from
     * this activity and the file.
     */
    public final void applyNext() {
        if (!this.toApply.isEmpty()) {
            ConfigData file = (ConfigData) this.toApply.remove(0);
            this.runOnUiThread(new UiTaskRunner(13, this, file));
            List data = AppUtils2.hexToBytes(file.data);
            SessionState repository = SessionState.INSTANCE;
            NodeInfo menuPath = file.getMenuPath();
            DispatchCallbackApp callback = new DispatchCallbackApp(2, this, file);

            DeviceSession session = repository.findEntryFor(menuPath);
            if (session != null) {
                session.writeFile(menuPath.path, data, callback);
            } else {
                // No session matches the path, so no write is made. The callback and the path go
                // to a runnable posted on the main looper after 50 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnableApp(18, callback, menuPath), 50L);
            }
        } else {
            // The queue is empty. A UI action is posted, the primary session's config is reset
            // only when restartNeeded is true, and then saveApplied runs.
            this.runOnUiThread(new UiAction(this, 0));
            if (this.restartNeeded) {
                DeviceSession primary = SessionState.INSTANCE.findPrimaryEntry();
                if (primary != null) {
                    primary.resetConfig();
                }
            }

            this.saveApplied();
        }

    }

    /**
     * Works through toRead one file per call before any write starts. When toRead is empty, a
     * non-empty errorMessage stops the sequence at a UI action and leaves toApply untouched;
     * otherwise applyNext starts writing. Example: with two restart-relevant files and no error,
     * two calls read them and the third call moves on to applyNext.
     */
    public final void readNext() {
        if (this.toRead.isEmpty()) {
            if (this.errorMessage.length() > 0) {
                this.runOnUiThread(new UiAction(this, 1));
            } else {
                this.applyNext();
            }

        } else {
            ConfigData file = (ConfigData) this.toRead.remove(0);
            FiniteProgressViewInverted progress = this.progressView;
            ProgressStatusView.showStatus(progress, "Reading current: " + file.path, null, 14);
            // Reads the file's current content through the shared session state, passing a
            // callback built from this activity and the file.
            SessionState.INSTANCE.readFile(file.getMenuPath(), false, true, new SettingsCallback(this, file, 0));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_package_view);
        this.setupToolbar();
        this.setTitle("PACKAGE");
        // Defaults to false. It decides whether the apply panel can appear and whether DIPN
        // entries may be deselected.
        this.isConnected = this.getIntent().getBooleanExtra("isConnected", false);
        // An attachment string is used before the package extra. In either branch, a missing or
        // undecodable package finishes the activity and returns before any view is looked up, so
        // the code below runs only with configPackage set.
        String content = this.getIntent().getStringExtra("ATTACHMENT_CONTENT_KEY");
        if (content != null) {
            Object att = AttachmentCodec.parse(content);
            // parse may return something other than a string, which is handled like a missing
            // package.
            String pack = att instanceof String ? (String) att : null;
            if (pack == null) {
                this.finish();
                return;
            }

            ConfigPackage pkg = null;

            try {
                // Decoding uses the nullable serializer, so a JSON null also gives null. Any
                // decoding exception is swallowed and leads to the same finish.
                pkg = (ConfigPackage) JsonInstances.json.decodeFromString((KSerializer) BuiltinSerializersKt.getNullable(ConfigPackage.Companion.serializer()), pack);
            } catch (Exception e) {
                // ignore
            }

            if (pkg == null) {
                this.finish();
                return;
            }

            this.configPackage = pkg;
        } else {
            Intent intent = this.getIntent();
            ConfigPackage item;
            if (intent != null) {
                // From API 33 the extra is read through getPackageExtraAlt; older versions use
                // getSerializableExtra with the key "package".
                item = (ConfigPackage) (Build.VERSION.SDK_INT >= 33 ? IntentExtras.getPackageExtraAlt(intent) : (ConfigPackage) intent.getSerializableExtra("package"));
            } else {
                item = null;
            }

            ConfigPackage extraPackage = item != null ? item : null;
            if (extraPackage == null) {
                this.finish();
                return;
            }

            this.configPackage = extraPackage;
        }

        this.packageDescription = (EditText) this.findViewById(R.id.packageDescription);
        this.applyButton = (Button) this.findViewById(R.id.applyButton);
        this.applyView = this.findViewById(R.id.applyView);
        AppUtils.applyWindowInsets(this.applyView);
        this.progressView = (FiniteProgressViewInverted) this.findViewById(R.id.progressView);
        this.progressView.setVisibility(View.GONE);

        // Hidden by default. It becomes visible only when the screen was opened as connected and
        // the user is authenticated.
        this.applyView.setVisibility(8);

        if (this.isConnected && AppUtils.isAuthenticated()) {
            this.applyView.setVisibility(0);
        }

        this.packageDescription.setText(this.configPackage.description);
        // onCreateOptionsMenu compares this edited text with the stored description to choose
        // between Save and Delete.
        this.packageDescription.addTextChangedListener(new TextWatcherDispatcher(2, this));

        if (this.configPackage.getTarget() == PackageTarget.Ets) {
            ((TextView) this.findViewById(R.id.applyDescription))
                    .setText("Select which files to include and press apply to write selected files to the emergency phone.");
        } else {
            ((TextView) this.findViewById(R.id.applyDescription))
                    .setText("Select which files to include and press apply to write selected files to the lift.");
        }

        // Each entry is copied and the copy prepared, so the rows hold new ConfigData objects and
        // prepare never runs on the package's own entries.
        ArrayList items = new ArrayList<>();
        for (Object entry : this.configPackage.entries) {
            ConfigData file = (ConfigData) entry;
            boolean included = true;
            ConfigData copy = new ConfigData(file.path, file.data, file.type, file.product);
            copy.prepare();
            // Default selection changes only for the three listed product lines; for any other
            // line every row starts selected.
            ProductLine productLine = ElevatorConfigKt.productLine;
            if (productLine == ProductLine.Cibes || productLine == ProductLine.thelift || productLine == ProductLine.Aritco) {
                // Files for the main product are only preselected when the connected unit offers their path
                boolean available = true;
                // An entry of the first product code starts unavailable and becomes available only
                // if the primary session's config block lists a menu path with the same path. For
                // the first two listed lines, an entry with the fixed path on the next line skips
                // this search and stays unavailable.
                if (Intrinsics.areEqual(copy.product, CollectionUtils.first(ElevatorConfigKt.productCodes))) {
                    available = false;
                    if ((productLine != ProductLine.Cibes && productLine != ProductLine.thelift) || !Intrinsics.areEqual(file.path, "/cibes/adjust")) {
                        DeviceSession session = SessionState.INSTANCE.findPrimaryEntry();
                        ArrayList paths = ElevatorConfigKt.getMenuPaths(session != null ? session.configBlock : null);
                        for (Object path : paths) {
                            if (Intrinsics.areEqual(((NodeInfo) path).path, copy.path)) {
                                available = true;
                                break;
                            }
                        }
                    }
                }

                // DIPN entries ignore availability. They are deselected only when connected and no
                // session named DIPN exists, and stay selected offline. Other products take the
                // availability result, which stays true unless the branch above cleared it.
                if (Intrinsics.areEqual(copy.product, "DIPN")) {
                    if (this.isConnected && SessionState.INSTANCE.findEntryByName("DIPN") == null) {
                        included = false;
                    }
                } else {
                    included = available;
                }

                // Checked last, so it deselects the entry whatever the earlier steps decided.
                if (isNetworkIotod(copy)) {
                    included = false;
                }
            }

            items.add(new SelectableItem(copy, included));
        }

        this.viewAdapter = new ItemAdapter(items, new ConfigurationApplyHandler(this, 0), new ConfigurationApplyHandler(this, 1), new ConfigurationApplyHandler(this, 2));
        RecyclerView rv = (RecyclerView) this.findViewById(R.id.recyclerView);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(this.viewAdapter);
        rv.addItemDecoration(new DividerDecoration(rv.getContext()));
        AppUtils.applyPaddingInsets(rv);
        this.applyButton.setOnClickListener(new ActionClickListener2(1, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean changed;
        // A package that is not in the stored list always counts as changed, so Save shows and
        // Delete hides. For a stored package, Save appears only once the edited description
        // differs from the saved one.
        if (AppUtils2.loadConfigurationPackages().contains(this.configPackage)) {
            changed = !Intrinsics.areEqual(this.configPackage.description, this.packageDescription.getText().toString());
        } else {
            changed = true;
        }

        this.getMenuInflater().inflate(R.menu.menu_editor, menu);
        MenuItem menuItem = menu.findItem(R.id.action_uploadFiles);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        menuItem = menu.findItem(R.id.action_sign);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        menuItem = menu.findItem(R.id.action_save);
        if (menuItem != null) {
            menuItem.setVisible(changed);
        }

        menuItem = menu.findItem(R.id.action_delete);
        if (menuItem != null) {
            menuItem.setVisible(!changed);
        }

        menuItem = menu.findItem(R.id.action_share);
        if (menuItem != null) {
            Object selected = null;
            // Share is shown only when at least one row is selected.
            for (Object candidate : this.viewAdapter.items) {
                if (((SelectableItem) candidate).selected) {
                    selected = candidate;
                    break;
                }
            }

            menuItem.setVisible(selected != null);
        }

        menuItem = menu.findItem(R.id.action_addItem);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            // Looks for the stored package equal to this one. If found, both the stored package
            // and configPackage get the edited description; otherwise the whole package is
            // appended. The list is saved and the menu rebuilt so that Save and Delete swap.
            ArrayList packages = CollectionUtils.toArrayList((Collection) AppUtils2.loadConfigurationPackages());
            int index = -1;
            for (int i = 0; i < packages.size(); i++) {
                if (((ConfigPackage) packages.get(i)).equals(this.configPackage)) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                ConfigPackage existing = (ConfigPackage) packages.get(index);
                existing.description = this.packageDescription.getText().toString();
                this.configPackage.description = this.packageDescription.getText().toString();
            } else {
                packages.add(this.configPackage);
            }

            AppUtils2.saveConfigurationPackages(packages);
            this.invalidateOptionsMenu();
            return true;
        }

        if (itemId == R.id.action_share) {
            // Works on a deep copy, so trimming its entries to the selected rows and changing its
            // description do not touch configPackage.
            ConfigPackage shared = (ConfigPackage) JsonInstances.deepCopy(this.configPackage);
            shared.description = this.packageDescription.getText().toString();
            List files = shared.entries;
            files.clear();
            for (SelectableItem selectable : (List<SelectableItem>) this.viewAdapter.items) {
                if (selectable.selected) {
                    files.add(selectable.file);
                }
            }

            String shareDir = AppContext.getInstance().getFilesDir().getPath() + "/configpackagetmp";
            AppUtils2.deleteFilesInDir(shareDir);
            // Wrapping the name in File and taking getName keeps only the part after the last
            // separator, so a description such as "a/b" gives the file name "b.configpackage".
            File shareFile = new File(shareDir, new File(shared.description + ".configpackage").getName());
            String shareFileLocation = shareFile.getPath();
            FileIO.writeBytes(shareFile, JsonInstances.json.encodeToString((KSerializer) ConfigPackage.Companion.serializer(), shared));
            BaseActivity.shareJson(this, shareFileLocation, "Configuration package: " + shared.description);
            return true;
        }

        if (itemId == R.id.action_delete) {
            ArrayList packages = CollectionUtils.toArrayList((Collection) AppUtils2.loadConfigurationPackages());
            // Removes the first stored package equal to this one, saves the list and closes the
            // screen.
            packages.remove(this.configPackage);
            AppUtils2.saveConfigurationPackages(packages);
            this.finish();
            return true;
        }

        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ItemAdapter adapter = this.viewAdapter;
        // The position is read and reset to -1 before refreshItem, so a later resume does not
        // refresh the same row again unless the position is set once more.
        int refreshPosition = adapter.refreshPosition;
        adapter.refreshPosition = -1;
        adapter.refreshItem(refreshPosition);
    }

    /**
     * Resets the run state, then fills toRead and requireRestart from toApply, which must already
     * hold the files to write. A file is added once, at the first field of its resolved section
     * marked requireRestart. Files whose menu path resolves to no section are not read. Example:
     * three files where only the second has such a field give totalToApply 3, and one element each
     * in toRead and requireRestart.
     */
    public final void prepareReads() {
        this.totalToApply = this.toApply.size();
        this.applied = new ArrayList();
        this.requireRestart = new ArrayList();
        this.toRead = new ArrayList();
        this.errorMessage = "";
        this.restartNeeded = false;

        for (Object entry : this.toApply) {
            ConfigData file = (ConfigData) entry;
            SettingsSection section = AppUtils2.resolveConnection(file.getMenuPath());
            if (section != null) {
                // Files with a setting that needs a restart are read back first
                for (ParameterEditConfig setting : (List<ParameterEditConfig>) section.parameterGroupDeclaration.fields) {
                    if (setting.requireRestart) {
                        this.toRead.add(file);
                        this.requireRestart.add(file.path);
                        break;
                    }
                }
            }
        }

        // The progress view is shown before readNext starts the chain, because each read reports
        // its status there.
        this.progressView.setVisibility(0);
        this.readNext();
    }

    public final List getApplied() {
        return this.applied;
    }

    /**
     * Caches each applied file whose path is among the primary session's menu paths, storing its
     * bytes under that session's address. Files with no matching path are skipped, and nothing is
     * cached without a primary session or config block.
     */
    public final void saveApplied() {
        DeviceSession session = SessionState.INSTANCE.findPrimaryEntry();
        if (session != null) {
            ConfigBlock configBlock = session.configBlock;
            if (configBlock != null) {
                ArrayList files = (ArrayList) this.getApplied();
                for (Object entry : files) {
                    ConfigData file = (ConfigData) entry;
                    Object match = null;
                    for (Object candidate : (Iterable) ElevatorConfigKt.getMenuPaths(configBlock)) {
                        if (Intrinsics.areEqual(((NodeInfo) candidate).path, file.path)) {
                            match = candidate;
                            break;
                        }
                    }

                    if (match != null) {
                        List data = AppUtils2.hexToBytes(file.data);
                        FileCache.store(session.sessionAddress, file.path, false, data);
                    }
                }
            }
        }
    }

    static {
        NONE = 0;
    }
}
