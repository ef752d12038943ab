/*
 * Ordered link quality levels, from disconnected up to full.
 */
package unnamed;

public enum ConnectionStrength {
    disconnected,
    low,
    medium,
    strong,
    full;
}
