/*
 * Value object for one logbook post, with data-class style equality, hashing and printing over all
 * five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class LogbookPostDto {
   public static final SerializerAccessor Companion = new SerializerAccessor();
   public int id;
   public String message;
   public String userName;
   public Date date;
   public boolean isOwner;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LogbookPostDto)) {
         return false;
      }

      LogbookPostDto that = (LogbookPostDto) other;
      if (this.id != that.id) {
         return false;
      }

      // areEqual accepts nulls, so two posts whose message is null compare equal.
      if (!Intrinsics.areEqual(this.message, that.message)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.userName, that.userName)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.date, that.date)) {
         return false;
      }

      return this.isOwner == that.isOwner;
   }

   @Override
   public final int hashCode() {
      int hash = this.id;
      hash = StringFormat.mixHash(hash * 31, 31, this.message);
      hash = StringFormat.mixHash(hash, 31, this.userName);
      // Each step multiplies by 31, and the boolean adds 1231 or 1237 as Boolean.hashCode does.
      // The date is dereferenced directly, so hashCode needs a non-null date even though equals
      // accepts null.
      return (this.date.hashCode() + hash) * 31 + (this.isOwner ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      int id = this.id;
      String message = this.message;
      String userName = this.userName;
      Date date = this.date;
      boolean isOwner = this.isOwner;
      StringBuilder sb = new StringBuilder("FleetElevatorLogbookPostDTO(id=");
      sb.append(id);
      sb.append(", message=");
      sb.append(message);
      sb.append(", userName=");
      sb.append(userName);
      sb.append(", date=");
      sb.append(date);
      sb.append(", isOwner=");
      sb.append(isOwner);
      sb.append(")");
      return sb.toString();
   }
}
