/*
 * Three conditions that a background job may be constrained to.
 */
package unnamed;

public enum JobConstraint
{
    NETWORK_UNMETERED, 
    DEVICE_IDLE, 
    DEVICE_CHARGING;
}
