/*
 * Converts a value alone, or with an sz context through convertWith.
 */
package unnamed;

public interface ValueConverter {
    Object convert(Object obj);

    Object convertWith(sz context, Object obj);
}
