/*
 * Drag callbacks for a sheet view, shared by two sheet kinds. Mode 0 drives a BottomSheetBehavior;
 * other modes drive a SideSheetBehavior, and behavior is cast to the matching class wherever it is
 * used, so a behavior of the wrong class throws ClassCastException. Capture decides whether a drag
 * may start, and the clamp and range methods bound movement on the sheet's axis while keeping the
 * other axis fixed. Position changes go to the behavior and its listeners, and release picks a
 * target value that is handed back to the behavior.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetCallback;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class SheetDragCallback extends Uploader {
  public final int mode;

  public final SheetBehaviorBase behavior;

  public SheetDragCallback(SheetBehaviorBase sheetBehaviorBase, int i) {
    super();
    this.mode = i;
    this.behavior = sheetBehaviorBase;
  }

  @Override
  public final boolean tryCaptureView(View view, int i) {
    boolean reference3;
    int i3 = this.mode;
    SheetBehaviorBase sheetBehaviorBase = this.behavior;
    switch (i3) {
      case 0:
        BottomSheetBehavior bottomSheet = (BottomSheetBehavior) sheetBehaviorBase;
        int state = bottomSheet.N;
        // A bottom sheet is refused while N is 1 or d0 is set; otherwise the view must be the one
        // W refers to.
        if (state != 1) {
          if (!bottomSheet.d0) {
            // When N is 3 and b0 equals the pointer id, a view referenced by X that can still
            // scroll up keeps the gesture, and capture fails.
            if (state == 3 && bottomSheet.b0 == i) {
              Reference scrollingRef = bottomSheet.X;
              View view2 = null;
              if (scrollingRef != null) {
                view2 = (View) scrollingRef.get();
              }
              if (view2 != null && view2.canScrollVertically(-1)) {
                return false;
              }
            }
            SystemClock.uptimeMillis();
            reference3 = (bottomSheet.W == null || bottomSheet.W.get() != view) ? false : true;
            return reference3;
          }
        }
        return false;
      default:
        SideSheetBehavior sideSheet = (SideSheetBehavior) sheetBehaviorBase;
        // Side sheets capture only when h is not 1 and p refers to this very view.
        if (sideSheet.h != 1 && sideSheet.p != null && sideSheet.p.get() == view) {
          reference3 = true;
        } else {
          reference3 = false;
        }
        return reference3;
    }
  }

  @Override
  public final int clampViewPositionHorizontal(View child, int left) {
    int i2;
    switch (mode) {
      case 0:
        // Returning the current left keeps a bottom sheet from moving sideways; side sheets pass
        // left to r3.b with a.y() and a.x().
        i2 = child.getLeft();
        return i2;
      default:
        SideSheetBehavior sideSheet = (SideSheetBehavior) this.behavior;
        return r3.b(left, sideSheet.a.y(), sideSheet.a.x());
    }
  }

  @Override
  public final int clampViewPositionVertical(View child, int top) {
    switch (mode) {
      case 0:
        int minOffset = ((BottomSheetBehavior) this.behavior).C();
        int maxOffset = getViewVerticalDragRange();
        return r3.b(top, minOffset, maxOffset);
      default:
        // Returning the current top keeps a side sheet from moving vertically.
        return child.getTop();
    }
  }

  @Override
  public int getViewHorizontalDragRange(View child) {
    int i;
    switch (mode) {
      case 1:
        SideSheetBehavior sideSheet = (SideSheetBehavior) this.behavior;
        // The range is the sum of l and o; every mode other than 1 defers to the base class.
        return sideSheet.l + sideSheet.o;
      default:
        i = super.getViewHorizontalDragRange(child);
        return i;
    }
  }

  @Override
  public int getViewVerticalDragRange() {
    int i;
    switch (mode) {
      case 0:
        BottomSheetBehavior bottomSheet = (BottomSheetBehavior) this.behavior;
        if (bottomSheet.I) {
          i = bottomSheet.V;
        } else {
          i = bottomSheet.G;
        }
        return i;
      default:
        i = super.getViewVerticalDragRange();
        return i;
    }
  }

  @Override
  public final void onViewDragStateChanged(int state) {
    int i2 = this.mode;
    SheetBehaviorBase sheetBehaviorBase = this.behavior;
    switch (i2) {
      case 0:
        // On drag state 1, the behavior is told 1 only when K (bottom) or g (side) is set.
        if (state == 1) {
          BottomSheetBehavior bottomSheet = (BottomSheetBehavior) sheetBehaviorBase;
          if (bottomSheet.K) {
            bottomSheet.I(1);
          }
        }
        break;
      default:
        if (state == 1) {
          SideSheetBehavior sideSheet = (SideSheetBehavior) sheetBehaviorBase;
          if (sideSheet.g) {
            sideSheet.w(1);
          }
        }
        break;
    }
  }

  @Override
  public final void onViewPositionChanged(View changedView, int left, int dy) {
    View view;
    ViewGroup.MarginLayoutParams marginLayoutParams;
    Iterator it;
    int i3 = this.mode;
    SheetBehaviorBase sheetBehaviorBase = this.behavior;
    switch (i3) {
      // Bottom sheets only forward the third argument to y().
      case 0:
        ((BottomSheetBehavior) sheetBehaviorBase).y(dy);
        return;
      default:
        SideSheetBehavior sideSheet = (SideSheetBehavior) sheetBehaviorBase;
        if (sideSheet.q != null) {
          view = (View) sideSheet.q.get();
        } else {
          view = null;
        }
        // a.e0 updates the margin params of the view q refers to from the sheet's left and right
        // edges; setLayoutParams then applies them so the view lays out again.
        if (view != null && (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()) != null) {
          int viewLeft = changedView.getLeft();
          int viewRight = changedView.getRight();
          sideSheet.a.e0(marginLayoutParams, viewLeft, viewRight);
          view.setLayoutParams(marginLayoutParams);
        }
        Set set = sideSheet.v;
        // The slide offset is computed once from left and sent to every registered
        // SideSheetCallback.
        if (!set.isEmpty()) {
          float slideOffset = sideSheet.a.e(left);
          it = set.iterator();
          while (it.hasNext()) {
            ((SideSheetCallback) it.next()).onSlide(changedView, slideOffset);
          }
        }
        return;
    }
  }

  @Override
  public final void onViewReleased(View releasedChild, float xvel, float yvel) {
    // Target value for the release. Bottom sheets end at 3, 4, 5 or 6 and side sheets at 3 or 5;
    // the value goes to K or y.
    int i4 = 3;
    int i5 = this.mode;
    SheetBehaviorBase sheetBehaviorBase = this.behavior;
    switch (i5) {
      case 0:
        BottomSheetBehavior bottomSheet = (BottomSheetBehavior) sheetBehaviorBase;
        // Upward release gives 3, or 6 when b is false and top is greater than E.
        if (yvel < 0.0f) {
          if (!bottomSheet.b) {
            int top = releasedChild.getTop();
            SystemClock.uptimeMillis();
            if (top > bottomSheet.E) {
              i4 = 6;
            }
          }
        } else if (bottomSheet.I && bottomSheet.J(releasedChild, yvel)) {
          if (Math.abs(xvel) < Math.abs(yvel) && yvel > bottomSheet.d) {
            i4 = 5;
          } else {
            int top2 = releasedChild.getTop();
            int i6 = bottomSheet.V;
            if (top2 <= (bottomSheet.C() + i6) / 2) {
              if (!bottomSheet.b && Math.abs(releasedChild.getTop() - bottomSheet.C()) >= Math.abs(releasedChild.getTop() - bottomSheet.E)) {
                i4 = 6;
              }
            } else {
              i4 = 5;
            }
          }
        } else if (yvel != 0.0f && !(Math.abs(xvel) > Math.abs(yvel))) {
          int top3 = releasedChild.getTop();
          if (!bottomSheet.b && Math.abs(top3 - bottomSheet.E) < Math.abs(top3 - bottomSheet.G)) {
            i4 = 6;
          } else {
            i4 = 4;
          }
        } else {
          // No vertical speed, or a mostly sideways release, goes to the nearest candidate.
          // Example with b false, E 400, G 900 and top 500: top is at least E and 100 is less than
          // 400, so the result is 6.
          int top4 = releasedChild.getTop();
          if (bottomSheet.b) {
            if (Math.abs(top4 - bottomSheet.D) >= Math.abs(top4 - bottomSheet.G)) {
              i4 = 4;
            }
          } else {
            int i8 = bottomSheet.E;
            if (top4 < i8) {
              if (top4 >= Math.abs(top4 - bottomSheet.G)) {
                i4 = 6;
              }
            } else if (Math.abs(top4 - i8) < Math.abs(top4 - bottomSheet.G)) {
              i4 = 6;
            } else {
              i4 = 4;
            }
          }
        }
        bottomSheet.K(releasedChild, i4, true);
        return;
      default:
        SideSheetBehavior sideSheet = (SideSheetBehavior) sheetBehaviorBase;
        // When a.H(xvel) is true the target stays 3. Otherwise a.b0, the relative speeds and the
        // distances decide between 3 and 5; a nonzero, mostly horizontal xvel that fails a.b0
        // gives 5.
        if (!sideSheet.a.H(xvel)) {
          if (sideSheet.a.b0(releasedChild, xvel)) {
            if (sideSheet.a.J(xvel, yvel) || sideSheet.a.I(releasedChild)) {
              i4 = 5;
            }
          } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
            int left = releasedChild.getLeft();
            if (Math.abs(left - sideSheet.a.v()) >= Math.abs(left - sideSheet.a.w())) {
              i4 = 5;
            }
          } else {
            i4 = 5;
          }
        }
        sideSheet.y(releasedChild, i4, true);
        return;
    }
  }

}
