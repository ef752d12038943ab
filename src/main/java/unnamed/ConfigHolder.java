/*
 * Keeps one ConfigType in a ViewModel, so it outlives configuration changes.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class ConfigHolder extends ViewModel {
    
    public ConfigType config;
}
