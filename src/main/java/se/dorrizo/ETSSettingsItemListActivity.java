package se.dorrizo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceSession;
import unnamed.SessionState;
import unnamed.SettingsCatalog;
import unnamed.SettingsListActivity;

/**
 * Builds the settings list from the session entry named "DIEM".
 */
public final class ETSSettingsItemListActivity extends SettingsListActivity {
    @Override
    public final ArrayList getItems() {
        List sectionPaths = SettingsCatalog.sectionPaths;
        DeviceSession session = SessionState.instance.findEntry("DIEM");
        // When no such entry exists, the list is built from a null config block.
        return SettingsCatalog.buildCallSettings(session != null ? session.configBlock : null);
    }
}
