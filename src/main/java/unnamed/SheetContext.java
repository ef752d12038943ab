/*
 * Groups a workbook, one of its sheets and a single cell style that all cells share, with a
 * mutable row cursor. nextRow starts at 0, and callers advance it.
 */
package unnamed;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** A sheet being filled: its workbook, the plain cell style, and the next free row. */
public final class SheetContext {
    public final XSSFWorkbook workbook;
    public final XSSFSheet sheet;
    public final XSSFCellStyle cellStyle;
    public int nextRow;

    public SheetContext(XSSFWorkbook workbook, XSSFSheet sheet) {
        this.workbook = workbook;
        this.sheet = sheet;
        this.cellStyle = workbook.createCellStyle();
    }
}
