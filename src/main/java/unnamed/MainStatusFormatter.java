/*
 * Builds a flat list of NodeItem rows for a status screen: a heading, then one Value row per entry
 * in status.values, labelled from 1.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Status rows of the main controller from its status record (SegmentList): a heading with the
 * title, then one row per 16-bit value ("Value 1", "Value 2", ...). Without a record only the
 * heading is given. The main program info is not shown (as in CinkStatusFormatter).
 */
public final class MainStatusFormatter {
    private MainStatusFormatter() {
    }

    public static ArrayList buildRows(String title, SegmentList status, Owner mainProgram) {
        ArrayList rows = new ArrayList();
        rows.add(new NodeItem(RowKind.Heading, title, null));
        if (status == null) {
            return rows;
        }
        for (int i = 0; i < status.values.size(); i++) {
            // Labels count from 1: values [7, 0] give "Value 1" with "7" and "Value 2" with "0".
            rows.add(new NodeItem(RowKind.Value, "Value " + (i + 1), String.valueOf(status.values.get(i))));
        }
        return rows;
    }
}
