/*
 * Moves a tab indicator drawable between two tabs as the offset f goes from 0 to 1. Type 0 slides
 * and stretches the indicator; any other type fades it out on the old tab and in on the new one.
 * Top and bottom keep the drawable's current bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends AppContext {
    public final int type;

    public TabIndicatorAnimator(int type) {
        super(8);
        this.type = type;
    }

    @Override
    public void animateIndicator(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        switch (this.type) {
            case 0: {
                RectF fromRect = AppContext.indicatorRect(tabLayout, view);
                RectF toRect = AppContext.indicatorRect(tabLayout, view2);
                // Moving right, the left edge eases in with 1 - cos while the right edge leads
                // with sin, so the indicator stretches and then catches up; moving left, the roles
                // swap. At f = 0.5 the fractions are about 0.29 and 0.71.
                float fSin = fromRect.left < toRect.left ? (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d)) : (float) Math.sin((f * 3.141592653589793d) / 2.0d);
                float fSin2 = fromRect.left < toRect.left ? (float) Math.sin((f * 3.141592653589793d) / 2.0d) : (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
                drawable.setBounds(Interpolation.lerpInt((int) fromRect.left, fSin, (int) toRect.left), drawable.getBounds().top, Interpolation.lerpInt((int) fromRect.right, fSin2, (int) toRect.right), drawable.getBounds().bottom);
                break;
            }
            default: {
                // Below f = 0.5 the old tab's bounds are used while alpha falls from 255 to 0.
                // From 0.5 on, the new tab's bounds are used while alpha rises back to 255.
                RectF rect = AppContext.indicatorRect(tabLayout, f < 0.5f ? view : view2);
                float fraction = f < 0.5f ? Interpolation.lerpRange(1.0f, 0.0f, 0.0f, 0.5f, f) : Interpolation.lerpRange(0.0f, 1.0f, 0.5f, 1.0f, f);
                drawable.setBounds((int) rect.left, drawable.getBounds().top, (int) rect.right, drawable.getBounds().bottom);
                drawable.setAlpha((int) (fraction * 255.0f));
                break;
            }
        }
    }
}
