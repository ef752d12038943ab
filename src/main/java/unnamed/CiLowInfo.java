/*
 * Decodes a list of ByteValue-wrapped bytes into a battery and charging telemetry record that
 * compares by value. The constructor reads fixed offsets: 16-bit little-endian fields from index 2
 * through 17, single bytes at indexes 18 to 21, and an optional 16-bit resistance at index 22 when
 * the list is long enough. Indexes 0 and 1 are never read. equals, hashCode and toString all cover
 * the same fifteen public fields, so two decoded instances can be compared or logged as a whole.
 */
package unnamed;

import java.util.List;

public final class CiLowInfo {
    public boolean isLimitedVariant;
    public short battery;
    public short powerIn;
    public short minPowerIn;
    public short temp;
    public short currentShaft;
    public short currentCiCon;
    public short batteryCapacity;
    public short batteryTime;
    public byte chargeProgress;
    public byte chargeStatus;
    public boolean input;
    public boolean output;
    public byte chargeLoad;
    public short resistance;

    /**
     * @param bytes must contain at least 22 elements.
     */
    public CiLowInfo(List bytes) {
        isLimitedVariant = false;
        battery = 0;
        powerIn = 0;
        minPowerIn = 0;
        temp = 0;
        currentShaft = 0;
        currentCiCon = 0;
        batteryCapacity = 0;
        batteryTime = 0;
        chargeProgress = 0;
        chargeStatus = 0;
        input = false;
        output = false;
        chargeLoad = 0;
        resistance = 0;

        // Only a list of exactly 22 elements counts as the limited variant. For example, 23
        // elements gives false here, and because 23 is under 24 it also leaves resistance at 0
        // below.
        isLimitedVariant = bytes.size() == 22;
        battery = AppUtils.readUShortLE(2, bytes);
        powerIn = AppUtils.readUShortLE(4, bytes);
        minPowerIn = AppUtils.readUShortLE(6, bytes);
        // temp is the one field read with readShortLE instead of readUShortLE, and toString prints
        // it as a plain number rather than through TagBit.format.
        temp = AppUtils.readShortLE(8, bytes);
        currentShaft = AppUtils.readUShortLE(10, bytes);
        currentCiCon = AppUtils.readUShortLE(12, bytes);
        batteryCapacity = AppUtils.readUShortLE(14, bytes);
        batteryTime = AppUtils.readUShortLE(16, bytes);
        chargeProgress = ((ByteValue) bytes.get(18)).value;
        chargeStatus = ((ByteValue) bytes.get(19)).value;
        // Byte 20 packs flags: bit 0 becomes input and bit 1 becomes output, and the other bits
        // are ignored. For example, 0x02 gives input false and output true.
        byte chargeFlags = ((ByteValue) bytes.get(20)).value;
        input = AppUtils.isBitSet(chargeFlags, 0);
        output = AppUtils.isBitSet(chargeFlags, 1);
        chargeLoad = ((ByteValue) bytes.get(21)).value;
        resistance = 0;
        // Resistance needs both bytes 22 and 23, so it is read only from lists of 24 or more
        // elements; otherwise it stays 0.
        if (bytes.size() >= 24) {
            resistance = AppUtils.readUShortLE(22, bytes);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CiLowInfo)) {
            return false;
        }
        CiLowInfo ciLow = (CiLowInfo) obj;
        return this.isLimitedVariant == ciLow.isLimitedVariant
                && this.battery == ciLow.battery
                && this.powerIn == ciLow.powerIn
                && this.minPowerIn == ciLow.minPowerIn
                && this.temp == ciLow.temp
                && this.currentShaft == ciLow.currentShaft
                && this.currentCiCon == ciLow.currentCiCon
                && this.batteryCapacity == ciLow.batteryCapacity
                && this.batteryTime == ciLow.batteryTime
                && this.chargeProgress == ciLow.chargeProgress
                && this.chargeStatus == ciLow.chargeStatus
                && this.input == ciLow.input
                && this.output == ciLow.output
                && this.chargeLoad == ciLow.chargeLoad
                && this.resistance == ciLow.resistance;
    }

    @Override
    public int hashCode() {
        // Folds every field that equals compares into the usual multiply-by-31 chain, with
        // booleans counted as 1231 or 1237, so equal objects hash alike. Integer overflow simply
        // wraps around.
        return ((((((((((((((((((((((((((((this.isLimitedVariant ? 1231 : 1237) * 31)
                + this.battery) * 31)
                + this.powerIn) * 31)
                + this.minPowerIn) * 31)
                + this.temp) * 31)
                + this.currentShaft) * 31)
                + this.currentCiCon) * 31)
                + this.batteryCapacity) * 31)
                + this.batteryTime) * 31)
                + this.chargeProgress) * 31)
                + this.chargeStatus) * 31)
                + (this.input ? 1231 : 1237)) * 31)
                + (this.output ? 1231 : 1237)) * 31)
                + this.chargeLoad) * 31)
                + this.resistance;
    }

    @Override
    public String toString() {
        // Temperature and the two flags print raw, 16-bit fields print through TagBit.format, and
        // single-byte fields print through ByteValue.formatByte.
        return "CiLow_InfoTyp(isLimitedVariant=" + this.isLimitedVariant + ", battery=" + TagBit.format(this.battery) + ", powerIn=" + TagBit.format(this.powerIn) + ", minPowerIn=" + TagBit.format(this.minPowerIn) + ", temp=" + this.temp + ", currentShaft=" + TagBit.format(this.currentShaft) + ", currentCiCon=" + TagBit.format(this.currentCiCon) + ", batteryCapacity=" + TagBit.format(this.batteryCapacity) + ", batteryTime=" + TagBit.format(this.batteryTime) + ", chargeProgress=" + ByteValue.formatByte(this.chargeProgress) + ", chargeStatus=" + ByteValue.formatByte(this.chargeStatus) + ", input=" + this.input + ", output=" + this.output + ", chargeLoad=" + ByteValue.formatByte(this.chargeLoad) + ", resistance=" + TagBit.format(this.resistance) + ')';
    }
}
