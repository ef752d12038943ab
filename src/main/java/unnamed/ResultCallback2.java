/*
 * Single-method callback that receives a ResultValue.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(ResultValue result);
}
