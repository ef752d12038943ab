/*
 * Base for random-access lists, built on GuardedList constructed with false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends GuardedList implements RandomAccess, ListContract
{
    protected AbstractRandomList() {
        super(false);
    }
}
