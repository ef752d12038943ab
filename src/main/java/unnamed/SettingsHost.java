package unnamed;

/**
 * The activity that hosts a log's tabs and their settings sheets (FleetElevatorActivity): the log
 * summary's settings rows open a lift settings page (read-only, from the lift's stored files), and
 * a sheet asks the host to close itself.
 */
public interface SettingsHost {
    /** Closes the sheet shown on top (pops the sheet back stack). */
    void dismissCurrentSheet();

    /** Called when there is nothing to show. */
    void onEmpty();

    /** Opens the settings page of section, filled from the lift's stored settings files. */
    void showLiftSettingsFragment(SettingsSection section, ParameterEditConfig editModeAlert);
}
