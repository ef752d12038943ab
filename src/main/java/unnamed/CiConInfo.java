/*
 * Decodes a byte list into a variant flag and twelve 16-bit readings taken at even offsets from 2
 * to 24. Lists of 20 bytes or fewer count as the limited variant and leave the three ext readings
 * at zero. Longer lists fill the ext readings from offsets 20, 22 and 24. equals and hashCode use
 * every field, and toString renders each reading through TagBit.format.
 */
package unnamed;

import java.util.List;

public final class CiConInfo {
  public boolean isLimitedVariant;
  public short powerIn;
  public short minPowerIn;
  public short currentSafe;
  public short temp1;
  public short temp2;
  public short contactor1;
  public short contactor2;
  public short safeOut;
  public short safeIn;
  public short extCurrent;
  public short extOverload;
  public short extOverload2;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CiConInfo)) {
      return false;
    } else {
      CiConInfo i = (CiConInfo)other;
      if (this.isLimitedVariant != i.isLimitedVariant) {
        return false;
      } else if (this.powerIn != i.powerIn) {
        return false;
      } else if (this.minPowerIn != i.minPowerIn) {
        return false;
      } else if (this.currentSafe != i.currentSafe) {
        return false;
      } else if (this.temp1 != i.temp1) {
        return false;
      } else if (this.temp2 != i.temp2) {
        return false;
      } else if (this.contactor1 != i.contactor1) {
        return false;
      } else if (this.contactor2 != i.contactor2) {
        return false;
      } else if (this.safeOut != i.safeOut) {
        return false;
      } else if (this.safeIn != i.safeIn) {
        return false;
      } else if (this.extCurrent != i.extCurrent) {
        return false;
      } else if (this.extOverload != i.extOverload) {
        return false;
      } else {
        return this.extOverload2 == i.extOverload2;
      }
    }
  }

  @Override
  public final int hashCode() {
    // The hash is seeded with 1231 or 1237 for the flag, as Boolean.hashCode does. Each short is
    // then folded in with multiplier 31 in declaration order, so objects that are equal under
    // equals hash the same.
    var result = this.isLimitedVariant ? 1231 : 1237;
    result = result * 31 + this.powerIn;
    result = result * 31 + this.minPowerIn;
    result = result * 31 + this.currentSafe;
    result = result * 31 + this.temp1;
    result = result * 31 + this.temp2;
    result = result * 31 + this.contactor1;
    result = result * 31 + this.contactor2;
    result = result * 31 + this.safeOut;
    result = result * 31 + this.safeIn;
    result = result * 31 + this.extCurrent;
    result = result * 31 + this.extOverload;
    return result * 31 + this.extOverload2;
  }

  @Override
  public final String toString() {
    // Every reading is formatted before the builder starts, and the results are appended in field
    // order after the flag.
    var isLimitedVariant = this.isLimitedVariant;
    var powerIn = TagBit.format(this.powerIn);
    var minPowerIn = TagBit.format(this.minPowerIn);
    var currentSafe = TagBit.format(this.currentSafe);
    var temp1 = TagBit.format(this.temp1);
    var temp2 = TagBit.format(this.temp2);
    var contactor1 = TagBit.format(this.contactor1);
    var contactor2 = TagBit.format(this.contactor2);
    var safeOut = TagBit.format(this.safeOut);
    var safeIn = TagBit.format(this.safeIn);
    var extCurrent = TagBit.format(this.extCurrent);
    var extOverload = TagBit.format(this.extOverload);
    var extOverload2 = TagBit.format(this.extOverload2);
    StringBuilder sb = new StringBuilder();
    sb.append("CiCon_InfoTyp(isLimitedVariant=");
    sb.append(isLimitedVariant);
    sb.append(", powerIn=");
    sb.append(powerIn);
    sb.append(", minPowerIn=");
    sb.append(minPowerIn);
    sb.append(", currentSafe=");
    sb.append(currentSafe);
    sb.append(", temp1=");
    sb.append(temp1);
    sb.append(", temp2=");
    sb.append(temp2);
    sb.append(", contactor1=");
    sb.append(contactor1);
    sb.append(", contactor2=");
    sb.append(contactor2);
    sb.append(", safeOut=");
    sb.append(safeOut);
    sb.append(", safeIn=");
    sb.append(safeIn);
    sb.append("");
    sb.append(extCurrent);
    sb.append(", extCurrent=");
    sb.append(extOverload);
    sb.append(", extOverload=");
    sb.append(extOverload2);
    sb.append(")");
    return sb.toString();
  }

  public CiConInfo(List bytes) {
    // Everything starts at zero, so a limited-variant object keeps zero in the three ext readings,
    // which equals and hashCode still compare.
    isLimitedVariant = false;
    powerIn = 0;
    minPowerIn = 0;
    currentSafe = 0;
    temp1 = 0;
    temp2 = 0;
    contactor1 = 0;
    contactor2 = 0;
    safeOut = 0;
    safeIn = 0;
    extCurrent = 0;
    extOverload = 0;
    extOverload2 = 0;

    // Offsets 0 and 1 are never read. Reading starts at offset 2 and steps by two, so a 20-byte
    // list supplies the nine readings up to safeIn at offset 18.
    isLimitedVariant = bytes.size() <= 20;
    powerIn = AppUtils.readUShortLE(2, bytes);
    minPowerIn = AppUtils.readUShortLE(4, bytes);
    currentSafe = AppUtils.readUShortLE(6, bytes);
    temp1 = AppUtils.readUShortLE(8, bytes);
    temp2 = AppUtils.readUShortLE(10, bytes);
    contactor1 = AppUtils.readUShortLE(12, bytes);
    contactor2 = AppUtils.readUShortLE(14, bytes);
    safeOut = AppUtils.readUShortLE(16, bytes);
    safeIn = AppUtils.readUShortLE(18, bytes);
    // Any list longer than 20 bytes takes this branch and is read at 20, 22 and 24, including a
    // 21-byte list.
    if (!this.isLimitedVariant) {
      this.extCurrent = AppUtils.readUShortLE(20, bytes);
      this.extOverload = AppUtils.readUShortLE(22, bytes);
      this.extOverload2 = AppUtils.readUShortLE(24, bytes);
    }
  }
}
