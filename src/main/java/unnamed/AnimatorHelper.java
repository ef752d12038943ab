/*
 * Stateless singleton that passes reverse and seek requests straight to whichever AnimatorSet the
 * caller supplies.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorHelper {
    public static final AnimatorHelper instance = new AnimatorHelper();

    public final void reverse(AnimatorSet animatorSet) {
        animatorSet.reverse();
    }

    public final void setPlayTime(AnimatorSet animatorSet, long j) {
        animatorSet.setCurrentPlayTime(j);
    }
}
