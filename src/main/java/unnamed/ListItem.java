/*
 * A plain holder for one list row: title, enabled and action are fixed at construction, while
 * checked starts false and can be changed later.
 */
package unnamed;

/**
 * A row of a button or function list: its title, whether it can be picked, the action run when
 * it is, and whether a checkable row is checked.
 */
public final class ListItem {
    public final String title;
    public final boolean enabled;
    public final ActionCallback action;
    public boolean checked;

    public ListItem(String title, boolean enabled, ActionCallback action) {
        this.title = title;
        this.enabled = enabled;
        this.action = action;
    }
}
