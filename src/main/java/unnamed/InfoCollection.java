package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up raw ConfigData entries by name and parses them into typed reports.
 */
public final class InfoCollection implements ElevatorSource {
    public final ArrayList items = new ArrayList<>();

    /**
     * Uses only the first entry with a matching name and returns null when none matches.
     */
    public final List findValues(String name) {
        for (Object item : items) {
            if (Checks.areEqual(((ConfigData) item).name, name)) {
                ConfigData config = (ConfigData) item;
                if (config != null) {
                    char[] hexChars = AppUtils2.HEX_CHARS;
                    return AppUtils2.hexToBytes(config.value);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final StatusReport getCiLowInfo() {
        List list = findValues("CiLowInfo");
        // Fewer than 24 values gives null instead of a partly filled report.
        if (list == null || list.size() < 24) {
            return null;
        }
        return new StatusReport(list);
    }

    @Override
    public final SystemOutStatus getSystemOutInfo() {
        List list = findValues("SystemOut");
        if (list == null || list.size() < 16) {
            return null;
        }
        return new SystemOutStatus(list);
    }

    @Override
    public final StatusTable getBoolMessages() {
        return MathUtils.toStatusTable(findValues("BoolMessages"));
    }

    @Override
    public final RunStats getStatsInfo() {
        List list = findValues("StatsInfo");
        if (list == null || list.size() < 18) {
            return null;
        }
        return new RunStats(list);
    }

    public final ArrayList findStatusItems(String name) {
        // Throws NullPointerException on a null name. For example, "Fan" matches entries named
        // "StatusFan".
        name.getClass();
        final String targetName = "Status".concat(name);
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (Checks.areEqual(((ConfigData) item).name, targetName)) {
                result.add(item);
            }
        }
        // Holds every match in list order. It is empty, never null, when nothing matches.
        return result;
    }
}
