/*
 * Keeps an animated drawable's tint in step with its owner's tint list. At animation start it
 * applies the single color for the owner's current state set; at the end it restores the whole
 * state-dependent list. Nothing changes while the owner has no tint list.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final TintHolder owner;

    public TintAnimationCallback(TintHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        TintState tintState = owner.tint;
        ColorStateList colorList = tintState.tintList;
        if (colorList != null) {
            int[] stateSet = tintState.stateSet;
            int defaultColor = colorList.getDefaultColor();
            int currentColor = colorList.getColorForState(stateSet, defaultColor);
            drawable.setTint(currentColor);
        }
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        TintState tintState = owner.tint;
        ColorStateList tintList = tintState.tintList;
        if (tintList != null) {
            drawable.setTintList(tintList);
        }
    }
}
