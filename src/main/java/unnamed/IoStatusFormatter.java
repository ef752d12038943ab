/*
 * Builds a flat, ordered list of NodeItem rows from an IoStatusValues record for a status view.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Status rows of a shaft I/O node (CIIO) from its status record: a heading with the title, the
 * node's position, then one row per status byte as bits ("Byte 1" = "0000 0101"). Without a
 * record only the heading is given. The program infos are not shown (as in CinkStatusFormatter).
 */
public final class IoStatusFormatter {
    private IoStatusFormatter() {
    }

    public static ArrayList buildIoRows(String title, IoStatusValues status, Owner mainProgram, Owner nodeProgram) {
        ArrayList rows = new ArrayList();
        rows.add(new NodeItem(RowKind.Heading, title, null));
        if (status == null) {
            return rows;
        }
        // The node is shown counted from 1, so position 0 appears as "1".
        rows.add(new NodeItem(RowKind.Value, "Node", String.valueOf(status.node + 1)));
        for (int i = 0; i < status.bytes.size(); i++) {
            int b = (Integer) status.bytes.get(i);
            // Pads to eight binary digits: for example, 5 gives "101", then "00000101", shown as
            // "0000 0101". Values are 0..255, so there are never more than eight digits.
            String bits = String.format("%8s", Integer.toBinaryString(b)).replace(' ', '0');
            rows.add(new NodeItem(RowKind.Value, "Byte " + (i + 1), bits.substring(0, 4) + " " + bits.substring(4)));
        }
        return rows;
    }
}
