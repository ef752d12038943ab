/*
 * SENT comes before DELIVERED, so their ordinals are 0 and 1.
 */
package unnamed;

/** Which SMS step a server message reports. */
public enum SmsResult {
    SENT,
    DELIVERED
}
