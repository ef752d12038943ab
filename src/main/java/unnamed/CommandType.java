/*
 * The two login modes a CommandConfig can carry.
 */
package unnamed;

/** How a connection logs in: without a code, or with the numeric BT code. */
public enum CommandType {
    NONE,
    CODE
}
