/*
 * Maps each controller command to the byte that is sent for it. code holds that byte, and entries
 * lists every command in a read-only list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Command bytes sent to the controller in packet type 69. The cmd_ commands emulate the car
 * panel buttons and the teach steps; the app_ commands (20 and up) ask the controller to enter or
 * leave an app-driven mode and are confirmed through the proximity-check signals.
 */
public enum ButtonCommand {
    /**
     * Codes 1 to 5 are the panel and teach commands; no command here uses 6 to 19, and the app
     * commands start at 20.
     */
    enum_cmd_button_up((byte) 1),
    enum_cmd_button_down((byte) 2),
    enum_cmd_button_enter((byte) 3),
    enum_cmd_start_teach((byte) 4),
    enum_cmd_stop_teach((byte) 5),
    enum_app_abort((byte) 20),
    enum_app_reset((byte) 21),
    enum_app_manual_mode((byte) 22),
    enum_app_shaft_measure((byte) 23),
    enum_app_erase_measuring((byte) 24),
    enum_app_measurement_done((byte) 25),
    /** InstallationModeSwitchActivity: switch the lift to installation mode (SVC; confirmed by signal 36). */
    enum_app_installation_mode((byte) 26),
    /** InstallationModeSwitchActivity: switch the lift back to normal mode (SVC; confirmed by signal 36). */
    enum_app_normal_mode((byte) 27);

    /** All commands in declaration order. */
    public static final List<ButtonCommand> entries = Collections.unmodifiableList(Arrays.asList(values()));

    /**
     * The byte sent for the command; every code here is below 128, so the cast to byte keeps its
     * value.
     */
    public final byte code;

    ButtonCommand(byte code) {
        this.code = code;
    }
}
