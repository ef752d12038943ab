/*
 * Immutable tab description; both constructors set the same three fields, and the second only
 * takes its arguments in a different order.
 */
package unnamed;

/** One tab of a log screen: which screen it shows, and its title and icon in the tab bar. */
public final class LogMenuItem {
    public final Screen screen;
    public final String title;
    public final int iconRes;

    public LogMenuItem(Screen screen, String title, int iconRes) {
        this.screen = screen;
        this.title = title;
        this.iconRes = iconRes;
    }

    /** The tab in the order the log tab lists (ElevatorConfig.logTabs) give it: title, icon, screen. */
    public LogMenuItem(String title, int iconRes, Screen screen) {
        // Delegates to the main constructor, so both argument orders build equal items.
        this(screen, title, iconRes);
    }
}
