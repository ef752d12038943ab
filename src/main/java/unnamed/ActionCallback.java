/*
 * Lets one Function0 action be started under several method names; each default delegates to
 * invoke, and onDone discards the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * An action run when the user picks a row or button; invoke() returns Unit.INSTANCE (some return
 * a value their caller reads).
 */
public interface ActionCallback extends Function0<Object> {
    /** The same action under the names some callers use. */
    default Object run() {
        return invoke();
    }

    default Object execute() {
        return invoke();
    }

    default void onDone() {
        invoke();
    }
}
