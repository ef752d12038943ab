/*
 * Abstract BaseList marked RandomAccess, telling callers that indexed access is fast.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends BaseList implements RandomAccess {
}
