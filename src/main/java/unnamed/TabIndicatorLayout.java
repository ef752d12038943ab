/*
 * Holds the tab views of a Material TabLayout and paints an indicator drawable kept in the
 * layout's y field, whose horizontal bounds carry the indicator's state. moveIndicatorTo snaps
 * those bounds to a tab, and animateToTab drives updateIndicator frame by frame through an
 * IndicatorUpdateListener. Left and right bounds of -1 mark the indicator as hidden. draw sets the
 * vertical bounds from U before the tabs paint, onLayout snaps or retargets the indicator, and
 * onMeasure equalizes tab widths.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorLayout extends LinearLayout {
    public static final int INITIAL = 0;
    public final TabLayout tabLayout;
    public ValueAnimator indicatorAnimator;

    public TabIndicatorLayout(final TabLayout tabLayout, final Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // Without this, a LinearLayout is marked as not drawing, and the overridden draw that
        // paints the indicator would be skipped.
        setWillNotDraw(false);
    }

    /**
     * Sets the drawable's left and right to the tab's range from IndicatorInterpolator, keeps its
     * top and bottom, and records the position in i; when neither condition holds, it does
     * nothing.
     */
    public void moveIndicatorTo(final int position) {
        TabLayout t = this.tabLayout;
        boolean animIsNull = t.j0 == 0;
        boolean dontDraw = t.getTabSelectedIndicator().getBounds().left == -1
                && t.getTabSelectedIndicator().getBounds().right == -1;
        /* jump only while idle or while the indicator is hidden */
        if (animIsNull || dontDraw) {
            View tappedChild = getChildAt(position);
            Drawable indicator = t.y;
            RectF tabBounds = IndicatorInterpolator.boundsForTab(t, tappedChild);
            indicator.setBounds((int) tabBounds.left, indicator.getBounds().top, (int) tabBounds.right, indicator.getBounds().bottom);
            t.i = position;
        }
    }

    public void setIndicatorHeight(final int value) {
        TabLayout t = this.tabLayout;
        Rect bounds = t.y.getBounds();
        // Top 0 and bottom value make the bounds height equal the request, for example 6 px, which
        // draw reads back as the indicator height.
        t.y.setBounds(bounds.left, 0, bounds.right, value);
        requestLayout();
    }

    public void updateIndicator(
            final View from,
            final View to,
            final float fraction)
    {
        TabLayout t = this.tabLayout;
        // A missing or unmeasured start view sets left and right to -1, so the width is 0 and draw
        // skips the indicator.
        if (from == null || from.getWidth() <= 0) {
            Rect indicatorBounds = t.y.getBounds();
            t.y.setBounds(-1, indicatorBounds.top, -1, indicatorBounds.bottom);
        } else {
            t.e0.interpolateIndicator(t, from, to, fraction, t.y);
        }
        postInvalidateOnAnimation();
    }

    /**
     * Returns at once when i already holds the target, so repeated requests do not restart the
     * animation.
     */
    public void animateToTab(final int newPosition, final int duration, boolean animate) {
        TabLayout t = this.tabLayout;
        if (t.i == newPosition)
            return;
        View startChild = getChildAt(t.getSelectedTabPosition());
        View endChild = getChildAt(newPosition);
        // A position with no child snaps the indicator back to the selected tab.
        if (endChild == null) {
            moveIndicatorTo(t.getSelectedTabPosition());
        } else {
            t.i = newPosition;
            final IndicatorUpdateListener updateListener =
                    new IndicatorUpdateListener(this,
                            startChild,
                            endChild);
            ValueAnimator indicatorAnimator_;
            if (animate) {
                indicatorAnimator_ = new ValueAnimator();
                this.indicatorAnimator = indicatorAnimator_;
                indicatorAnimator_.setInterpolator(t.f0);
                indicatorAnimator_.setDuration(duration);
                indicatorAnimator_.setFloatValues(0.0f, 1.0f);
                indicatorAnimator_.addUpdateListener(updateListener);
                indicatorAnimator_.start();
            } else {
                /* reuse the existing animator with the new listener */
                indicatorAnimator_ = this.indicatorAnimator;
                // Within this class, animate is false only from onLayout while the animator runs,
                // so the field is set there; swapping listeners retargets the running animation
                // without restarting it.
                indicatorAnimator_.removeAllUpdateListeners();
                indicatorAnimator_.addUpdateListener(updateListener);
            }
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        TabLayout t = this.tabLayout;
        int indicatorHeight = t.y.getBounds().height();
        // Height comes from the bounds set by setIndicatorHeight; a negative height falls back to
        // the intrinsic height.
        if (indicatorHeight < 0) {
            indicatorHeight = t.y.getIntrinsicHeight();
        }
        int indicatorTop = 0;
        int indicatorBottom;
        // For a 48 px view and a 4 px indicator: top gives 0 to 4, bottom gives 44 to 48, center
        // gives 22 to 26 and stretch gives 0 to 48; any other value gives 0 to 0.
        switch (t.U) {
            case TabLayout.INDICATOR_GRAVITY_TOP:
                indicatorBottom = indicatorHeight;
                break;
            case TabLayout.INDICATOR_GRAVITY_BOTTOM:
                indicatorTop = this.getHeight() - indicatorHeight;
                indicatorBottom = this.getHeight();
                break;
            case TabLayout.INDICATOR_GRAVITY_CENTER:
                indicatorTop = (this.getHeight() - indicatorHeight) / 2;
                indicatorBottom = (this.getHeight() + indicatorHeight) / 2;
                break;
            case TabLayout.INDICATOR_GRAVITY_STRETCH:
                indicatorBottom = this.getHeight();
                break;
            default:
                indicatorBottom = 0;
        }
        if (t.y.getBounds().width() > 0) {
            Rect bounds = t.y.getBounds();
            t.y.setBounds(bounds.left, indicatorTop, bounds.right, indicatorBottom);
            t.y.draw(canvas);
        }
        // The indicator is drawn first, so the tab views paint over it.
        super.draw(canvas);
    }

    @Override
    public void onLayout(
            final boolean changed,
            final int l,
            final int t,
            final int r,
            final int b)
    {
        TabLayout layout = this.tabLayout;
        super.onLayout(changed, l, t, r, b);
        // When no animation runs, an unset position (-1) is filled from the selected tab and the
        // indicator snaps there; otherwise the running animation is retargeted.
        if ((this.indicatorAnimator == null || !this.indicatorAnimator.isRunning())) {
            if (layout.i == -1) {
                layout.i = layout.getSelectedTabPosition();
            }
            moveIndicatorTo(layout.i);
            return;
        }
        animateToTab(layout.getSelectedTabPosition(), -1, false);
    }

    @Override
    public void onMeasure(
            final int widthMeasureSpec,
            final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            TabLayout t = this.tabLayout;
            boolean remeasured = true;

            if (t.P == TabLayout.MODE_FIXED || t.V == 2) {
                int childCount = this.getChildCount();
                int maxTabWidth = 0;
                {
                    for (int i = 0; i < childCount; ++i) {
                        View child = this.getChildAt(i);
                        if (child.getVisibility() == View.VISIBLE) {
                            maxTabWidth = Math.max(maxTabWidth, child.getMeasuredWidth());
                        }
                    }
                }
                if (maxTabWidth > 0) {
                    int padding = (int) DisplayUtils.
                            dpToPx(this.getContext(), 16);
                    // Example: 3 tabs, the widest 100 px, in a 360 px row with 16 dp = 16 px
                    // padding at density 1; since 300 <= 328, each tab is fixed at 100 px with no
                    // weight. A wider set switches P to MODE_SCROLLABLE instead.
                    if (maxTabWidth * childCount <= this.getMeasuredWidth() - padding * 2) {
                        boolean remeasure = false;

                        for (int i = 0; i < childCount; ++i) {
                            LayoutParams lp = (LayoutParams) this.getChildAt(i).getLayoutParams();
                            if (lp.width != maxTabWidth || lp.weight != 0.0F) {
                                lp.width = maxTabWidth;
                                lp.weight = 0.0F;
                                remeasure = true;
                            }
                        }


                        remeasured = remeasure;
                    } else {
                        t.P = TabLayout.MODE_SCROLLABLE;
                        t.k(false);
                    }

                    // The second pass runs when a width or weight changed, or after the switch to
                    // scrollable, where remeasured stays true.
                    if (remeasured) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        }
    }

}
