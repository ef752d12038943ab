package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import se.dorrizo.FiniteProgressView;
import se.dorrizo.PSD;

/**
 * Dialog that shows export progress. The export is launched from onStart, and only when the export
 * state already holds a file name.
 */
public final class ExcelExportDialog extends BaseDialogFragment {
    public FiniteProgressView progressView;
    public final ParentHolder excelWriter;
    public final StateLazy stateLazy;

    public ExcelExportDialog() {
        ParentHolder writer = new ParentHolder(23);
        PSD app = PSD.instance;
        // The temporary export directory under the app files dir is created once, when the dialog
        // is constructed. A failed mkdirs is not checked here.
        String path = TextUtil.concat(AppContextHolder.getContext().getFilesDir().getPath(), "/tmpexcelfiles");
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.excelWriter = writer;
        ClassRef stateClass = ClassRefs.of(ExportState.class);
        // The producers are told apart by their second argument, 0 to 2. They reach StateLazy in
        // store, factory, extras order, which is not the order they are built in.
        LazyInitializer storeProducer = new LazyInitializer(this, 0);
        LazyInitializer extrasProducer = new LazyInitializer(this, 1);
        LazyInitializer factoryProducer = new LazyInitializer(this, 2);
        this.stateLazy = new StateLazy(stateClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onStart() {
        super.onStart();
        StateLazy lazy = this.stateLazy;
        String fileName = ((ExportState) lazy.getValue()).fileName;
        // With no file name nothing is written, but the progress view is still reset below.
        if (fileName != null) {
            Scheduler scope = Utils.getLifecycleScope(this);
            RecordsData records = ((ExportState) lazy.getValue()).records;
            RecordsData extraRecords = ((ExportState) lazy.getValue()).extraRecords;
            ReadCallbackApp readCallback = new ReadCallbackApp(10, this);
            ExportCallback exportCallback = new ExportCallback(5, this);
            ParentHolder writer = this.excelWriter;
            Dispatcher dispatcher = Dispatchers.io;
            CoroutineLauncher.launch(scope, EmptyCoroutineContext.INSTANCE, null,
                    new ExcelWriteTask(writer, records, extraRecords, fileName, exportCallback, readCallback, null), 2);
        }

        FiniteProgressView view = this.progressView;
        // progressView is assigned only in onCreateDialog, so onStart before dialog creation fails
        // here.
        if (view == null) {
            Checks.throwUninitialized("progress");
            throw null;
        }

        ProgressStatusView.reset(view, null, 0.0F, 8);
    }

    @Override
    public final Dialog onCreateDialog() {
        TransparentBaseActivity activity = this.getHostActivity();
        if (activity != null) {
            Builder builder = new Builder(activity);
            View layout = this.getInflater().inflate(2131492959, null);
            View progress = layout.findViewById(2131297054);
            (this.progressView = (FiniteProgressView) progress).addActionButton("Cancel", new AppActionDispatcher(9, this));
            ((DialogParams) builder.params).customView = layout;
            return builder.build();
        }
        // No dialog can be built without a host activity.
        Util.fail("Activity cannot be null");
        return null;
    }
}
