/*
 * Writes one spreadsheet row for a single log entry each time it is invoked with a CellSink,
 * reading the entry from the CellSource held in sheet. Error entries and event entries take
 * separate paths. Each path writes the same seven cells in the same order, so columns line up
 * across rows: sequence number, formatted code, date, date text with a suffix, floor text,
 * description and epoch milliseconds. The mappings, styles and date format are set at construction
 * and shared by every call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CellWriter implements Function1 {
  public final CellSource sheet;
  public final EventLogMapping mapping;
  public final List rows;
  /**
   * Styles for the sequence cell, keyed by Integer error type; key -1 is looked up when no colour
   * entry matches.
   */
  public final LinkedHashMap styles;
  public final XSSFCellStyle dateStyle;
  public final EventLogMapping table;
  public final XSSFCellStyle timeStyle;
  public final SimpleDateFormat dateFormat;

  public CellWriter(CellSource sheet, EventLogMapping mapping, XSSFCellStyle dateStyle, SimpleDateFormat dateFormat, XSSFCellStyle timeStyle, List rows, LinkedHashMap styles, EventLogMapping table) {
    this.sheet = sheet;
    this.mapping = mapping;
    this.dateStyle = dateStyle;
    this.dateFormat = dateFormat;
    this.timeStyle = timeStyle;
    this.rows = rows;
    this.styles = styles;
    this.table = table;
  }

  @Override
  public final Object invoke(Object sheet) {
    CellSink sink = (CellSink) sheet;

    Date timestamp = this.sheet.getDate();
    int i = this.sheet.sequence;
    // Error rows format with mapping and leave the floor cell empty; event rows below use table
    // instead.
    if (this.sheet.isErrorRow()) {
      SysErrCode errCode = new SysErrCode(this.sheet.code);

      sink.writeCell((double) i, null);
      sink.writeCell(SysErrCode.format(errCode, this.mapping), null);
      sink.writeCell(timestamp, this.dateStyle);
      // The fixed "---" takes the place of the three-digit millisecond suffix used on event rows.
      sink.writeCell(this.dateFormat.format(timestamp) + "---", null);
      sink.writeCell("", null);
      String describe = SysErrCode.describe(errCode, this.mapping);
      if (describe == null) {
        describe = "";
      }
      sink.writeCell(describe, null);
      // seconds counted from 2001-01-01, shifted to Unix epoch milliseconds
      sink.writeCell(((this.sheet.getTimestamp() + 978307200) & 0xffffffffL) * 1000L, this.timeStyle);
    } else {
      EventRecord record = new EventRecord(this.sheet);

      List rows = this.rows;
      EventLogMapping table = this.table;
      int num = -1;
      // Takes the first ColorEntry whose key equals the record's errType, using -1 when the record
      // has no entry or no type; a null rows list or no match keeps num at -1. Example: errType 4
      // with entries keyed 2 then 4 gives num 4.
      if (rows != null) {
        ColorEntry found = null;
        Iterator it = rows.iterator();
        while (true) {
          if (!it.hasNext()) {
            break;
          }
          ColorEntry entry = (ColorEntry) it.next();
          ErrItem errItem = record.findEntry(table);
          Integer num2 = null;
          if (errItem != null) {
            Integer codeType = errItem.errType;
            num2 = codeType;
          }
          int codeType2 = -1;
          if (num2 != null) {
            codeType2 = num2.intValue();
          }
          if (entry.key == codeType2) {
            found = entry;
            break;
          }
        }
        if (found != null) {
          num = found.key;
        }
      }

      sink.writeCell((double) i, (XSSFCellStyle) this.styles.get(Integer.valueOf(num)));
      sink.writeCell(EventRecord.formatValue(record, table), null);
      sink.writeCell(timestamp, this.dateStyle);
      // Milliseconds are zero-padded to three digits and appended straight after the formatted
      // date, so 7 becomes 007.
      sink.writeCell(this.dateFormat.format(timestamp) + String.format("%03d", Arrays.copyOf(new Object[]{Integer.valueOf(record.timeMilliSec)}, 1)), null);

      int floorOffset = record.floorOffset;
      String floorOffsetFormatted;
      // Negative offsets use width 3 so the minus sign still leaves two digits: floor 3 with
      // offset -5 gives 3.-05, and offset 5 gives 3.05.
      if (floorOffset < 0) {
        floorOffsetFormatted = String.format("%03d", Arrays.copyOf(new Object[]{Integer.valueOf(floorOffset)}, 1));
      } else {
        floorOffsetFormatted = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(floorOffset)}, 1));
      }

      sink.writeCell(record.floor + "." + floorOffsetFormatted, null);

      String str = EventRecord.describe(record, table);
      if (str == null) {
        str = "";
      }

      sink.writeCell(str, null);
      // Unlike error rows, the record's milliseconds are added to the whole-second value converted
      // above.
      sink.writeCell(((this.sheet.getTimestamp() + 978307200) & 0xffffffffL) * 1000L + record.timeMilliSec, this.timeStyle);
    }

    return Unit.INSTANCE;
  }

}
