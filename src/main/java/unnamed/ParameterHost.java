/*
 * Callback interface a parameter fragment uses to reach the screen that contains it.
 */
package unnamed;

/**
 * The screen that hosts a parameter fragment: told when the fragment's values were saved, and
 * asked to go back when the fragment's navigation bar says so.
 */
public interface ParameterHost {
    void onSettingsUpdated();

    void goBack();
}
