/*
 * An ActionCallback whose invoke does nothing and returns Unit, so calling it has no effect.
 */
package unnamed;

import kotlin.Unit;

/**
 * A drive button's release action that needs nothing from its screen. Kind 3: ShaftStatusRunnable
 * sets it on the shaft measure screen's up and down buttons once the run awaits the controller's
 * result: releasing a button then sends nothing more.
 */
public final class ButtonUpListener implements ActionCallback {
    public final int kind;

    public ButtonUpListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
