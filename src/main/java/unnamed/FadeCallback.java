/*
 * Passed as the completion action of a fade. invoke forwards to next when one is present and
 * always returns Unit, ignoring next's own result. kind is stored but not read by invoke.
 */
package unnamed;

import kotlin.Unit;

/**
 * The end action of a view fade (AppUtils.fadeTo/fadeIn): runs the caller's follow-up, if one was
 * given. kind only tells the fades apart (0 show active, 1 show idle, 13 nothing to follow).
 */
public final class FadeCallback implements ActionCallback {
    public final int kind;
    public final ActionCallback next;

    public FadeCallback(int kind) {
        this(kind, null);
    }

    public FadeCallback(int kind, ActionCallback next) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        if (this.next != null) {
            this.next.invoke();
        }
        return Unit.INSTANCE;
    }
}
