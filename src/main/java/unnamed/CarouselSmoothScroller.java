/*
 * A smooth scroller whose behaviour depends on which constructor ran: the carousel constructor
 * sets mode 0 and the plain constructor sets mode 1. In mode 0 both visibility deltas are zero and
 * no scroll vector is returned. In mode 1 those values come from the base class, and only the
 * per-pixel speed is overridden.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends BaseSmoothScroller {
  // 0: created for a CarouselLayoutManager, 1: created from a plain context
  public final int mode;

  public CarouselSmoothScroller(Context context) {
    super(context);
    this.mode = 1;
  }

  /**
   * The layout manager argument is not stored; it only selects mode 0.
   */
  public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
    super(context);
    this.mode = 0;
  }

  @Override
  public int calculateDxToMakeVisible(View view, int snapPreference) {
    switch (this.mode) {
      case 0:
        return 0;
      default:
        return super.calculateDxToMakeVisible(view, snapPreference);
    }
  }

  @Override
  public int calculateDyToMakeVisible(View view, int snapPreference) {
    switch (this.mode) {
      case 0:
        return 0;
      default:
        return super.calculateDyToMakeVisible(view, snapPreference);
    }
  }

  @Override
  public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    switch (this.mode) {
      case 1:
        // Returns 100 divided by the screen density, so denser screens get a smaller per-pixel
        // value: 400 dpi gives 0.25, while 160 dpi gives 0.625.
        return 100.0F / displayMetrics.densityDpi;
      default:
        return super.calculateSpeedPerPixel(displayMetrics);
    }
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetItemPosition) {
    switch (this.mode) {
      case 0:
        // In mode 0 no direction vector is supplied for any target position.
        return null;
      default:
        return super.computeScrollVectorForPosition(targetItemPosition);
    }
  }
}
