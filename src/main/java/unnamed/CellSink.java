/*
 * Fills one sheet row left to right: the constructor creates the row at rowIndex, and each
 * writeCell call creates the next cell, stores the value by its runtime type and applies a style,
 * so the order of calls is the column order.
 */
package unnamed;

import java.util.Date;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes one spreadsheet row, cell after cell from column 0. A cell takes the style given with it,
 * else the row's style; numbers and dates are stored as such, anything else as text.
 */
public final class CellSink {
    public final XSSFWorkbook workbook;
    public final XSSFCellStyle style;
    public final XSSFSheet sheet;
    public final XSSFRow row;
    /**
     * The next column to fill; it starts at 0 and grows by one on every writeCell, whatever the
     * value.
     */
    public int column;

    public CellSink(XSSFWorkbook workbook, XSSFCellStyle style, XSSFSheet sheet, int rowIndex) {
        this.workbook = workbook;
        this.style = style;
        this.sheet = sheet;
        this.row = sheet.createRow(rowIndex);
    }

    public final void writeCell(Object value, XSSFCellStyle cellStyle) {
        // The post-increment makes the first call fill column 0. A null value still uses up a
        // column and leaves a blank, styled cell.
        XSSFCell cell = this.row.createCell(this.column++);
        if (value instanceof Number) {
            // Every Number goes through doubleValue, so a long above 2^53 loses its low digits.
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Date) {
            cell.setCellValue((Date) value);
        } else if (value != null) {
            cell.setCellValue(value.toString());
        }
        XSSFCellStyle applied = cellStyle != null ? cellStyle : this.style;
        if (applied != null) {
            cell.setCellStyle(applied);
        }
    }
}
