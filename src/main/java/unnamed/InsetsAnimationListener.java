/*
 * Drives window insets animation frames: on each animator tick it builds an insets value between
 * the start and end insets for the types in the mask. It then dispatches that value as animation
 * progress to the view. The animation driver's fraction is updated first, and its interpolated
 * value sets how far each animated type has moved. Types outside the mask keep their start insets
 * unchanged.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Target insets reached at fraction 1.
     */
    public final WindowInsetsCompat endInsets;

    public final AnimationDriver animationState;

    public final WindowInsetsCompat startInsets;

    /**
     * Bit flags of the inset types to animate, tested one bit at a time in onAnimationUpdate.
     */
    public final int typeMask;

    public final View view;

    public InsetsAnimationListener(AnimationDriver animationState, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets, int typeMask, View view) {
        super();
        this.animationState = animationState;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float interpolatedFraction;
        AnimationDriver animationDriver;
        float raw;
        float insetLeft;
        InsetsBuilder insetsBuilderApi35;
        int i;
        Insets subtractInsets;

        float animatedFraction = animator.getAnimatedFraction();
        animationDriver = this.animationState;
        AnimationFraction fraction = animationDriver.fraction;
        // The raw animator fraction is stored in the driver before reading the interpolated value,
        // so listeners given the driver see the same progress.
        fraction.setFraction(animatedFraction);
        interpolatedFraction = fraction.getInterpolatedFraction();
        // read but not used below
        PathInterpolator interpolator = InsetsAnimationHelper.DEFAULT_INTERPOLATOR;
        // Picks a builder by SDK level; levels 35 and 36 both use the API 35 builder.
        if (Build.VERSION.SDK_INT >= 36) {
            insetsBuilderApi35 = new InsetsBuilderApi35(this.startInsets);
        } else {
            if (Build.VERSION.SDK_INT >= 35) {
                insetsBuilderApi35 = new InsetsBuilderApi35(this.startInsets);
            } else {
                if (Build.VERSION.SDK_INT >= 34) {
                    insetsBuilderApi35 = new InsetsBuilderApi34(this.startInsets);
                } else {
                    if (Build.VERSION.SDK_INT >= 31) {
                        insetsBuilderApi35 = new InsetsBuilderApi31(this.startInsets);
                    } else {
                        if (Build.VERSION.SDK_INT >= 30) {
                            insetsBuilderApi35 = new InsetsBuilderApi30(this.startInsets);
                        } else {
                            if (Build.VERSION.SDK_INT >= 29) {
                                insetsBuilderApi35 = new InsetsBuilderApi29(this.startInsets);
                            } else {
                                insetsBuilderApi35 = new InsetsBuilderApi(this.startInsets);
                            }
                        }
                    }
                }
            }
        }
        // Visits bits 1, 2, 4 up to 512, that is ten inset types, doubling each time.
        i = 1;
        while (i <= 512) {
            if ((this.typeMask & i) == 0) {
                insetsBuilderApi35.setInsets(i, this.startInsets.mImpl.getInsets(i));
            } else {
                subtractInsets = this.startInsets.mImpl.getInsets(i);
                Insets insetsForType = this.endInsets.mImpl.getInsets(i);
                insetLeft = (float) (subtractInsets.left - insetsForType.left);
                // The inset amount is the start minus end difference scaled by the remaining
                // fraction: with start left 100, end left 0 and interpolated fraction 0.25 it is
                // (int)(100 * 0.75 + 0.5) = 75. At fraction 1 every amount is 0.
                raw = 1.0F - interpolatedFraction;
                insetsBuilderApi35.setInsets(i, WindowInsetsCompat.insetInsets(subtractInsets,
                        (int) ((insetLeft * raw) + 0.5),
                        (int) (((subtractInsets.top - insetsForType.top) * raw) + 0.5),
                        (int) (((subtractInsets.right - insetsForType.right) * raw) + 0.5),
                        (int) (((subtractInsets.bottom - insetsForType.bottom) * raw) + 0.5)));
            }
            i *= 2;
        }
        InsetsAnimationHelper.dispatchAnimationProgress(this.view, insetsBuilderApi35.build(), Collections.singletonList(this.animationState));
    }
}
