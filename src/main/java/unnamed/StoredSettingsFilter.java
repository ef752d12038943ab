/*
 * Builds the rows of a node list from the lift's nodes and drops settings sections that cannot be
 * shown, judged by the stored files in items. visibleSections walks every row that
 * buildDeviceSettings returns, keeps rows that are not sections in their order, and asks isStored
 * about sections that have a page. items must be filled before visibleSections runs; otherwise
 * only fleet sections and sections allowed without data remain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Which settings pages a fleet lift's node list shows (NodeListFragment): the pages of its nodes
 * (ElevatorConfigKt.buildDeviceSettings) that can be shown from the files stored for the lift.
 * items = the stored files as ConfigData (ElevatorConfigs.toList()).
 */
public final class StoredSettingsFilter {
    public List items = new ArrayList();

    /**
     * A page is shown when its file is stored, when it is marked to show without stored data, or
     * when it is a fleet-lift entry; an entry without a page (a service screen of a connected lift)
     * only when it is a fleet-lift entry. Other rows (headings) stay.
     */
    public final ArrayList visibleSections(List nodes) {
        ArrayList result = new ArrayList();
        for (Object item : ElevatorConfigKt.buildDeviceSettings(nodes)) {
            if (!(item instanceof SettingsSection)) {
                result.add(item);
                continue;
            }
            SettingsSection section = (SettingsSection) item;
            SettingsPage page = section.parameterGroupDeclaration;
            // Fleet sections are kept with or without a page, while a non-fleet section with no
            // page is dropped because page is null.
            if (section.forFleetElevator
                    || (page != null && (section.showIfStaticDataIsMissing || isStored(page.path)))) {
                result.add(section);
            }
        }
        return result;
    }

    /** Whether the file of path is among the stored files (same matching as SettingsFragment's staticRow). */
    public final boolean isStored(NodeInfo file) {
        for (Object item : this.items) {
            if (item instanceof ConfigData) {
                ConfigData entry = (ConfigData) item;
                // A missing address on either side matches anything: a file with a null address
                // matches a stored entry of the same path with any type, and when both are set
                // they must be equal.
                if (file.path.equals(entry.path) && (file.address == null || entry.type == null || file.address.equals(entry.type))) {
                    return true;
                }
            }
        }
        return false;
    }
}
