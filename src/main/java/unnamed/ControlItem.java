/*
 * Plain row model for a node's control panel; only isFirst and isLast can change after
 * construction.
 */
package unnamed;

/**
 * A row of a node's control panel: its look, the control it runs, its title, an optional
 * explanation, and whether it opens or closes its section.
 */
public final class ControlItem {
    public final ControlItemType type;
    public final ControlCommand action;
    public final String title;
    public final String subtitle;
    public boolean isFirst;
    public boolean isLast;

    public ControlItem(ControlItemType type, ControlCommand action, String title, String subtitle, boolean isFirst, boolean isLast) {
        this.type = type;
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    /** Bits of mask leave out arguments: 8 subtitle (null), 16 isFirst, 32 isLast (false). */
    public ControlItem(ControlItemType type, ControlCommand action, String title, String subtitle, int mask) {
        // Only bit 8 is read here: isFirst and isLast always start false, whatever the other bits
        // hold. Example: mask 8 drops the subtitle, and mask 0 keeps it.
        this(type, action, title, (mask & 8) != 0 ? null : subtitle, false, false);
    }
}
