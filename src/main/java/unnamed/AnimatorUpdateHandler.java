/*
 * Relays each ValueAnimator frame to a target chosen by kind. Kind 0 scales and eases an
 * AnimatedChart's drawables, 1 sets a view's background color, 2 sets a FadeView's alpha, and any
 * other kind invalidates the parent of a repository holder's container. The animated value is cast
 * directly, so its type must match the kind.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Iterator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object target;

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AnimatorUpdateHandler(UpdateRepository target, View view) {
        // Kind 3 has no case of its own, so onAnimationUpdate handles it in the default branch.
        this.kind = 3;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                float offset = (Float) animation.getAnimatedValue();
                AnimatedChart graphView = ((AnimatedChart) target);
                Iterator iterator = graphView.drawables.iterator();
                while (iterator.hasNext()) {
                    AnimatedDrawable drawable = (AnimatedDrawable) iterator.next();
                    drawable.scaleX = offset;
                    drawable.scaleY = offset;
                    drawable.easedProgress = Easing.cubicBezier(0f, 1.0f, 0.19f, 1.0f, offset);
                    drawable.invalidateSelf();
                }
                // Posted once after the loop, so the chart redraws once per frame rather than once
                // per drawable.
                graphView.postInvalidateOnAnimation();
                break;
            }
            case 1: {
                if (target != null) {
                    ((View) target).setBackgroundColor((Integer) animation.getAnimatedValue());
                }
                break;
            }
            case 2: {
                float offset = (Float) animation.getAnimatedValue();
                ((FadeView) target).view.setAlpha(offset);
                break;
            }
            default: {
                ((View) ((ViewWrapper) ((UpdateRepository) target).holder).container.getParent()).invalidate();
                break;
            }
        }
    }
}
