/*
 * Callback that receives a single ResultPayload when a result is ready.
 */
package unnamed;

public interface ResultCallback4 {

    void onResult(ResultPayload result);
}
