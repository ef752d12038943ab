/*
 * Read-only view of an ImmutableSequence in reverse order that maps each index i to size - 1 - i
 * on the wrapped list instead of copying it; reverse returns the wrapped list itself.
 */
package unnamed;

public final class ReversedList2 extends ImmutableSequence {
  public final transient ImmutableSequence list;

  public ReversedList2(ImmutableSequence list) {
    this.list = list;
  }

  @Override
  public final boolean contains(Object obj) {
    return list.contains(obj);
  }

  @Override
  public final Object get(int i) {
    MathUtils2.checkElementIndex(i, list.size());
    return list.get((list.size() - 1) - i);
  }

  @Override
  public final ImmutableSequence reverse() {
    return list;
  }

  @Override
  public final ImmutableSequence subList(int i, int i2) {
    MathUtils2.checkPositionIndexes(i, i2, list.size());
    // The range [i, i2) here is [size - i2, size - i) in the wrapped list; with size 5, subList(1,
    // 3) takes wrapped [2, 4) and reverses it.
    return list.subList((list.size() - i2), (list.size() - i)).reverse();
  }

  @Override
  public final int indexOf(Object obj) {
    int lastIndexOf = list.lastIndexOf(obj);
    if (lastIndexOf >= 0) {
      return (list.size() - 1) - lastIndexOf;
    }
    return -1;
  }

  @Override
  public final int lastIndexOf(Object obj) {
    int indexOf = list.indexOf(obj);
    if (indexOf >= 0) {
      return (list.size() - 1) - indexOf;
    }
    return -1;
  }

  @Override
  public final int size() {
    return list.size();
  }
}
