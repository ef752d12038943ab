/*
 * Fixed-capacity table that pairs an owning execution context with two parallel arrays of n slots,
 * values and serializers, plus a size count that starts at zero.
 */
package unnamed;

public final class SlotTable {
    public final ExecutionContext owner;
    public int size;
    public final Object[] values;
    public final ThreadLocalContextElement[] valueSerializers;

    public SlotTable(final int n, final ExecutionContext owner) {
        this.owner = owner;
        this.values = new Object[n];
        this.valueSerializers = new ThreadLocalContextElement[n];
    }
}
