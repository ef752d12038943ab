/*
 * Closes the activity it was built with when the dialog's OK runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The OK of FileExtensionActivity's dialogs (kind 0 the file could not be opened, 1 too large,
 * 2 no screen handles it): the file is not opened, so the screen closes.
 */
public final class OkAction implements Function0 {
    public final BaseActivity activity;
    public final int kind;

    public OkAction(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
