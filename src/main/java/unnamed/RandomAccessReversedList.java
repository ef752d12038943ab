package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** A reversed view of a random-access list, itself random access. */
public final class RandomAccessReversedList<T> extends ReversedList<T> implements RandomAccess {
    public RandomAccessReversedList(List<T> source) {
        super(source);
    }
}
