/*
 * An immutable holder: every field is set once in the constructor and read directly, with no
 * getters or checks, so a null action or actionText passes through unchanged.
 */
package unnamed;

/**
 * One finding of the log analysis: the event's text (title), its error number, when and where it
 * occurred (detail), what it means and what to do (description), and the action of its button
 * (actionText, e.g. "Show latest": shows the event in the log).
 */
public final class IssueItem {
    public final String title;
    /**
     * A plain int with no range check.
     */
    public final int code;
    public final String detail;
    public final String description;
    public final ActionCallback action;
    public final String actionText;

    public IssueItem(String title, int code, String detail, String description, ActionCallback action, String actionText) {
        this.title = title;
        this.code = code;
        this.detail = detail;
        this.description = description;
        this.action = action;
        this.actionText = actionText;
    }
}
