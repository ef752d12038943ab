/*
 * An immutable parcelable record of a name, two version numbers and a fully-rolled-out flag.
 * Equality, hashing and toString use the effective version from getVersion rather than the raw
 * fields. writeToParcel writes both the raw int version and the effective version.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class RolloutVersion extends SafeParcelBase
{
    public static final Parcelable.Creator<RolloutVersion> CREATOR = new IndexedParcelCreator(14);
    public final String name;
    public final int intVersion;
    public final long longVersion;
    public final boolean fullyRolledOut;

    public RolloutVersion(final long n, final String s) {
        // The short form marks the int version unused with -1 and sets the flag to false.
        this(s, -1, n, false);
    }

    public RolloutVersion(final String name, final int intVersion, final long longVersion, final boolean fullyRolledOut) {
        this.name = name;
        this.intVersion = intVersion;
        this.longVersion = longVersion;
        this.fullyRolledOut = fullyRolledOut;
    }

    // Falls back to the int version when no long version was given
    public final long getVersion() {
        final long longVersion = this.longVersion;
        // -1 means unset: (intVersion 5, longVersion -1) reports 5.
        if (longVersion == -1L) {
            return this.intVersion;
        }
        return longVersion;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof RolloutVersion) {
            final RolloutVersion rolloutVersion = (RolloutVersion)o;
            // Versions are compared through getVersion, so (int 5, long -1) equals (int -1, long
            // 5) when name and flag match. hashCode hashes the same values so the two stay
            // consistent.
            if (CommonUtils.equalsNullable(this.name, rolloutVersion.name) && this.getVersion() == rolloutVersion.getVersion() && this.fullyRolledOut == rolloutVersion.fullyRolledOut) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final Long version = this.getVersion();
        final Boolean fullyRolledOut = this.fullyRolledOut;
        return Arrays.hashCode(new Object[] { this.name, version, fullyRolledOut });
    }

    @Override
    public final String toString() {
        final SavedStateRegistry savedStateRegistry = new SavedStateRegistry(this);
        savedStateRegistry.add(this.name, "name");
        savedStateRegistry.add(this.getVersion(), "version");
        savedStateRegistry.add(this.fullyRolledOut, "is_fully_rolled_out");
        return savedStateRegistry.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, int i) {
        // The returned position is passed to finishObjectHeader to close the object after fields 1
        // to 4. Field 3 holds the effective version, not longVersion itself.
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.intVersion);
        final long version = this.getVersion();
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, i);
    }
}
