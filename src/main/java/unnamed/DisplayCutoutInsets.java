/*
 * Answers bounding-rect queries for a compat inset type mask by converting it with
 * InsetsTypes.toPlatformType and asking the inherited displayCutout object, with or without
 * visibility; clearDisplayFeatures does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class DisplayCutoutInsets extends InsetsImpl {

    public DisplayCutoutInsets(InsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public void clearDisplayFeatures() {
    }

    @Override
    public List<Rect> getBoundingRects(int i) {
        return displayCutout.getBoundingRects(InsetsTypes.toPlatformType(i));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int i) {
        return displayCutout.getBoundingRectsIgnoringVisibility(InsetsTypes.toPlatformType(i));
    }
}
