/*
 * Drag callback for swipe-to-dismiss on a SwipeDismissBehavior. It limits horizontal drags to one
 * view width from the starting left edge, fades the view as it moves away, and on release either
 * slides it out or settles it back. onViewCaptured records the pointer and the start position that
 * clamping, fading and release all measure from, and release sets activePointer back to -1. Swipe
 * direction 0 and 1 are mirrored for right-to-left layouts; any other value lets clamping go both
 * ways.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCallback extends Uploader {
    public int activePointer;
    public final SwipeDismissBehavior behavior;
    public int originalLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        // -1 means no pointer currently holds the view.
        this.activePointer = -1;
    }

    @Override
    public int clampViewPositionHorizontal(View view, int left) {
        // Layout direction 1 is right-to-left, which swaps the allowed side for directions 0 and
        // 1.
        boolean isRtl = view.getLayoutDirection() == 1;
        int max;
        int min;
        if (this.behavior.swipeDirection == 0) {
            if (isRtl) {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft;
            } else {
                min = this.originalLeft;
                max = view.getWidth() + min;
            }
        } else if (this.behavior.swipeDirection == 1) {
            if (isRtl) {
                min = this.originalLeft;
                max = view.getWidth() + min;
            } else {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft;
            }
        } else {
            min = this.originalLeft - view.getWidth();
            max = this.originalLeft + view.getWidth();
        }

        // With originalLeft 0, width 300, direction 0 and left-to-right layout, min is 0 and max
        // is 300. A drag to -50 is clamped to 0, and one to 400 is clamped to 300.
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public int clampViewPositionVertical(View view, int top) {
        // Returning the current top blocks all vertical movement.
        return view.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public void onViewCaptured(View view, int pointerId) {
        this.activePointer = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // The behavior's flag is true only for the duration of the parent call.
            this.behavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.requestingDisallowInterceptTouchEvent = false;
        }

    }

    @Override
    public void onViewDragStateChanged(int state) {
    }

    @Override
    public void onViewPositionChanged(View view, int left, int top) {
        float width = (float)view.getWidth();
        float startFraction = this.behavior.alphaStartSwipeDistance;
        float endWidth = (float)view.getWidth();
        float endFraction = this.behavior.alphaEndSwipeDistance;
        // top is reused to hold originalLeft, so distance is how far the view has moved from where
        // the drag began.
        top = this.originalLeft;
        float distance = (float)Math.abs(left - top);
        // With width 300, start fraction 0.1 and end fraction 0.6, alpha stays 1 up to 30 px and
        // is 0 from 180 px. At 105 px it is 1 - 75/150 = 0.5.
        if (distance <= width * startFraction) {
            view.setAlpha(1.0F);
        } else if (distance >= endWidth * endFraction) {
            view.setAlpha(0.0F);
        } else {
            width = (distance - width * startFraction) / (endWidth * endFraction - width * startFraction);
            view.setAlpha(Math.min(Math.max(0.0F, 1.0F - width), 1.0F));
        }

    }

    @Override
    public void onViewReleased(View view, float xVelocity, float yVelocity) {
        this.activePointer = -1;
        int width = view.getWidth();
        int targetLeft;
        boolean dismiss;
        // A fling decides by its direction alone; distance is not checked. Direction 2 dismisses
        // for any nonzero velocity, and an unrecognised direction never dismisses on a fling.
        if (xVelocity != 0.0F) {
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = this.behavior.swipeDirection;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                dismiss = isRtl ? xVelocity < 0.0F : xVelocity > 0.0F;
            } else if (direction == 1) {
                dismiss = isRtl ? xVelocity > 0.0F : xVelocity < 0.0F;
            } else {
                dismiss = false;
            }
        } else {
            // Without a fling, the view must have moved at least half its width either way: 150 px
            // for a width of 300.
            int distance = view.getLeft() - this.originalLeft;
            int threshold = Math.round((float)view.getWidth() * 0.5F);
            dismiss = Math.abs(distance) >= threshold;
        }

        if (dismiss) {
            // slide out towards the fling or drag direction
            if (xVelocity < 0.0F || view.getLeft() < this.originalLeft) {
                targetLeft = this.originalLeft - width;
            } else {
                targetLeft = this.originalLeft + width;
            }
        } else {
            targetLeft = this.originalLeft;
        }

        // settleCapturedViewAt returns true while the view still has to move. SettleViewRunnable
        // is then posted for the next animation frame along with the dismiss result.
        if (this.behavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            view.postOnAnimation(new SettleViewRunnable(this.behavior, view, dismiss));
        }

    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        boolean capture;
        // While one pointer holds the view, no other pointer can capture it; otherwise the
        // behavior decides whether the view can be swiped.
        if (this.activePointer != -1 && this.activePointer != pointerId) {
            capture = false;
        } else {
            capture = this.behavior.canSwipeDismissView(view);
        }

        return capture;
    }
}
