/*
 * Decoded status frame built from a list of ByteValue elements at fixed offsets: 16-bit fields at
 * 0 to 8 and 14 to 20, single bytes at 10 to 13, 22 and 23, and an optional resistance at 24.
 * faultDescription turns the emergency error code into text, and equals, hashCode and toString
 * cover all sixteen fields.
 */
package unnamed;

import java.util.List;

public final class StatusReport {
    public short rawValue;
    public short adBatt;
    public short currMotor;
    public short currCabin;
    public short currShaft;
    public byte safe;
    public byte emergErr;
    public byte dummy;
    public byte battStatus;
    public short battCapacity;
    public short battTime;
    public short temp;
    public short minPowerIn;
    public byte battChargeProgress;
    public byte chargeLoad;
    public short resistance;

    public StatusReport(List list) {
        // Throws NullPointerException on a null list before any field is touched.
        list.getClass();
        // Zeroing first leaves resistance at 0 when the frame is too short to carry it.
        rawValue = 0;
        adBatt = 0;
        currMotor = 0;
        currCabin = 0;
        currShaft = 0;
        safe = 0;
        emergErr = 0;
        dummy = 0;
        battStatus = 0;
        battCapacity = 0;
        battTime = 0;
        temp = 0;
        minPowerIn = 0;
        battChargeProgress = 0;
        chargeLoad = 0;
        resistance = 0;

        // Each 16-bit value takes two elements starting at the given index, so the next field
        // begins two positions later.
        rawValue = AppUtils.readUShortLE(0, list);
        adBatt = AppUtils.readUShortLE(2, list);
        currMotor = AppUtils.readUShortLE(4, list);
        currCabin = AppUtils.readUShortLE(6, list);
        currShaft = AppUtils.readUShortLE(8, list);
        // Bytes are stored raw and signed; readers needing 0 to 255 must mask with 0xFF, as
        // faultDescription does.
        safe = ((ByteValue) list.get(10)).value;
        emergErr = ((ByteValue) list.get(11)).value;
        dummy = ((ByteValue) list.get(12)).value;
        battStatus = ((ByteValue) list.get(13)).value;
        battCapacity = AppUtils.readUShortLE(14, list);
        battTime = AppUtils.readUShortLE(16, list);
        temp = AppUtils.readShortLE(18, list);
        minPowerIn = AppUtils.readUShortLE(20, list);
        battChargeProgress = ((ByteValue) list.get(22)).value;
        chargeLoad = ((ByteValue) list.get(23)).value;
        // The list needs at least 24 elements for index 23; resistance is read only when 26 are
        // present, so a 24- or 25-element frame keeps it at 0.
        if (list.size() >= 26) {
            resistance = AppUtils.readUShortLE(24, list);
        }
    }

    public final String faultDescription() {
        String model = AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0);
        // Masking makes the signed byte unsigned: a raw byte of -1 becomes 255 and falls to the
        // null default rather than matching a case.
        switch (emergErr & 0xFF) {
            case 1: return "SW140/150 wire 1";
            case 2: return "SW140/150 wire 2";
            case 3: return "SW140/150 wire 4";
            // Codes 4 to 8 prefix the model text from describeDeviceModel.
            case 4: return model.concat(" Q3 short");
            case 5: return model.concat(" Q3 off");
            case 6: return model.concat(" Q4 short");
            case 7: return model.concat(" Q4 off");
            case 8: return model.concat(" UD short");
            case 9: return "No motor or UD short";
            case 10: return "Down P short";
            case 11: return "Motor ground fault";
            case 12: return "Up P short";
            case 13: return "Up N off";
            case 14: return "Down N off";
            case 15: return "Under voltage";
            case 16: return "Over current";
            case 17: return "Cooling down";
            case 18: return "SW140/150 wire 1,2";
            // Code 19 gives an empty string, while 0 and codes above 19 give null.
            case 19: return "";
            default: return null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatusReport)) return false;
        StatusReport other = (StatusReport) o;
        // Every field takes part, so two reports are equal only when all decoded values match,
        // including the optional resistance.
        return rawValue == other.rawValue
            && adBatt == other.adBatt
            && currMotor == other.currMotor
            && currCabin == other.currCabin
            && currShaft == other.currShaft
            && safe == other.safe
            && emergErr == other.emergErr
            && dummy == other.dummy
            && battStatus == other.battStatus
            && battCapacity == other.battCapacity
            && battTime == other.battTime
            && temp == other.temp
            && minPowerIn == other.minPowerIn
            && battChargeProgress == other.battChargeProgress
            && chargeLoad == other.chargeLoad
            && resistance == other.resistance;
    }

    @Override
    public final int hashCode() {
        // Fields widen with sign to int and fold with multiplier 31 in the same order as equals;
        // for example rawValue 1 and adBatt 2 give 31*1+2 = 33 before the rest are folded in.
        int result = rawValue;
        result = 31 * result + adBatt;
        result = 31 * result + currMotor;
        result = 31 * result + currCabin;
        result = 31 * result + currShaft;
        result = 31 * result + safe;
        result = 31 * result + emergErr;
        result = 31 * result + dummy;
        result = 31 * result + battStatus;
        result = 31 * result + battCapacity;
        result = 31 * result + battTime;
        result = 31 * result + temp;
        result = 31 * result + minPowerIn;
        result = 31 * result + battChargeProgress;
        result = 31 * result + chargeLoad;
        return 31 * result + resistance;
    }

    @Override
    public final String toString() {
        // Shorts go through TagBit.format and bytes through ByteValue.format; temp is not
        // formatted and is appended below as its plain decimal value.
        String r = TagBit.format(rawValue);
        String ab = TagBit.format(adBatt);
        String cm = TagBit.format(currMotor);
        String cc = TagBit.format(currCabin);
        String cs = TagBit.format(currShaft);
        String sf = ByteValue.format(safe);
        String ee = ByteValue.format(emergErr);
        String du = ByteValue.format(dummy);
        String bs = ByteValue.format(battStatus);
        String bc = TagBit.format(battCapacity);
        String bt = TagBit.format(battTime);
        String ml = TagBit.format(minPowerIn);
        String bcp = ByteValue.format(battChargeProgress);
        String cl = ByteValue.format(chargeLoad);
        String res = TagBit.format(resistance);
        // Output opens with the rawValue text without a label and ends with a closing parenthesis.
        StringBuilder sb = new StringBuilder("");
        sb.append(r);
        sb.append(", ad_batt=");
        sb.append(ab);
        sb.append(", curr_motor=");
        sb.append(cm);
        sb.append(", curr_cabin=");
        sb.append(cc);
        sb.append(", curr_shaft=");
        sb.append(cs);
        sb.append(", safe=");
        sb.append(sf);
        sb.append(", emerg_err=");
        sb.append(ee);
        sb.append(", _dummy=");
        sb.append(du);
        sb.append(", batt_status=");
        sb.append(bs);
        sb.append(", batt_capacity=");
        sb.append(bc);
        sb.append(", batt_time=");
        sb.append(bt);
        sb.append(", temp=");
        sb.append(temp);
        sb.append(", min_power_in=");
        sb.append(ml);
        sb.append(", batt_charge_progress=");
        sb.append(bcp);
        sb.append(", charge_load=");
        sb.append(cl);
        sb.append(", resistance=");
        sb.append(res);
        sb.append(")");
        return sb.toString();
    }
}
