/*
 * Holds one message row about the connected lift: its text, plus the callback and caption of its
 * button, all fixed at construction.
 */
package unnamed;

/**
 * A message about the connected lift: its text and, when the user can act on it, the action of
 * its button and the button's caption.
 */
public final class MessageItem {
    public final ActionCallback action;
    public final String text;
    public final String buttonTitle;

    public MessageItem(ActionCallback action, String text, String buttonTitle) {
        this.action = action;
        this.text = text;
        this.buttonTitle = buttonTitle;
    }
}
