/*
 * AuthInfo.type holds one of these three values.
 */
package unnamed;

/** Login state of the session. */
public enum AuthType {
    NO_AUTH,
    PENDING,
    AUTH
}
