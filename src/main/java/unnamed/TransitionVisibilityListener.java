/*
 * Switches layout suppression on a container as a transition starts, pauses, resumes and ends, and
 * unregisters itself when the transition ends.
 */
package unnamed;

import android.view.ViewGroup;

public final class TransitionVisibilityListener extends TransitionCallbacks {
    public final ViewGroup container;
    /**
     * Set when the transition starts and cleared on resume. onTransitionEnd lifts the suppression
     * only when this is false.
     */
    public boolean transitionStarted = false;

    public TransitionVisibilityListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onTransitionPause() {
        ViewVisibility.setLayoutSuppressed(container, false);
    }

    @Override
    public final void onTransitionResume() {
        ViewVisibility.setLayoutSuppressed(container, true);
        transitionStarted = false;
    }

    @Override
    public final void onTransitionStart(TransitionHost transition) {
        ViewVisibility.setLayoutSuppressed(container, false);
        transitionStarted = true;
    }

    @Override
    public final void onTransitionEnd(TransitionHost transition) {
        if (!transitionStarted) {
            ViewVisibility.setLayoutSuppressed(container, false);
        }
        // Removing itself here means the listener serves a single transition and gets no later
        // callbacks from it.
        transition.removeListener(this);
    }
}
