/*
 * Callback interface that takes a managed device request info and a control event listener.
 */
package unnamed;

public interface PairHandler {

    void handle(ManagedDeviceRequestInfo managedDeviceRequestInfo, ControlEventListener controlEventListener);
}
