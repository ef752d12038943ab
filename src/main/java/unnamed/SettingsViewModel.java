/*
 * Adds a mutable widgetModel and a flagData MutableLiveData, which starts with no value set, to
 * what SettingsBase holds.
 */
package unnamed;

/**
 * State of a parameter screen that outlives configuration changes: the settings page being
 * edited, next to the static settings kept by SettingsBase.
 */
public final class SettingsViewModel extends SettingsBase {
    public WidgetModel widgetModel;
    /** The log screen: the status data read with the log (Status.configs, LogData.readData). */
    public final androidx.lifecycle.MutableLiveData flagData = new androidx.lifecycle.MutableLiveData();
}
