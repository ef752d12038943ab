/*
 * A serializable record that pairs a SIM's ICCID with a token, plus a masked ICCID and a masked
 * phone number that start out null. equals and hashCode compare all four fields null-safely. Two
 * records with the same ICCID and token but different masked fields are therefore unequal.
 * toString labels the record EtsDTO and prints every field, including the token.
 */
package unnamed;

import java.io.Serializable;

public final class SimTokenDto implements Serializable {
    public static final SimTokenDtoCompanion Companion = new SimTokenDtoCompanion();
    public String iccid;
    public String iccidMasked;
    public String phoneNumberMasked;
    public String token;

    /**
     * The masked fields start as null and are filled in after construction.
     */
    public SimTokenDto(String iccid, String token) {
        this.iccidMasked = null;
        this.phoneNumberMasked = null;
        this.iccid = iccid;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimTokenDto)) {
            return false;
        }
        SimTokenDto dto = (SimTokenDto) other;
        if (!Checks.areEqual(this.iccidMasked, dto.iccidMasked)) {
            return false;
        }
        if (!Checks.areEqual(this.phoneNumberMasked, dto.phoneNumberMasked)) {
            return false;
        }
        if (!Checks.areEqual(this.iccid, dto.iccid)) {
            return false;
        }
        if (!Checks.areEqual(this.token, dto.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.iccidMasked;
        int i = 0;
        // A 31-based hash over iccidMasked, phoneNumberMasked, iccid and token in that order, with
        // 0 for null, matching the fields equals compares.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.phoneNumberMasked;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.iccid;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.token;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        String str = this.iccidMasked;
        String str2 = this.phoneNumberMasked;
        String str3 = this.iccid;
        String str4 = this.token;
        return IteratorUtils.concat(StringFormat.formatFields("EtsDTO(iccidMasked=", str, ", phoneNumberMasked=", str2, ", iccid="), str3, ", token=", str4, ")");
    }

    /**
     * Leaves all four fields null.
     */
    public SimTokenDto() {
    }
}
