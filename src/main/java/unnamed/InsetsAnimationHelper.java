/*
 * Drives window-insets animations across a view tree whose animated views carry an AnimationState
 * in a tag. Each static walker looks up that state on a view and acts on it when present;
 * otherwise it recurses into a ViewGroup's children. resetTranslation, dispatchAnimationProgress
 * and updateTranslation stop at the first tagged view on each branch. attachInsetsAnimation keeps
 * descending below tagged views. updateTranslation depends on the startY that
 * attachInsetsAnimation records, so attach must run first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

public final class InsetsAnimationHelper extends BaseInsetsAnimation {
    /**
     * The first control point's y of 1.1 lets the curve rise slightly past 1 before it settles at
     * 1, giving a small overshoot.
     */
    public static final PathInterpolator OVERSHOOT_INTERPOLATOR = new PathInterpolator(0.0F
            , 1.1F
            , 0.0F
            , 1.0F
        );
    public static final InsetsCallback SHARED_CALLBACK;
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5F /*0x3fc00000*/);
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5F /*0x3fc00000*/);

    static {
        SHARED_CALLBACK = new InsetsCallback(0);
    }

    public InsetsAnimationHelper(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }

    /**
     * Stores the animation on every tagged view in the subtree. Only the first tagged view on a
     * path records its current on-screen Y as startY. After that, or when the caller passes true,
     * deeper tagged views keep their earlier startY.
     */
    public static void attachInsetsAnimation(View view, InsetsAnimationCompat animation, boolean alreadyRecordedStartY) {
        boolean useRecordedStartY;
        AnimationState state = getInsetsAnimationState(view);

        if (state != null) {
            state.animation = animation;
            if (alreadyRecordedStartY) {
                useRecordedStartY = true;
            } else {
                View view2 = (View) state.view;
                int[] location = (int[]) state.location;

                // Fills the state's reused location array; index 1 holds the Y coordinate on
                // screen.
                view2.getLocationOnScreen(location);
                useRecordedStartY = true;
                state.startY = location[1];
            }
        } else {
            useRecordedStartY = alreadyRecordedStartY;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int i = 0;

            for (int childCount = vg.getChildCount(); i < childCount; ++i) {
                View child = vg.getChildAt(i);

                attachInsetsAnimation(child, animation, useRecordedStartY);
            }
        }
    }

    /**
     * Only the topmost tagged view on each branch is reset to zero translation; views below it are
     * not visited.
     */
    public static void resetTranslation(View view) {
        AnimationState state = getInsetsAnimationState(view);

        if (state != null) {
            View view2 = (View) state.view;

            view2.setTranslationY(0.0F /*0x00000000*/);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int i = 0;

            for (int childCount = vg.getChildCount(); i < childCount; ++i) {
                View child = vg.getChildAt(i);

                resetTranslation(child);
            }
        }
    }

    public static void dispatchAnimationProgress(View view, InsetsAnimationCompat animation, List runningAnimations) {
        AnimationState state = getInsetsAnimationState(view);

        if (state != null) {
            state.dispatchProgress(animation, runningAnimations);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int i = 0;

            for (int childCount = vg.getChildCount(); i < childCount; ++i) {
                View child = vg.getChildAt(i);

                dispatchAnimationProgress(child, animation, runningAnimations);
            }
        }
    }

    /**
     * Offsets the view by how far it has moved since startY, so it is drawn where it started.
     * Example: startY 800 and a current Y of 500 give a translation of 300.
     */
    public static void updateTranslation(View view, CommandSpec animation) {
        AnimationState state = getInsetsAnimationState(view);

        if (state != null) {
            View view2 = (View) state.view;
            int[] location = (int[]) state.location;

            view2.getLocationOnScreen(location);
            int currentY = location[1];

            state.translationY = (state.startY - currentY);
            view2.setTranslationY(state.translationY);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int i = 0;

            for (int childCount = vg.getChildCount(); i < childCount; ++i) {
                View child = vg.getChildAt(i);

                updateTranslation(child, animation);
            }
        }
    }

    /**
     * A view carrying a tag under the first id gets the insets back unchanged without handling
     * them. Any other view handles them through onApplyWindowInsets, and its result is returned.
     */
    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
        if (view.getTag(2131297274) != null) {
            WindowInsets windowInsets = insets;

            return windowInsets;
        }
        WindowInsets returnInsets = view.onApplyWindowInsets(insets);

        return returnInsets;
    }

    public static AnimationState getInsetsAnimationState(View view) {
        Object tag = view.getTag(2131297283);

        // Returns null when the tag is missing or of another type; the holder's state may itself
        // be null.
        if (!(tag instanceof InsetsTag)) {
            return null;
        }
        InsetsTag holder = (InsetsTag) tag;
        AnimationState state = holder.state;

        return state;
    }
}
