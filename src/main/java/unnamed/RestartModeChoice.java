/*
 * Stores the post-install restart choice by mapping the picked text's index in texts onto
 * RestartMode's declaration order, and reads the choice back with ASK as the default.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The choice of what follows a completed node installation (misc preferences): the picked row's
 * position among the offered texts is the RestartMode, stored in the display preferences.
 */
public final class RestartModeChoice implements Function1 {
    public final List texts;

    public RestartModeChoice(List texts) {
        this.texts = texts;
    }

    /** The stored choice. */
    public static RestartMode current() {
        RestartMode mode = AppSettings.loadDisplaySettings().restartComplexNodeAfterProgram;
        // When nothing is stored yet, the result is ASK.
        return mode != null ? mode : RestartMode.ASK;
    }

    @Override
    public final Object invoke(Object pickedText) {
        // Example: with texts [a, b, c], picking b gives index 1, so ASK is saved; a text not in
        // the list gives -1 and nothing is saved.
        int index = this.texts.indexOf(pickedText);
        if (index >= 0 && index < RestartMode.values().length) {
            // The settings are reloaded just before saving so that the other display settings
            // already stored are kept.
            PreferencesData preferences = AppSettings.loadDisplaySettings();
            preferences.restartComplexNodeAfterProgram = RestartMode.values()[index];
            AppSettings.saveDisplaySettings(preferences);
        }
        return Unit.INSTANCE;
    }
}
