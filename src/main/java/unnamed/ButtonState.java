/*
 * Values only; the views that show each state decide how it looks.
 */
package unnamed;

/**
 * State of an action button: greyed out, showing a failure, usable or busy (spinner shown). The order
 * is the one ProgressButton.setState switches on.
 */
public enum ButtonState {
    Disabled,
    Error,
    Enabled,
    Progress
}
