/*
 * Keeps a list of ConfigData items and answers lookups by their path. A block's hex data is turned
 * into a list of byte values, and that list becomes a status object only when it is long enough.
 * Status records are found by prefixing "Status" to a name. The interface getters each pick one
 * fixed path, and each returns null when the block is absent or too short.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class InfoCollection implements ElevatorSource {
    public final ArrayList items = new ArrayList<>();

    /**
     * Only the first item whose path equals the name is used; its hex string is converted to
     * bytes. With no match the result is null, which every caller treats as "missing".
     */
    public final List findValues(String name) {
        for (Object item : items) {
            if (Checks.areEqual(((ConfigData) item).path, name)) {
                ConfigData config = (ConfigData) item;
                if (config != null) {
                    return AppUtils2.hexToBytes(config.data);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final StatusReport getStatusReport() {
        List list = findValues("CiLowInfo");
        // The report needs at least 24 bytes; a 23-byte block gives null, not a partial report.
        // The other getters use the same rule with 16 and 18.
        if (list == null || list.size() < 24) {
            return null;
        }
        return new StatusReport(list);
    }

    @Override
    public final SystemOutStatus getLiftStatus() {
        List list = findValues("SystemOut");
        if (list == null || list.size() < 16) {
            return null;
        }
        return new SystemOutStatus(list);
    }

    @Override
    public final StatusTable getStatusTable() {
        return toStatusTable(findValues("BoolMessages"));
    }

    @Override
    public final RunStats getRunStats() {
        List list = findValues("StatsInfo");
        if (list == null || list.size() < 18) {
            return null;
        }
        return new RunStats(list);
    }

    /** The stored status records of the nodes of one model (NodesStatusView): as findStatusItems. */
    public final ArrayList findConfigs(String name) {
        return findStatusItems(name);
    }

    public final ArrayList findStatusItems(String name) {
        // Throws NullPointerException at once when the name is null.
        name.getClass();
        // For example, the name "A1" matches items whose path is "StatusA1". Every match is
        // returned, in list order, and the list is empty when none match.
        final String targetName = "Status".concat(name);
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (Checks.areEqual(((ConfigData) item).path, targetName)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The status messages of a "BoolMessages" block: per message a flag byte (1 = set) and a
     * value byte; null when the block is missing.
     */
    public static StatusTable toStatusTable(List values) {
        if (values == null) {
            return null;
        }
        StatusTable table = new StatusTable();
        ArrayList messages = new ArrayList();
        // The bytes are read in pairs, and an odd trailing byte is dropped: with 5 values i takes
        // 0 and 2, giving two messages, and index 4 is ignored.
        for (int i = 0; i + 1 < values.size(); i += 2) {
            messages.add(new Pair2(Boolean.valueOf(byteOf(values.get(i)) == 1), new ByteValue(byteOf(values.get(i + 1)))));
        }
        table.messages = messages;
        return table;
    }

    /**
     * Accepts either a ByteValue or a boxed Byte; any other element type fails with
     * ClassCastException.
     */
    private static byte byteOf(Object value) {
        return value instanceof ByteValue ? ((ByteValue) value).value : ((Byte) value).byteValue();
    }
}
