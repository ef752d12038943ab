/*
 * A random-access list that also offers a slice taking one int.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ImmutableListView extends List, RandomAccess {
    ImmutableListView slice(int i);
}
