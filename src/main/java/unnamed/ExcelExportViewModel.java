/*
 * Keeps the export settings and result that pass between the log screen and its export dialog.
 * getExportData rebuilds the workbook's path from fileName on every call and reads the whole file
 * into memory.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * The Excel export of the log screen (LogFileTabActivity, read by its export dialog): the file
 * name of the workbook (".xlsx"), the filtered records of the main log and of the power unit's
 * log (null when it has none), and the outcome: statusData gets Pair2(file name, ErrorInfo or
 * null) once the workbook is written (into the app's files folder "tmpexcelfiles", where the
 * export dialog writes it); getExportData() is then its bytes, which the screen saves.
 */
public final class ExcelExportViewModel extends ViewModel {
    public String fileName;
    public RecordsData primaryRecords;
    public RecordsData secondaryRecords;
    public final MutableLiveData statusData = new MutableLiveData();

    /** The written workbook of fileName, or null when it is not there (yet). */
    public final byte[] getExportData() {
        // Null is returned with no file name set, before the file exists, or on a read failure,
        // which is caught. Callers cannot tell these cases apart.
        if (this.fileName == null) {
            return null;
        }
        // The folder name must match the one ExcelWriteTask writes into, or the file is never
        // found.
        File file = new File(new File(AppContext.getContext().getFilesDir(), "tmpexcelfiles"), this.fileName);
        if (!file.isFile()) {
            return null;
        }
        try {
            return FilesKt.readBytes(file);
        } catch (Exception e) {
            return null;
        }
    }

    /** The title the written workbook is shared under (FleetElevatorActivity): its file name. */
    public final String exportTitle() {
        return this.fileName;
    }
}
