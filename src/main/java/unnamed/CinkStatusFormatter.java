/*
 * Turns a CINK status record into the ordered rows of a status list. The heading always comes
 * first, so a caller gets at least one row even with no record. Each value becomes a plain value
 * row, and only the calibration row carries an Ok or Error state. The order of the adds is the
 * order shown on screen, so inserting a row moves every row after it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Status rows of the CINK power unit (charger) from its status record (CiLowInfo): a heading with
 * the title, then a row per value. Without a record only the heading is given. Whether the
 * calibration file (/sys/AD_factor) is present is shown when known; a missing file is an error row.
 */
public final class CinkStatusFormatter {
    private CinkStatusFormatter() {
    }

    /**
     * A null calibrationFilePresent means the presence is unknown and adds no row; TRUE gives
     * Present with an Ok state and FALSE gives Missing with an Error state.
     */
    public static ArrayList buildRows(String title, CiLowInfo info, Owner mainProgram, Boolean calibrationFilePresent) {
        ArrayList rows = new ArrayList();
        rows.add(new NodeItem(RowKind.Heading, title, null));
        if (info == null) {
            return rows;
        }
        rows.add(value("Battery", TagBit.format(info.battery)));
        rows.add(value("Power in", TagBit.format(info.powerIn)));
        rows.add(value("Min power in", TagBit.format(info.minPowerIn)));
        rows.add(value("Temperature", String.valueOf(info.temp)));
        rows.add(value("Current shaft", TagBit.format(info.currentShaft)));
        rows.add(value("Current CiCon", TagBit.format(info.currentCiCon)));
        rows.add(value("Battery capacity", TagBit.format(info.batteryCapacity)));
        rows.add(value("Battery time", TagBit.format(info.batteryTime)));
        // The byte fields are masked with 0xff so they show unsigned: a stored byte of -56 is
        // shown as 200.
        rows.add(value("Charge progress", String.valueOf(info.chargeProgress & 0xff)));
        rows.add(value("Charge status", String.valueOf(info.chargeStatus & 0xff)));
        rows.add(value("Input", info.input ? "On" : "Off"));
        rows.add(value("Output", info.output ? "On" : "Off"));
        rows.add(value("Charge load", String.valueOf(info.chargeLoad & 0xff)));
        // The limited variant (22-byte record) has no resistance value.
        if (!info.isLimitedVariant) {
            rows.add(value("Resistance", TagBit.format(info.resistance)));
        }
        if (calibrationFilePresent != null) {
            rows.add(calibrationFilePresent
                    ? new NodeItem(RowKind.Value, "Calibration file", "Present", null, RowValueType.Ok)
                    : new NodeItem(RowKind.Value, "Calibration file", "Missing", null, RowValueType.Error));
        }
        return rows;
    }

    private static NodeItem value(String label, String text) {
        return new NodeItem(RowKind.Value, label, text);
    }
}
