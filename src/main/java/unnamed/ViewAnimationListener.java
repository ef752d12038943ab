/*
 * Animator update listener that applies each animated value to the delegate's end icon view: which
 * set to 0 drives alpha, and any other value drives both X and Y scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final int which;
    public final ClearTextEndIconDelegate target;

    public ViewAnimationListener(ClearTextEndIconDelegate clearTextEndIconDelegate, int i) {
        this.which = i;
        this.target = clearTextEndIconDelegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.which != 0) {
            // The animated value is cast to Float, so the animator must produce float values or
            // the cast throws ClassCastException.
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            View view = this.target.endIconView;
            view.setScaleX(floatValue);
            view.setScaleY(floatValue);
            return;
        }
        this.target.endIconView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
