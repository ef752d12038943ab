/*
 * Wraps one ServiceComponent, rejecting null, so service is never null.
 */
package unnamed;

public final class ServiceHolder {
    public final ServiceComponent service;

    public ServiceHolder(ServiceComponent service) {
        if (service == null) {
            throw new NullPointerException();
        }
        this.service = service;
    }
}
