/*
 * Row kinds that ControlItemAdapter turns into switch, click or disclosure-icon behaviour.
 */
package unnamed;

/** How a control row looks: an on/off switch, a button, or a row that opens another screen. */
public enum ControlItemType {
    SWITCH,
    ACTION,
    DISCLOSURE
}
