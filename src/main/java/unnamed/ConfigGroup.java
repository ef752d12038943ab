/*
 * Named group of frequency configurations; the constructor copies the list, so later changes to
 * the caller's list do not show here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Frequency configurations that share a name, shown under one heading. */
public final class ConfigGroup {
    public final String name;
    public final List entries;

    public ConfigGroup(String name, List entries) {
        this.name = name;
        this.entries = new ArrayList(entries);
    }
}
