/*
 * Forwards a font result to the collapsed-text controller held as the owner's target, unless
 * cancelled is set. The controller recalculates its base offsets only when setCollapsedTypeface
 * reports a change. onStateChanged applies the typeface stored at construction, while
 * applyTypeface applies the one it is given. cancelled is not set here, and once true both methods
 * do nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends CommonUtils {
    public final Typeface typeface;
    public final TypedWrapper owner;
    public boolean cancelled;

    @Override
    public final void onStateChanged(int resultCode) {
        if (!cancelled) {
            // The owner's target must be a CollapsingTextController, or the cast throws
            // ClassCastException.
            CollapsingTextController helper = (CollapsingTextController) owner.target;
            if (helper.setCollapsedTypeface(typeface)) {
                helper.calculateBaseOffsets(false);
            }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean fontResolvedSynchronously) {
        if (!cancelled) {
            CollapsingTextController helper = (CollapsingTextController) owner.target;
            // A false result means nothing changed, which skips the offset recalculation.
            if (helper.setCollapsedTypeface(typeface)) {
                helper.calculateBaseOffsets(false);
            }
        }
    }

    public TypefaceCallback(TypedWrapper owner, Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }
}
