/*
 * invoke only schedules write and returns at once. write fills one sheet per non-null record set
 * through ExportFunction, saves the workbook, and then posts the outcome to done on the main
 * executor. Progress from each sheet is scaled into the share of the whole that sheet covers.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import se.dorrizo.PSD;

/**
 * Writes an event log as an Excel workbook into files/tmpexcelfiles/fileName: one sheet for the
 * records and, when given, one for the extra (secondary) records. Runs on the io dispatcher when
 * launched; progress gets the written fraction (0..1), done gets (file name, null) or (null, error)
 * on the main thread. A low-memory stop leaves a readable, shortened sheet.
 */
public final class ExcelWriteTask implements Function2 {
    public final Object writer;
    public final RecordsData records;
    public final RecordsData extraRecords;
    public final String fileName;
    public final Function2 done;
    public final Function1 progress;

    public ExcelWriteTask(Object writer, RecordsData records, RecordsData extraRecords, String fileName, Function2 done, Function1 progress, Object continuation) {
        this.writer = writer;
        this.records = records;
        this.extraRecords = extraRecords;
        this.fileName = fileName;
        this.done = done;
        this.progress = progress;
    }

    /** The launch form (scope, continuation): the work is handed to the io dispatcher. */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The call returns Unit before any writing happens. The result arrives only through done.
        Dispatchers.io.execute(new Runnable() {
            @Override
            public void run() {
                write();
            }
        });
        return Unit.INSTANCE;
    }

    private void write() {
        String name = null;
        ErrorInfo error = null;
        try {
            XSSFWorkbook workbook = new XSSFWorkbook();
            try {
                if (this.records != null) {
                    // With both record sets, the first sheet reports into 0..0.5 and the second
                    // into 0.5..1. A single set covers 0..1 alone.
                    writeSheet(workbook, this.records, 0.0F, this.extraRecords != null ? 0.5F : 1.0F);
                }
                if (this.extraRecords != null) {
                    writeSheet(workbook, this.extraRecords, this.records != null ? 0.5F : 0.0F, 1.0F);
                }
                Context context = PSD.instance;
                File dir = new File(context.getFilesDir(), "tmpexcelfiles");
                // The result of mkdirs is not checked. A missing folder surfaces as the
                // FileOutputStream exception, which the catch below handles.
                dir.mkdirs();
                File file = new File(dir, this.fileName);
                // The file name is used as given, and an existing file of that name is
                // overwritten.
                FileOutputStream out = new FileOutputStream(file);
                try {
                    workbook.write(out);
                } finally {
                    // The stream is closed before the workbook, and both are closed on failure
                    // too.
                    out.close();
                }
                // Set only once writing has completed, so any exception leaves it null.
                name = file.getName();
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            // Every exception from building, writing or closing becomes one ErrorInfo with code 0
            // that carries the exception's message.
            error = new ErrorInfo("Failed to write the Excel file: " + e.getMessage(), 0);
        }
        // Copied into final locals so the posted Runnable can read them.
        final String result = name;
        final ErrorInfo failure = error;
        Dispatchers.main.execute(new Runnable() {
            @Override
            public void run() {
                ExcelWriteTask.this.done.invoke(result, failure);
            }
        });
    }

    private void writeSheet(XSSFWorkbook workbook, RecordsData data, final float from, final float to) {
        // A null or empty hsop gives the sheet name Events.
        String name = data.hsop != null && data.hsop.length() > 0 ? data.hsop : "Events";
        // A name already in use gets the next sheet count appended. Two record sets that both have
        // hsop CINK give the sheets CINK and CINK 2.
        if (workbook.getSheet(name) != null) {
            name = name + " " + (workbook.getNumberOfSheets() + 1);
        }
        XSSFSheet sheet = workbook.createSheet(name);
        Ref.BooleanRef running = new Ref.BooleanRef();
        running.element = true;
        Function1 step = new Function1() {
            @Override
            public Object invoke(Object fraction) {
                if (ExcelWriteTask.this.progress != null) {
                    // Maps this sheet's own fraction into its range. For the second of two sheets
                    // (0.5 to 1), a fraction of 0.4 reports 0.5 + 0.5 × 0.4 = 0.7.
                    ExcelWriteTask.this.progress.invoke(from + (to - from) * (Float) fraction);
                }
                return Boolean.TRUE;
            }
        };
        new ExportFunction(data, step, running).invoke(new SheetContext(workbook, sheet));
    }
}
