/*
 * Runs when the confirmation is accepted and looks up the unit through the view at that moment, so
 * a unit that went away while the dialog was open makes it do nothing. The payload is a single
 * byte, and every kind other than 0 sends 3, not only kind 3.
 */
package unnamed;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.dorrizo.NodeControlView;

/**
 * The confirmed call of the emergency phone's control panel, sent as an ETS command (0xF2) to the
 * panel's unit: kind 0 places an emergency alarm call to the configured numbers (command 1), kind
 * 3 places an auto-test call (command 3). Ending a call (2) and resetting the alarm (4) are sent by
 * the panel itself.
 */
public final class DialogCallback implements Function0 {
    public final NodeControlView view;
    public final int kind;

    public DialogCallback(NodeControlView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DeviceSession unit = this.view.getCpuUnit();
        if (unit != null) {
            byte command = this.kind == 0 ? (byte) 1 : (byte) 3;
            // (byte) -14 is 0xF2 in Java's signed byte.
            unit.sendPacket((byte) -14, Collections.singletonList(new ByteValue(command)));
        }
        return Unit.INSTANCE;
    }
}
