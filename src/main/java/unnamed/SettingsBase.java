/*
 * View model base whose only state is a settings provider field.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class SettingsBase extends ViewModel {
    public StaticSettingsProvider settings;
}
