/*
 * Kinds of relay message; on the wire each one is its constant name in lower case.
 */
package unnamed;

/** A relay server message about the request (status) or about the wake-up SMS (sms). */
public enum ResponseType {
    STATUS,
    SMS
}
