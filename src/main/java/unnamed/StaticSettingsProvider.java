/*
 * Its only state is the items list, which whoever builds the provider sets directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Settings values handed to a parameter screen instead of reading them from the lift, e.g. the
 * entries of a configuration package or a stored log. It travels in intents and fragment
 * arguments under "staticSettingsDataProvider".
 */
public final class StaticSettingsProvider implements Serializable {
    /**
     * Serializing the provider fails unless the list and its elements are Serializable too.
     */
    public List items;
}
