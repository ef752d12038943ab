/*
 * Parcelable pairing of an int key and a String label, compared by both fields and written to a
 * parcel key first, then label.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyLabelPair
extends SafeParcelBase {
    public static final Parcelable.Creator<KeyLabelPair> CREATOR = new PairCreator(20);
    public final int key;
    public final String label;

    public KeyLabelPair(int n, String string2) {
        this.key = n;
        this.label = string2;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof KeyLabelPair)) {
            return false;
        }
        KeyLabelPair other = (KeyLabelPair)object;
        if (other.key != this.key) return false;
        if (!Strings.areEqual(other.label, this.label)) return false;
        return true;
    }

    public final int hashCode() {
        // Hashing on key alone stays consistent with equals, since equal pairs always share a key;
        // pairs differing only by label collide.
        return this.key;
    }

    public final String toString() {
        // Example: key 7 with label "Door" gives 7:Door, and a null label prints as null.
        return this.key + ":" + this.label;
    }

    public final void writeToParcel(Parcel parcel, int n) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.key);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
