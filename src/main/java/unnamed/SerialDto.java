package unnamed;

public final class SerialDto {

    public static final SerialDtoCompanion Companion = new SerialDtoCompanion();
    public final int serialNumber;

    public SerialDto(int seen1, mw2 serialNumber) {
        // Bit 1 of seen1 marks serialNumber as present; without it r3.n reports the missing field
        // and the constructor never returns normally.
        if (1 != (seen1 & 1)) {
            r3.n(seen1, 1, SerialDtoSerializer.INSTANCE.d());
            throw null;
        }
        // Only the int held in mw2's field i is kept.
        this.serialNumber = serialNumber.i;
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
        // The number is printed through mw2.a instead of as a raw int.
        return IteratorUtils.concat("SerialDTO(serialNumber=", mw2.a(this.serialNumber), ")");
    }
}
