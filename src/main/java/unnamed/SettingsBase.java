package unnamed;

/**
 * Holds the settings values; the field may be unset.
 */
public class SettingsBase extends BaseConfig {
    public SettingsValues settings;
}
