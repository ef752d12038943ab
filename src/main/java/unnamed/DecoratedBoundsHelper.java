/*
 * Answers size, position, padding and measure-mode queries for a layout manager along one main
 * axis, so layout code can run unchanged in both directions. Orientation 0 makes the main axis
 * horizontal; any other value makes it vertical, and f and l answer for the cross axis instead.
 * Edge and size queries widen the view by the Rect stored in its layout params and by its margins.
 * The two transformed-bound queries write into one Rect held by the base class and read it back at
 * once.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class DecoratedBoundsHelper extends tf0 {
    public final int orientation;

    public DecoratedBoundsHelper(LayoutManagerWrapper layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int d(View view) {
        int right;
        int margin;
        int i = this.orientation;
        LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
        switch (i) {
            case 0:
                ViewGroup.MarginLayoutParams params = (z52) view.getLayoutParams();
                manager.getClass();
                Rect rect = ((z52) view.getLayoutParams()).b;
                right = view.getRight() + rect.right;
                margin = params.rightMargin;
                break;
            default:
                ViewGroup.MarginLayoutParams params2 = (z52) view.getLayoutParams();
                manager.getClass();
                Rect rect2 = ((z52) view.getLayoutParams()).b;
                right = view.getBottom() + rect2.bottom;
                margin = params2.bottomMargin;
                break;
        }
        return right + margin;
    }

    @Override
    public final int e(View view) {
        int i = this.orientation;
        LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
        switch (i) {
            case 0:
                ViewGroup.MarginLayoutParams params = (z52) view.getLayoutParams();
                manager.getClass();
                return LayoutManagerWrapper.decoratedWidth(view) + params.leftMargin + params.rightMargin;
            default:
                ViewGroup.MarginLayoutParams params2 = (z52) view.getLayoutParams();
                manager.getClass();
                return LayoutManagerWrapper.decoratedHeight(view) + params2.topMargin + params2.bottomMargin;
        }
    }

    @Override
    public final int f(View view) {
        int i2 = this.orientation;
        LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
        switch (i2) {
            case 0:
                ViewGroup.MarginLayoutParams params = (z52) view.getLayoutParams();
                manager.getClass();
                return LayoutManagerWrapper.decoratedHeight(view) + params.topMargin + params.bottomMargin;
            default:
                ViewGroup.MarginLayoutParams params2 = (z52) view.getLayoutParams();
                manager.getClass();
                return LayoutManagerWrapper.decoratedWidth(view) + params2.leftMargin + params2.rightMargin;
        }
    }

    @Override
    public final int g(View view) {
        int top;
        int margin;
        int i = this.orientation;
        LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
        switch (i) {
            case 0:
                ViewGroup.MarginLayoutParams params = (z52) view.getLayoutParams();
                manager.getClass();
                Rect rect = ((z52) view.getLayoutParams()).b;
                top = view.getLeft() - rect.left;
                margin = params.leftMargin;
                break;
            default:
                ViewGroup.MarginLayoutParams params2 = (z52) view.getLayoutParams();
                manager.getClass();
                Rect rect2 = ((z52) view.getLayoutParams()).b;
                top = view.getTop() - rect2.top;
                margin = params2.topMargin;
                break;
        }
        return top - margin;
    }

    @Override
    public final int h() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManagerWrapper) this.b).width;
            default:
                return ((LayoutManagerWrapper) this.b).height;
        }
    }

    @Override
    public final int i() {
        int i = this.orientation;
        LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
        switch (i) {
            case 0:
                return manager.width - manager.getPaddingRight();
            default:
                return manager.height - manager.getPaddingBottom();
        }
    }

    @Override
    public final int j() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManagerWrapper) this.b).getPaddingRight();
            default:
                return ((LayoutManagerWrapper) this.b).getPaddingBottom();
        }
    }

    @Override
    public final int k() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManagerWrapper) this.b).widthMode;
            default:
                return ((LayoutManagerWrapper) this.b).heightMode;
        }
    }

    @Override
    public final int l() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManagerWrapper) this.b).heightMode;
            default:
                return ((LayoutManagerWrapper) this.b).widthMode;
        }
    }

    @Override
    public final int m() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManagerWrapper) this.b).getPaddingLeft();
            default:
                return ((LayoutManagerWrapper) this.b).getPaddingTop();
        }
    }

    @Override
    public final int n() {
        int i = this.orientation;
        LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
        switch (i) {
            case 0:
                return (manager.width - manager.getPaddingLeft()) - manager.getPaddingRight();
            default:
                return (manager.height - manager.getPaddingTop()) - manager.getPaddingBottom();
        }
    }

    @Override
    public final int o(View view) {
        switch (this.orientation) {
            case 0:
                LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
                manager.getTransformedBounds((Rect) this.c_2, view);
                return ((Rect) this.c_2).right;
            default:
                LayoutManagerWrapper manager2 = (LayoutManagerWrapper) this.b;
                manager2.getTransformedBounds((Rect) this.c_2, view);
                return ((Rect) this.c_2).bottom;
        }
    }

    @Override
    public final int p(View view) {
        switch (this.orientation) {
            case 0:
                LayoutManagerWrapper manager = (LayoutManagerWrapper) this.b;
                manager.getTransformedBounds((Rect) this.c_2, view);
                return ((Rect) this.c_2).left;
            default:
                LayoutManagerWrapper manager2 = (LayoutManagerWrapper) this.b;
                manager2.getTransformedBounds((Rect) this.c_2, view);
                return ((Rect) this.c_2).top;
        }
    }

    @Override
    public final void q(int i) {
        switch (this.orientation) {
            case 0:
                ((LayoutManagerWrapper) this.b).offsetChildrenHorizontal(i);
                return;
            default:
                ((LayoutManagerWrapper) this.b).offsetChildrenVertical(i);
                return;
        }
    }
}
