/*
 * Declares a single conversion, toInstant, that returns an x41.
 */
package unnamed;

public interface InstantConvertible
{
    x41 toInstant();
}
