/*
 * The confirmed restart action of a node control list. With kind 1 it asks the view's CPU unit to
 * reset and does nothing when there is no unit; any other kind throws
 * UnsupportedOperationException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.dorrizo.NodeControlView;

/**
 * The confirmed "Restart" of a node's control list (DispatchCallbackApp kind 18): kind 1 restarts
 * the node's CPU, kind 2 restarts the emergency phone's modem.
 */
public final class RestartClick implements Function0 {
    public final NodeControlView view;
    public final int kind;

    public RestartClick(NodeControlView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Fetched before the kind check; a null unit means there is no device session, so kind 1
        // then does nothing.
        DeviceSession unit = this.view.getCpuUnit();
        if (this.kind == 1) {
            // The same board restart that ProgramActivity sends after an install.
            if (unit != null) {
                unit.resetConfig();
            }
        } else {
            // The ETS (0xF2) code of the modem restart is not known from the code: not sent.
            throw new UnsupportedOperationException("Restart modem: ETS command code unknown");
        }
        return Unit.INSTANCE;
    }
}
