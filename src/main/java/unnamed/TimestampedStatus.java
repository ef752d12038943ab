/*
 * Value pair of a non-null data list and a timestamp, with equality, hashing and text form taken
 * from both fields.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public final class TimestampedStatus {
   public final List data;
   public final Date timestamp;

   public TimestampedStatus(List data, Date timestamp) {
      data.getClass();
      this.data = data;
      // The timestamp is not checked here, yet equals and hashCode call methods on it, so a null
      // timestamp throws there.
      this.timestamp = timestamp;
   }

   @Override
   public final boolean equals(Object that) {
      if (this != that) {
         if (that instanceof TimestampedStatus) {
            TimestampedStatus other = (TimestampedStatus) that;
            if (Checks.areEqual(this.data, other.data) && this.timestamp.equals(other.timestamp)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.data.hashCode() * 31 + this.timestamp.hashCode();
   }

   @Override
   public final String toString() {
      return "TimestampedStatusData(data=" + this.data + ", timestamp=" + this.timestamp + ")";
   }
}
