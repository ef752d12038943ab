package unnamed;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SerialDto {

    public static final SerialDtoCompanion Companion = new SerialDtoCompanion();
    public final int serialNumber;

    public SerialDto(int seen1, EventFormatter serialNumber) {
        // Bit 1 of seen1 marks serialNumber as present; without it the missing field is reported
        // and the constructor never returns normally.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, SerialDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Only the int held in the unsigned value is kept.
        this.serialNumber = serialNumber.value;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SerialDto)) return false;
        SerialDto that = (SerialDto) other;
        return this.serialNumber == that.serialNumber;
    }

    public int hashCode() {
        return this.serialNumber;
    }

    public String toString() {
        // The number is printed unsigned instead of as a raw int.
        return IteratorUtils.concat("SerialDTO(serialNumber=", EventFormatter.format(this.serialNumber), ")");
    }
}
