/*
 * One animator listener serves many kinds of owner: the int mode decides how the target, held as a
 * plain Object, is cast and handled when an animation starts, ends or is cancelled. Modes 0 to 9
 * each have their own end handling, and any other mode falls to the AnimationCallbacks branch.
 * Only modes 1 and 10 react to start and only 0 and 10 to cancel; the rest defer to the adapter's
 * empty defaults. A target whose type does not match its mode fails with ClassCastException at the
 * first callback that casts it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public AnimatorCallback(int order, Object target) {
        this.mode = order;
        this.target = target;
    }


    /**
     * Fixes the mode at 10, so end, start and cancel all forward to the AnimationCallbacks; the
     * view argument is not stored.
     */
    public AnimatorCallback(AnimationCallbacks transition, View view) {
        this.mode = 10;
        this.target = transition;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                // Ending and cancelling both set J to null and t to false, so the layout is left
                // in the same state either way.
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.J = null;
                layout.t = false;
                return;
            }

            case 1: {
                TintedDrawable drawable = (TintedDrawable) target;
                // The callbacks are copied first, so anything setTintList does to the drawable's
                // callback list cannot disturb this loop.
                ArrayList arrayList = new ArrayList(drawable.callbacks);
                int index = 0;
                // Each callback with a non-null tint list has it applied in list order; callbacks
                // without one are skipped.
                for (int size = arrayList.size(); index < size; ++index) {
                    ColorStateList colorStateList = ((TintCallback) arrayList.get(index)).state.tintList;
                    if (colorStateList != null) {
                        drawable.setTintList(colorStateList);
                    }
                }
                return;
            }

            case 2: {
                super.onAnimationEnd(animator);
                OverlayHost host = (OverlayHost) target;
                // If there is no host view or no overlay, nothing is removed, and in every case
                // the overlayDrawables list itself is left unchanged.
                View view = ViewUtils.findHostView(host);
                ViewOverlay overlay = null;
                if (view != null) {
                    overlay = view.getOverlay();
                }

                if (overlay != null) {
                    ArrayList drawables = host.overlayDrawables;
                    int total = drawables.size();

                    int index2 = 0;
                    while (index2 < total) {
                        Object drawable = drawables.get(index2);
                        index2++;
                        overlay.remove((OverlayDrawable) drawable);
                    }

                }
                return;
            }

            case 3: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                behavior.I(5);
                Reference behaviorRef = behavior.W;
                // The reference may no longer hold a view, so both the reference and its referent
                // are checked before asking for a new layout.
                if (behaviorRef != null && behaviorRef.get() != null) {
                    ((View) behavior.W.get()).requestLayout();
                }
                return;
            }

            case 4: {
                AnimationController controller = (AnimationController) target;
                // reset runs before start, so the animator set begins again from the controller's
                // reset state.
                controller.reset();
                controller.animatorSet.start();
                return;
            }

            case 5:
                ((HideBottomViewOnScrollBehavior) target).k = null;
                return;

            case 6:
                ((HideViewOnScrollBehavior) target).k = null;
                return;

            case 7: {
                TranslationHelper helper = (TranslationHelper) target;
                helper.view.setTranslationY(0.0F);
                helper.setProgress(0.0F);
                return;
            }

            case 8: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                behavior.w(5);
                Reference sideSheetRef = behavior.p;
                // As in mode 3, the side sheet view is laid out again only while its reference
                // still yields a view.
                if (sideSheetRef != null && sideSheetRef.get() != null) {
                    ((View) behavior.p.get()).requestLayout();
                }
                return;
            }

            case 9:
                ((TransitionHost) target).onTransitionEnd();
                // The listener detaches itself after notifying the host, so later runs of the same
                // animator do not call onTransitionEnd again.
                animator.removeListener(this);
                return;

            default:
                ((AnimationCallbacks) target).onEnd();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Object target = this.target;

        switch (this.mode) {
            case 1: {
                TintedDrawable drawable = (TintedDrawable) target;
                ArrayList arrayList = new ArrayList(drawable.callbacks);
                int index = 0;
                for (int size = arrayList.size(); index < size; ++index) {
                    TintState state = ((TintCallback) arrayList.get(index)).state;
                    ColorStateList colorStateList = state.tintList;
                    if (colorStateList != null) {
                        // On start, each tint list is resolved to the one color for that
                        // callback's drawableState, falling back to the list's default color when
                        // no state matches.
                        drawable.setTint(colorStateList.getColorForState(state.drawableState, colorStateList.getDefaultColor()));
                    }
                }
                return;
            }
            case 10:
                ((AnimationCallbacks) target).onStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.J = null;
                layout.t = false;
                return;
            }
            case 10:
                ((AnimationCallbacks) target).onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }
}
