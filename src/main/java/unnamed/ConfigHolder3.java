/*
 * Bundles a settings source, a forced flag and a callback set with a volatile token cache that
 * starts null.
 */
package unnamed;

public final class ConfigHolder3 {
    public final SettingsSource settings;
    public final boolean forced;
    public final ImmutableSetBase callback;
    public volatile String cachedToken = null;

    public ConfigHolder3(SettingsSource settings, boolean forced, ImmutableSetBase callback) {
        this.settings = settings;
        this.forced = forced;
        this.callback = callback;
    }
}
