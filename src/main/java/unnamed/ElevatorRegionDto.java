/*
 * Carries an optional region name and an optional isSameAsUser flag. It gives value equality over
 * both fields, a hash built from both, and a readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ElevatorRegionDto implements Serializable {
    public static final ElevatorRegionDtoCompanion Companion = new ElevatorRegionDtoCompanion();
    public final String name;
    public final Boolean isSameAsUser;

    /**
     * n is a presence mask: bit 0 keeps name and bit 1 keeps isSameAsUser, and a clear bit stores
     * null whatever value was passed. For example, n = 2 gives a null name and keeps the flag,
     * while n = 3 keeps both.
     */
    public ElevatorRegionDto(final int n, final String name, final Boolean isSameAsUser) {
        if ((n & 0x1) == 0)
            this.name = null;
        else
            this.name = name;
        if ((n & 0x2) == 0)
            this.isSameAsUser = null;
        else
            this.isSameAsUser = isSameAsUser;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (o instanceof ElevatorRegionDto) {
            final ElevatorRegionDto elevatorRegionDto = (ElevatorRegionDto)o;
            if (Intrinsics.areEqual(this.name, elevatorRegionDto.name) && Intrinsics.areEqual(this.isSameAsUser, elevatorRegionDto.isSameAsUser)) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        final String name = this.name;
        int hashCode = 0;
        if (name == null) {
            hashCode = 0;
        }
        else {
            hashCode = name.hashCode();
        }
        final int n = hashCode * 31;
        int n2 = 0;
        if (this.isSameAsUser != null) {
            n2 = this.isSameAsUser.hashCode();
        }
        // Uses the usual 31-based combination with null counted as 0. Two instances with both
        // fields null therefore hash to 0 and are equal.
        return n + n2;
    }

    @Override
    public final String toString() {
        return "ElevatorRegionDTO(name=" + this.name + ", isSameAsUser=" + this.isSameAsUser + ")";
    }

    /**
     * Builds an instance from the flag alone, so name is always null here.
     */
    public ElevatorRegionDto(final Boolean isSameAsUser) {
        this.name = null;
        this.isSameAsUser = isSameAsUser;
    }
}
