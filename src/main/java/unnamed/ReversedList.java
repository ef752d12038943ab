/*
 * A live reversed view of a source list; every read and write goes straight to the source. An
 * element index i maps to size - 1 - i. A position between elements, used for add, list iterators
 * and sublists, maps to size - i. Iteration wraps a source iterator that starts at the mirrored
 * position.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class ReversedList<T> extends AbstractList<T> {
   public final List<T> source;

   public ReversedList(List<T> source) {
      this.source = Objects.requireNonNull(source);
   }

   @Override
   public final void add(int index, T element) {
      // Adding at view position 0 inserts at the source's end; adding at position size inserts at
      // the source's front.
      this.source.add(this.toReversedIndex(index), element);
   }

   public final int toReversedIndex(int index) {
      int size = this.source.size();
      IndexChecks.checkPositionIndex(index, size);
      // For example, with size 5, position 0 maps to 5 and position 5 maps to 0. Positions outside
      // 0 to size are rejected by the check.
      return size - index;
   }

   @Override
   public final void clear() {
      this.source.clear();
   }

   @Override
   public final T get(int index) {
      List<T> list = this.source;
      int size = list.size();
      IndexChecks.checkElementIndex(index, size);
      return list.get(size - 1 - index);
   }

   @Override
   public final Iterator<T> iterator() {
      return this.listIterator();
   }

   @Override
   public final ListIterator<T> listIterator(int index) {
      int reversedIndex = this.toReversedIndex(index);
      ListIterator<T> iterator = this.source.listIterator(reversedIndex);
      // The source iterator starts at the mirrored position, so stepping forward in the view walks
      // the source backwards.
      return new ReversedListIterator(this, iterator);
   }

   @Override
   public final T remove(int index) {
      List<T> list = this.source;
      int size = list.size();
      IndexChecks.checkElementIndex(index, size);
      return list.remove(size - 1 - index);
   }

   @Override
   public final void removeRange(int fromIndex, int toIndex) {
      // removeRange clears the matching reversed sublist, and that removes the range from the
      // source.
      this.subList(fromIndex, toIndex).clear();
   }

   @Override
   public final T set(int index, T element) {
      List<T> list = this.source;
      int size = list.size();
      IndexChecks.checkElementIndex(index, size);
      return list.set(size - 1 - index, element);
   }

   @Override
   public final int size() {
      return this.source.size();
   }

   @Override
   public final List<T> subList(int fromIndex, int toIndex) {
      List<T> list = this.source;
      IndexChecks.checkPositionIndexes(fromIndex, toIndex, list.size());
      // The view range [from, to) becomes the source range [size - to, size - from). For example,
      // with size 5, (1, 3) becomes (2, 4). That slice is then reversed again.
      List<T> range = list.subList(this.toReversedIndex(toIndex), this.toReversedIndex(fromIndex));
      return (List<T>) AppSettings.reverse(range);
   }
}
