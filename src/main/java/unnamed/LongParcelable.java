/*
 * Wraps one millisecond timestamp as a Parcelable, written as a single long and compared by that
 * long alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongParcelable implements Parcelable {
   public static final Parcelable.Creator CREATOR = new ParcelCreatorFactory(7);
   public final long timestampMillis;

   public LongParcelable(long timestampMillis) {
      this.timestampMillis = timestampMillis;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeLong(this.timestampMillis);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LongParcelable)) {
         return false;
      } else {
         long otherMillis = ((LongParcelable)other).timestampMillis;
         return this.timestampMillis == otherMillis;
      }
   }

   public int hashCode() {
      // A one-element array hashes to 31 plus the long's own hash, so equal timestamps always hash
      // alike, which matches equals.
      return Arrays.hashCode(new Object[]{this.timestampMillis});
   }
}
