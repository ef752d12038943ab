/*
 * Runs as the dialog's OK action. It takes the workbook bytes held by the activity's Excel export
 * view model and passes them, with the name, to saveFile as an xlsx document, then returns Unit as
 * Function0 requires.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.dorrizo.LogFileTabActivity;

/**
 * OK of the dialog that reports a problem with an Excel export that still produced a workbook:
 * the workbook is then saved under the export's name.
 */
public final class ExportFileAction implements Function0 {
    public final LogFileTabActivity activity;
    public final String name;

    public ExportFileAction(LogFileTabActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        this.activity.saveFile(this.name, this.activity.getExcelExportViewModel().getExportData(), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        return Unit.INSTANCE;
    }
}
