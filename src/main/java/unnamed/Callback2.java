/*
 * Single-method callback that is handed one result of any type.
 */
package unnamed;

public interface Callback2 {
    void accept(Object result);
}
