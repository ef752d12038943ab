/*
 * Read-only list over a fixed array of enum constants. contains, indexOf and lastIndexOf use the
 * element's ordinal as a direct index instead of scanning. They therefore give correct answers
 * only when entries holds constants in ordinal order.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntryList extends ImmutableListBase implements ExtendedItemList, RandomAccess, Serializable {
   public final Enum[] entries;
   
   public EnumEntryList(Enum[] entries) {
      super(0);
      this.entries = entries;
   }
   
   @Override
   public int getSize() {
      return this.entries.length;
   }
   
   @Override
   public boolean contains(Object element) {
      if (element instanceof Enum) {
         Enum var2 = (Enum)element;
         // Takes the entry at the element's ordinal and compares by identity, so a constant of
         // another enum type with the same ordinal is not counted as contained.
         return ((Enum)ByteArrays.getAt(((Enum)element).ordinal(), this.entries)) == var2;
      } else {
         return false;
      }
   }
   
   @Override
   public Object get(int index) {
      Enum[] entries = this.entries;
      int length = entries.length;
      if (index >= 0 && index < length) {
         return entries[index];
      }
      // The out-of-range message combines the requested index and the list size.
      Util.throwIndexOutOfBounds(Strings.joinInts(index, length, "index: ", ", size: "));
      return null;
   }
   
   @Override
   public int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         int ordinal = ((Enum)element).ordinal();
         // Enum constants are unique, so the first and last index always coincide; lastIndexOf
         // repeats this same check.
         return ((Enum)ByteArrays.getAt(((Enum)element).ordinal(), this.entries)) == element ? ordinal : -1;
      }
   }
   
   @Override
   public int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         int ordinal = ((Enum)element).ordinal();
         return ((Enum)ByteArrays.getAt(((Enum)element).ordinal(), this.entries)) == element ? ordinal : -1;
      }
   }
}
