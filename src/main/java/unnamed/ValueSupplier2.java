/*
 * Supplier contract returning one value of any type from get.
 */
package unnamed;

public interface ValueSupplier2 {
    Object get();
}
