/*
 * Base insets behaviour with neutral answers: every inset getter yields EdgeInsets.NONE or falls
 * back to getSystemWindowInsets, there is no cutout or bounding rect, and the setters do nothing.
 * The consume methods hand back the wrapped insets unchanged, and inset returns the shared
 * CONSUMED value. equals and hashCode go through the getters, so overriding a getter changes
 * equality as well.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsImpl {

    /**
     * Built once at class load with the builder for the running SDK level; its cutout, stable and
     * system window insets are then consumed in turn, each step calling the next method on the
     * returned insets' implementation.
     */
    public static final WindowInsetsCompat CONSUMED =
            (Build.VERSION.SDK_INT >= 36 ? new InsetsBuilderApi36()
                    : Build.VERSION.SDK_INT >= 35 ? new InsetsBuilderApi35()
                    : Build.VERSION.SDK_INT >= 34 ? new InsetsBuilderApi34()
                    : Build.VERSION.SDK_INT >= 31 ? new InsetsBuilderApi31()
                    : Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30()
                    : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29()
                    : new InsetsBuilder()).build().mImpl
                    .consumeDisplayCutout().mImpl.consumeStableInsets().mImpl.consumeSystemWindowInsets();

    /**
     * Returned as is by each consume method.
     */
    public final WindowInsetsCompat insets;

    public WindowInsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public WindowInsetsCompat consumeDisplayCutout() {
        return insets;
    }

    public WindowInsetsCompat consumeStableInsets() {
        return insets;
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return insets;
    }

    public void setRootView(View rootView) {}

    public void copyRootViewBounds(View view) {}

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // The default return value is CONSUMED
        return CONSUMED;
    }

    /**
     * The type index is ignored; every type reports no insets.
     */
    public EdgeInsets getInsets(int typeIndex) {
        return EdgeInsets.NONE;
    }

    public void setRootWindowInsets(WindowInsetsCompat windowInsets) {}

    public void setBoundingRects(Rect[][] typeSideMap) {}

    public void setBoundingRectsIgnoringVisibility(Rect[][] typeSideMap) {}

    public void setOverriddenInsets(EdgeInsets[] typeInsetsMap) {}

    public void setRootViewData(EdgeInsets systemWindowInsets) {}

    public void setSystemUiVisibility(int visibility) {}

    public EdgeInsets getStableInsets() {
        // This is the default return value
        return EdgeInsets.NONE;
    }

    /**
     * Gesture, mandatory gesture and tappable insets all default to the system window insets, so
     * overriding that one getter changes all four.
     */
    public EdgeInsets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getSystemWindowInsets() {
        // This is the default return value
        return EdgeInsets.NONE;
    }

    public EdgeInsets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    /**
     * Null means no display cutout; equals compares it with Objects.equals, which accepts null.
     */
    public CutoutInfo getDisplayCutout() {
        return null;
    }

    public void setDisplayCutout(CutoutSource displayCutout) {}

    public void applyVisibility() {}

    /**
     * An empty list rather than null, so callers can iterate without a check.
     */
    public List<Rect> getBoundingRects(int layoutSide) {
        return Collections.emptyList();
    }

    public List<Rect> getBoundingRectsIgnoringVisibility(int layoutSide) {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsImpl)) return false;
        WindowInsetsImpl that = (WindowInsetsImpl) o;
        // Compares roundness, consumed state, system window insets, stable insets and cutout; the
        // other inset kinds do not affect equality.
        return isRound() == that.isRound()
                && isConsumed() == that.isConsumed()
                && Objects.equals(getSystemWindowInsets(), that.getSystemWindowInsets())
                && Objects.equals(getStableInsets(), that.getStableInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal objects hash alike.
        return Objects.hash(isRound(), isConsumed(), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }
}
