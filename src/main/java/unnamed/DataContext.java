/*
 * Holds two optional, mutable lists that are compared by value: equals, hashCode and toString all
 * use both fields and accept null in each. Serializers for the two fields are created lazily, in
 * field order.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.List;

public final class DataContext {
   public static final DataContextCompanion Companion = new DataContextCompanion();
   public static final Lazy[] childSerializers;
   public List values;
   public List supportingFilesData;

   static {
      SerializerSupplier valuesSerializer = new SerializerSupplier(7);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      // PUBLICATION mode lets several threads run a supplier at once, but all of them then see the
      // first value stored.
      childSerializers = new Lazy[]{LazyKt.lazy(mode, valuesSerializer), LazyKt.lazy(mode, new SerializerSupplier(8))};
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DataContext)) {
         return false;
      } else {
         DataContext context = (DataContext)other;
         if(!Checks.areEqual(this.values, context.values)) {
            return false;
         } else {
            return Checks.areEqual(this.supportingFilesData, context.supportingFilesData);
         }
      }
   }

   @Override
   public final int hashCode() {
      List values = this.values;
      int filesHash = 0;
      int result;
      if(values == null) {
         result = 0;
      } else {
         result = values.hashCode();
      }

      // Combines as 31 * hash(values) + hash(files), each null counting as 0, so two null lists
      // hash to 0.
      result *= 31;
      List files = this.supportingFilesData;
      if(files != null) {
         filesHash = files.hashCode();
      }

      return result + filesHash;
   }

   @Override
   public final String toString() {
      List values = this.values;
      List files = this.supportingFilesData;
      return "DataContext(values=" + values + ", supportingFilesData=" + files + ")";
   }
}
