/*
 * Presents a list's iterator in reverse order by swapping each forward move with the backward move
 * of the wrapped iterator. Writes go straight to the wrapped iterator. Index answers are converted
 * through the owning list's size.
 */
package unnamed;

import java.util.ListIterator;

/** List iterator of a ReversedList: walks the source iterator backwards; writes go through. */
public final class ReversedListIterator<T> implements ListIterator<T> {
    public final ReversedList<T> list;
    public final ListIterator<T> delegate;

    public ReversedListIterator(ReversedList<T> list, ListIterator<T> delegate) {
        this.list = list;
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override
    public T next() {
        return this.delegate.previous();
    }

    @Override
    public T previous() {
        return this.delegate.next();
    }

    @Override
    public int nextIndex() {
        // The position is counted from the far end. With size 5 and the wrapped cursor at 5 (its
        // end), this gives 0, the start of the reversed walk; with the wrapped cursor at 0 it
        // gives 5.
        return this.list.size() - this.delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        // The element just passed in the reversed walk sits one place before nextIndex, so a start
        // position of 0 gives -1.
        return nextIndex() - 1;
    }

    @Override
    public void add(T element) {
        this.delegate.add(element);
        // the inserted element must stay behind the cursor of the reversed view
        this.delegate.previous();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }

    @Override
    public void set(T element) {
        this.delegate.set(element);
    }
}
