package unnamed;

/** State of an action button: usable, greyed out, busy (spinner shown) or showing a failure. */
public enum ButtonState {
    Enabled,
    Disabled,
    Progress,
    Error
}
