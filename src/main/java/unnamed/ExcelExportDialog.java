/*
 * Dialog that shows export progress with a Cancel action and starts an export job. The constructor
 * makes sure a tmpexcelfiles folder exists under the app's files directory and sets up a lazily
 * created ExcelExportViewModel. onCreateDialog inflates the layout and keeps the progress view.
 * onStart launches an ExcelWriteTask in the lifecycle scope when the view model has a file name,
 * then resets the progress view.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import se.dorrizo.FiniteProgressView;
import se.dorrizo.PSD;

public final class ExcelExportDialog extends BaseDialogFragment {
    public FiniteProgressView progressView;
    public final Object excelWriter;
    public final ViewModelLazy stateLazy;

    public ExcelExportDialog() {
        Object writer = new Object();
        PSD app = PSD.instance;
        String path = AppContext.getContext().getFilesDir().getPath() + "/tmpexcelfiles";
        File file = new File(path);
        // Creates the folder, with any missing parents, only when it does not exist yet.
        if (!file.exists()) {
            file.mkdirs();
        }
        this.excelWriter = writer;
        KClass stateClass = Reflection.getOrCreateKotlinClass(ExcelExportViewModel.class);
        LazyInitializer storeProducer = new LazyInitializer(this, 0);
        LazyInitializer extrasProducer = new LazyInitializer(this, 1);
        LazyInitializer factoryProducer = new LazyInitializer(this, 2);
        // The three LazyInitializer producers differ only by their int argument; the view model
        // itself is created on the first getValue.
        this.stateLazy = new ViewModelLazy(stateClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ViewModelLazy lazy = this.stateLazy;
        String fileName = ((ExcelExportViewModel) lazy.getValue()).fileName;
        // A null file name skips the export but still resets the progress view below; the task
        // reports back through the two callbacks built here.
        if (fileName != null) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            RecordsData records = ((ExcelExportViewModel) lazy.getValue()).primaryRecords;
            RecordsData extraRecords = ((ExcelExportViewModel) lazy.getValue()).secondaryRecords;
            ReadCallbackApp readCallback = new ReadCallbackApp(10, this);
            ExportCallbackApp exportCallback = new ExportCallbackApp(5, this);
            Object writer = this.excelWriter;
            Dispatcher dispatcher = Dispatchers.io;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ExcelWriteTask(writer, records, extraRecords, fileName, exportCallback, readCallback, null));
        }

        FiniteProgressView view = this.progressView;
        // progressView is assigned only in onCreateDialog, so reaching onStart before it leads to
        // Checks.throwUninitialized.
        if (view == null) {
            Checks.throwUninitialized("progress");
            throw null;
        }

        ProgressStatusView.reset(view, null, 0.0F, 8);
    }

    @Override
    public final Dialog onCreateDialog() {
        AppCompatActivity activity = this.getHostActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View layout = this.getInflater().inflate(2131492959, null);
            View progress = layout.findViewById(2131297054);
            (this.progressView = (FiniteProgressView) progress).postAction("Cancel", new AppActionDispatcher(9, this));
            builder.setView(layout);
            return builder.create();
        }
        // Without a host activity there is no context for the builder, so this throws instead of
        // returning a dialog.
        throw new IllegalStateException("Activity cannot be null");
    }

    /** The tag the dialog is shown under (LogFileTabActivity). */
    public final String TAG = "ExcelExportDialog";
}
