/*
 * An immutable value holder. result is a plain int, so the dialog and whoever reads its result
 * must use the same codes.
 */
package unnamed;

/**
 * A button of a choice dialog: its caption, its look and the result code the dialog sends back
 * when it is pressed.
 */
public final class DialogButton {
    public final String title;
    public final ButtonStyle style;
    public final int result;

    public DialogButton(String title, ButtonStyle style, int result) {
        this.title = title;
        this.style = style;
        this.result = result;
    }
}
