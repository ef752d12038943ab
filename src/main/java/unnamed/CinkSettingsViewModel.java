/*
 * Sets the view model's initial state to the settings of the app config entry whose key is "CINK",
 * or to default Settings when there are none.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;

public final class CinkSettingsViewModel extends BaseViewModel {
    public CinkSettingsViewModel() {
        MutableLiveData stateLiveData = this.stateLiveData;
        Iterable configs = AppConfig.getConfigs();
        Iterator iterator = configs.iterator();
        Object obj;
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
        } while (!Checks.areEqual(((ConfigItem) obj).key, "CINK"));
        ConfigItem configItem = (ConfigItem) obj;
        Settings autoDisabled;
        // A missing entry and an entry with null settings both get a fresh Settings, so the state
        // is never set to null.
        if (configItem == null || (autoDisabled = configItem.settings) == null) {
            autoDisabled = new Settings();
        }
        stateLiveData.setValue(autoDisabled);
    }
}
