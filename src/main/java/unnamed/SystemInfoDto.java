/*
 * kotlinx-serializable snapshot of device system information with seven properties, built either
 * from a LogInfo or by the deserializer. progDate, opVersion and hardwareVersion are stored as raw
 * primitives, while serialNo and mainVersion stay wrapped. equals and hashCode cover all seven
 * properties, and toString renders the primitive ones through the formatters.
 */
package unnamed;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SystemInfoDto {
    public static final SystemInfoDtoCompanion Companion = new SystemInfoDtoCompanion();
    /**
     * Stored as a raw int but printed through EventFormatter.format.
     */
    public final int progDate;
    public final byte opVersion;
    public final byte hardwareVersion;
    public final String hsopName;
    public final String hsopVersion;
    /**
     * Wrapped value; hashCode reads its value field, and a null counts as 0.
     */
    public final EventFormatter serialNo;
    public final ByteValue mainVersion;

    /**
     * Maps LogInfo fields by position: build to progDate, lowA to opVersion, subtype to
     * hardwareVersion, model to hsopName, label to hsopVersion, serial to serialNo and typeCode to
     * mainVersion.
     */
    public SystemInfoDto(LogInfo info) {
        info.getClass();
        int progDate = info.build;
        byte opVersion = info.lowA;
        byte hardwareVersion = info.subtype;
        String hsopName = info.model;
        String hsopVersion = info.label;
        int serialNo = info.serial;
        EventFormatter serialNo2 = new EventFormatter(serialNo);
        byte mainVersion = info.typeCode;
        ByteValue mainVersion2 = new ByteValue(mainVersion);
        // A null model or label throws NullPointerException here, before any field is assigned.
        hsopName.getClass();
        hsopVersion.getClass();
        this.progDate = progDate;
        this.opVersion = opVersion;
        this.hardwareVersion = hardwareVersion;
        this.hsopName = hsopName;
        this.hsopVersion = hsopVersion;
        this.serialNo = serialNo2;
        this.mainVersion = mainVersion2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemInfoDto)) {
            return false;
        }
        SystemInfoDto other = (SystemInfoDto) obj;
        if (this.progDate != other.progDate) {
            return false;
        }
        if (this.opVersion != other.opVersion) {
            return false;
        }
        if (this.hardwareVersion != other.hardwareVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hsopName, other.hsopName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hsopVersion, other.hsopVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNo, other.serialNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainVersion, other.mainVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The three primitives are combined first: progDate 2, opVersion 1 and hardwareVersion 3
        // give ((2 * 31 + 1) * 31 + 3) * 31 = 60636, and the two strings are then folded in
        // through StringFormat.addHash with multiplier 31. Bytes are signed, so 0x80 contributes
        // -128.
        int result = StringFormat.addHash(StringFormat.addHash(((this.progDate * 31 + this.opVersion) * 31 + this.hardwareVersion) * 31, 31, this.hsopName), 31, this.hsopVersion);
        EventFormatter eventFormatter = this.serialNo;
        // Adds serialNo's int value, or 0 when null, then multiplies by 31 before adding
        // mainVersion's byte.
        int result2 = (result + (eventFormatter == null ? 0 : eventFormatter.value)) * 31;
        ByteValue byteValue = this.mainVersion;
        return result2 + (byteValue != null ? byteValue.value : (byte) 0);
    }

    @Override
    public final String toString() {
        // progDate is formatted as an EventFormatter value and the two version bytes through
        // ByteValue.format.
        String progDate2 = EventFormatter.format(this.progDate);
        String opVersion2 = ByteValue.format(this.opVersion);
        String hardwareVersion2 = ByteValue.format(this.hardwareVersion);
        StringBuilder builder = StringFormat.builderOf("SystemInfoTypDTO(ProgDate=", progDate2, ", OPVersion=", opVersion2, ", HardwareVersion=");
        BuilderUtil.appendPairs(builder, hardwareVersion2, ", HsopName=", this.hsopName, ", HsopVersion=");
        builder.append(this.hsopVersion);
        builder.append(", SerialNo=");
        builder.append(this.serialNo);
        builder.append(", mainVersion=");
        builder.append(this.mainVersion);
        builder.append(")");
        return builder.toString();
    }

    public SystemInfoDto(int seen, EventFormatter progDate, ByteValue opVersion, ByteValue hardwareVersion, String hsopName, String hsopVersion, EventFormatter serialNo, ByteValue mainVersion) {
        // seen has one bit per property, and all seven low bits (127) must be set. For example,
        // seen 63 lacks bit 6, so a missing-field exception is thrown with the serializer's
        // descriptor.
        if (127 != (seen & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, SystemInfoDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Unwraps three values to primitives, so a null wrapper here throws NullPointerException;
        // serialNo and mainVersion are kept as given.
        this.progDate = progDate.value;
        this.opVersion = opVersion.value;
        this.hardwareVersion = hardwareVersion.value;
        this.hsopName = hsopName;
        this.hsopVersion = hsopVersion;
        this.serialNo = serialNo;
        this.mainVersion = mainVersion;
    }
}
