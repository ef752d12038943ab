/*
 * Immutable, parcelable pair of ints with value equality and a natural order: primary first, then
 * secondary. compareTo, equals and hashCode all use both fields, so the order agrees with equals.
 * writeToParcel writes primary, then secondary.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenericDimension
extends SafeParcelBase
implements Comparable {
    public static final Parcelable.Creator<GenericDimension> CREATOR = new ParcelCreator(3);
    public final int primary;
    public final int secondary;

    public GenericDimension(int n, int n2) {
        this.primary = n;
        this.secondary = n2;
    }

    @Override
    public final int compareTo(Object object) {
        GenericDimension other = (GenericDimension)object;
        int n = other.primary;
        int n2 = this.primary;
        if (n2 < n) return -1;
        if (n2 > n) return 1;
        n = other.secondary;
        n2 = this.secondary;
        if (n2 < n) return -1;
        if (n2 > n) return 1;
        return 0;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof GenericDimension)) {
            return false;
        }
        GenericDimension other = (GenericDimension)object;
        int n = other.primary;
        int n2 = this.primary;
        if (n2 < n) return false;
        if (n2 > n) return false;
        n = other.secondary;
        n2 = this.secondary;
        if (n2 < n) return false;
        if (n2 > n) return false;
        return true;
    }

    public final int hashCode() {
        // Example: (2, 5) hashes to 2*31+5 = 67; large values simply wrap on overflow.
        return this.primary * 31 + this.secondary;
    }

    public final String toString() {
        int n = this.primary;
        int n2 = this.secondary;
        // The capacity is the exact length: the 17-character prefix plus the 2-character separator
        // make 19, and the final 1 is the closing parenthesis.
        return new StringBuilder(String.valueOf(n).length() + 19 + String.valueOf(n2).length() + 1).append("GenericDimension(").append(n).append(", ").append(n2).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.primary);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.secondary);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
