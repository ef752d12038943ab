/*
 * Looks up the object registered under a node key, returning null when there is none.
 */
package unnamed;

/** Finds what a node key stands for; null when nothing is registered under it. */
public interface NodeResolver {
    Object resolve(Object key);
}
