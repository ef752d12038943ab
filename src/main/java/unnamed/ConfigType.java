/*
 * Immutable description of a choice dialog. The constructor copies the title into key, tag and
 * name, so all four always hold the same string; the items list is kept as given, not copied.
 */
package unnamed;

import java.util.List;

/**
 * What a choice dialog shows: its title and its options (share options, dialog buttons or filter
 * items). The title also names the fragment result the dialog sends back, so key, tag and name
 * are the title under the names the screens read it by.
 */
public final class ConfigType {
    public final String title;
    public final List items;
    public final String key;
    public final String tag;
    public final String name;

    public ConfigType(String title, List items) {
        this.title = title;
        this.items = items;
        this.key = title;
        this.tag = title;
        this.name = title;
    }
}
