/*
 * Three possible targets of a configuration package, Unknown among them.
 */
package unnamed;

/** What a configuration package applies to, from the product of its files. */
public enum PackageTarget {
    Unknown,
    Elevator,
    Ets
}
