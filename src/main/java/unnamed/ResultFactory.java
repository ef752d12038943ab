/*
 * Single-method interface that creates a result object from its two arguments.
 */
package unnamed;

public interface ResultFactory {
    Object create(bt0 function, sz c);
}
