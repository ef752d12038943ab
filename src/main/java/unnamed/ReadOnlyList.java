/*
 * Read-only List base in which iteration uses index-based iterators over this list, and search,
 * equality and hashing are built on that iteration. All four index-based mutators declared here
 * (add, addAll, remove, set) throw UnsupportedOperationException. Elements are compared with
 * Checks.areEqual throughout, so equals, indexOf and lastIndexOf agree on what counts as a match.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends BaseCollection implements List {
   public ReadOnlyList() {
   }

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * Equal to any List of the same size whose elements match pairwise in order; a list of another
    * size, or any non-List object, is unequal without iterating.
    */
   @Override
   public final boolean equals(Object that) {
      if (that == this) {
         return true;
      }
      if (!(that instanceof List)) {
         return false;
      }

      Collection other = (Collection) that;
      if (this.size() == other.size()) {
         Iterator otherIterator = other.iterator();
         Iterator thisIterator = this.iterator();

         do {
            if (!thisIterator.hasNext()) {
               return true;
            }
         } while (Checks.areEqual(thisIterator.next(), otherIterator.next()));
      }
      return false;
   }

   @Override
   public final int hashCode() {
      Iterator iterator = this.iterator();
      int hash = 1;
      while (iterator.hasNext()) {
         Object element = iterator.next();
         // Same formula as List.hashCode, so equal lists hash alike; for example, [1, 2] gives
         // (31*1 + 1)*31 + 2 = 994, and the empty list gives 1.
         hash = hash * 31 + (element != null ? element.hashCode() : 0);
      }
      return hash;
   }

   @Override
   public int indexOf(Object element) {
      Iterator iterator = this.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         if (Checks.areEqual(iterator.next(), element)) {
            return index;
         }
         index++;
      }
      return -1;
   }

   @Override
   public final Iterator iterator() {
      return new IndexIterator(0, this);
   }

   @Override
   public int lastIndexOf(Object element) {
      ListIterator iterator = this.listIterator(this.size());

      while (iterator.hasPrevious()) {
         if (Checks.areEqual(iterator.previous(), element)) {
            // After previous() returns the match, nextIndex() is that element's index; for
            // example, a match at the end of a 3-element list returns 2.
            return iterator.nextIndex();
         }
      }

      return -1;
   }

   @Override
   public final ListIterator listIterator() {
      return new IndexListIterator(this, 0);
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      return new SubList(this, fromIndex, toIndex);
   }

   @Override
   public final ListIterator listIterator(int index) {
      return new IndexListIterator(this, index);
   }

   public ReadOnlyList(int unused) {
   }
}
