/*
 * Only these two styles exist; any other look needs a new constant here.
 */
package unnamed;

/** How a dialog button looks: a plain choice or one that discards or destroys something. */
public enum ButtonStyle {
    NORMAL,
    DESTRUCTIVE
}
