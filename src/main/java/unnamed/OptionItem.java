/*
 * An immutable description of one options row, handed to the code that draws it; all five values
 * are fixed at construction.
 */
package unnamed;

/**
 * A row of an options list: its title, whether it can be picked, whether it is highlighted, an
 * optional info text (shown behind the row's info button) and its look.
 */
public final class OptionItem {
    public final String title;
    public final boolean enabled;
    public final boolean highlighted;
    /**
     * Null means the row has no info text.
     */
    public final String info;
    public final OptionType type;

    public OptionItem(String title, boolean enabled, boolean highlighted, String info, OptionType type) {
        this.title = title;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.info = info;
        this.type = type;
    }
}
