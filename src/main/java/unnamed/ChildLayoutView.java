/*
 * Draws and hit-tests child views without being a ViewGroup. Subclasses implement layoutChildren,
 * which calls addChild for each view with its rect, and each entry is stored as a TagRowHolder.
 * onSizeChanged and relayout both discard the list before calling layoutChildren, so every layout
 * pass starts from an empty list. onDraw paints drawUnderChildren first and then each child at its
 * rect's offset, while touches go only to a GestureDetector built with a ChildGestureListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public abstract class ChildLayoutView extends View {
    public final GestureDetector gestureDetector;
    public ArrayList children;

    public ChildLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ChildGestureListener listener = new ChildGestureListener(this, 2);
        this.gestureDetector = new GestureDetector(context, listener);
        this.children = new ArrayList<>();
    }

    /**
     * Measures the view to exactly the rect's size and lays it out at 0,0; the rect's position is
     * applied only as a canvas translation in onDraw.
     */
    public final void addChild(View view, Rect rect, boolean clickable) {
        view.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), 1073741824),
                View.MeasureSpec.makeMeasureSpec(rect.height(), 1073741824));
        view.layout(0, 0, rect.width(), rect.height());
        this.children.add(new TagRowHolder(view, rect, clickable));
    }

    /**
     * Returns the first clickable entry, in insertion order, whose rect contains x, y; entries
     * that are not clickable are skipped even when hit, and null comes back when nothing matches.
     */
    public final TagRowHolder findChildAt(int x, int y) {
        ArrayList children = this.children;
        int size = children.size();
        int index = 0;
        while (true) {
            Object child;
            if (index < size) {
                child = children.get(index);
                index++;
                TagRowHolder holder = (TagRowHolder) child;
                if (!holder.clickable || !holder.rect.contains(x, y)) {
                    continue;
                }
            } else {
                child = null;
            }
            return (TagRowHolder) child;
        }
    }

    public void drawUnderChildren(Canvas canvas) {
    }

    public boolean canDragChild(View view, Rect rect, int x, int y) {
        return false;
    }

    /** A tap on a clickable child at x, y; true when the view handled it. */
    public boolean onChildTapped(View view, Rect rect, int x, int y) {
        return false;
    }

    public final void relayout() {
        // Unlike onSizeChanged, this also invalidates, so a rebuild outside a size change gets
        // redrawn.
        this.children = new ArrayList<>();
        this.layoutChildren();
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.drawUnderChildren(canvas);
        ArrayList children = this.children;
        int size = children.size();
        int index = 0;
        while (index < size) {
            Object child = children.get(index);
            index++;
            TagRowHolder holder = (TagRowHolder) child;
            Rect rect = holder.rect;
            float left = rect.left;
            float top = rect.top;
            // Restoring in finally undoes the translation even if a child's draw throws, so the
            // next child starts from the original origin.
            int save = canvas.save();
            canvas.translate(left, top);
            try {
                holder.view.draw(canvas);
            } finally {
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.children = new ArrayList<>();
        this.layoutChildren();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public abstract void layoutChildren();
}
