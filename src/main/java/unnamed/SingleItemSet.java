/*
 * Immutable set of exactly one non-null element, where membership, hashing and text form all defer
 * to that element.
 */
package unnamed;

public final class SingleItemSet extends ImmutableSetBase {
    public final transient Object element;

    public SingleItemSet(Object obj) {
        // Rejects a null element up front, so later calls on element never see null.
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final boolean contains(Object object) {
        return this.element.equals(object);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final ImmutableListBase makeList() {
        ImmutableListIterator emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
        Object[] objectArray = new Object[]{this.element};
        AppUtils.requireNonNullElements(1, objectArray);
        return ImmutableListBase.asList(1, objectArray);
    }

    @Override
    public final int copyTo(Object[] objectArray) {
        // Writes only index 0, so the target array needs room for one element; the return value is
        // the count written.
        objectArray[0] = this.element;
        return 1;
    }

    @Override
    public final String toString() {
        String string = this.element.toString();
        int n = String.valueOf(string).length();
        // Capacity is the element text plus two brackets, so element "a" gives "[a]".
        StringBuilder sb = new StringBuilder(n + 2);
        sb.append('[').append(string).append(']');
        return sb.toString();
    }
}
