/*
 * Builds the settings item list from the config block of the session entry found by name, passing
 * null when no such entry exists.
 */
package se.dorrizo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceSession;
import unnamed.SessionState;
import unnamed.SettingsCatalog;
import unnamed.ItemListActivity;

public final class ETSSettingsItemListActivity extends ItemListActivity {
    @Override
    public final ArrayList buildItemList() {
        List sectionPaths = SettingsCatalog.nodePaths;
        DeviceSession session = SessionState.instance.findEntryByName("DIEM");
        return SettingsCatalog.buildCallSettings(session != null ? session.configBlock : null);
    }
}
