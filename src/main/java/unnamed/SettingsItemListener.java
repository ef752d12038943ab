/*
 * Three callbacks a settings screen receives: content ready, an item picked with its section and
 * parameter, and closing with the result.
 */
package unnamed;

/**
 * A screen that shows a settings page: it is told when the page's content is ready, opens the
 * item the user picks, and hands back the edited values when it closes.
 */
public interface SettingsItemListener {
    void onContentReady();

    void openSettingsItem(SettingsSection section, ParameterEditConfig param);

    void finishWithResult();
}
