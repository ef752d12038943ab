/*
 * attach builds one action and registers it for both press and release, so each edge sends the
 * same command. invoke picks the screen's sendCommand by its runtime class and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import se.dorrizo.HoldButton;
import se.dorrizo.ManualModeActivity;
import se.dorrizo.ShaftMeasureActivity;

/**
 * A drive button (HoldButton) of the manual drive or shaft measure screen: pressing it and letting
 * it go each send its car-panel button command (packet 69) through the screen's sendCommand, so
 * the lift drives while the button is held.
 */
public final class DriveButtonAction implements ActionCallback {
    /**
     * Typed as ProximityCheckActivity; invoke narrows it to one of the two drive screens.
     */
    public final ProximityCheckActivity screen;
    public final ButtonCommand command;

    public DriveButtonAction(ProximityCheckActivity screen, ButtonCommand command) {
        this.screen = screen;
        this.command = command;
    }

    /** Gives the button its press and release. */
    public static void attach(HoldButton button, ProximityCheckActivity screen, ButtonCommand command) {
        DriveButtonAction action = new DriveButtonAction(screen, command);
        button.setOnButtonDown(action);
        button.setOnButtonUp(action);
    }

    @Override
    public final Object invoke() {
        // Any screen that is not ShaftMeasureActivity is cast to ManualModeActivity, so a screen
        // of a third class makes the cast throw ClassCastException.
        if (this.screen instanceof ShaftMeasureActivity) {
            ((ShaftMeasureActivity) this.screen).sendCommand(this.command);
        } else {
            ((ManualModeActivity) this.screen).sendCommand(this.command);
        }
        return Unit.INSTANCE;
    }
}
