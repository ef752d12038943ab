/*
 * A two-value marker read when a share dialog option is drawn.
 */
package unnamed;

/** How an option of a share dialog looks: a plain choice or one that destroys something. */
public enum OptionStyle {
    NORMAL,
    DESTRUCTIVE
}
