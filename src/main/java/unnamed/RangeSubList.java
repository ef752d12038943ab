/*
 * A view of a window inside an ImmutableSequence that copies nothing. Indexes are checked against
 * length and shifted by offset. Array access is delegated to the backing list, so the window's
 * bounds inside the shared array add this offset to the backing list's own offset.
 */
package unnamed;

public final class RangeSubList extends ImmutableSequence {
   public final transient int offset;
   public final transient int length;
   public final ImmutableSequence backingList;

   @Override
   public final Object[] internalArray() {
      return this.backingList.internalArray();
   }

   @Override
   public final int internalOffset() {
      return this.backingList.internalOffset() + this.offset;
   }

   @Override
   public final int internalLength() {
      // This is an end position in the shared array, not a count. For example, a backing offset of
      // 2, an offset of 3 and a length of 4 give 9.
      return this.backingList.internalOffset() + this.offset + this.length;
   }

   @Override
   public final Object get(int index) {
      MathUtils2.checkElementIndex(index, this.length);
      return this.backingList.get(index + this.offset);
   }

   @Override
   public final ImmutableSequence subList(int fromIndex, int toIndex) {
      MathUtils2.checkPositionIndexes(fromIndex, toIndex, this.length);
      // Bounds are checked against this window, then shifted. For example, subList(1, 3) with
      // offset 5 asks the backing list for 6 to 8.
      return this.backingList.subList(fromIndex + this.offset, toIndex + this.offset);
   }

   @Override
   public final int size() {
      return this.length;
   }

   public RangeSubList(ImmutableSequence backingList, int offset, int length) {
      super();
      this.backingList = backingList;
      this.offset = offset;
      this.length = length;
   }
}
