/*
 * Mutable value holder for a region id, a name and a parent id, with value equality over all three
 * fields and a hash that matches it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RegionDto {
    public static final RegionDtoCompanion Companion = new RegionDtoCompanion();
    public Integer parentId;
    public Integer regionId;
    public String name;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionDto)) {
            return false;
        }
        RegionDto regionDto = (RegionDto) obj;
        // Fields are compared with nulls in mind: two nulls are equal, but a null and a value are
        // not.
        if (!Intrinsics.areEqual(this.regionId, regionDto.regionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, regionDto.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.parentId, regionDto.parentId);
    }

    @Override
    public final int hashCode() {
        Integer num = this.regionId;
        // 31-based hash over regionId, name and parentId in that order, with each null counting as
        // 0; all three null gives 0.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.name;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num2 = this.parentId;
        return hashCode2 + (num2 != null ? num2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RegionDTO(regionId=" + this.regionId + ", name=" + this.name + ", parentId=" + this.parentId + ")";
    }
}
