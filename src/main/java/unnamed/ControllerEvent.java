/*
 * Immutable event code plus its data list; the list is kept as given, not copied.
 */
package unnamed;

import java.util.List;

/**
 * An event the controller reports on its own (EventListener.onEvent): the event code and the
 * bytes that came with it. The screens only take note of it.
 */
public final class ControllerEvent {
    public final int code;
    public final List data;

    public ControllerEvent(int code, List data) {
        this.code = code;
        this.data = data;
    }
}
