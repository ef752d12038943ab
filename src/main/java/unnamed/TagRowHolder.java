/*
 * Value holder that pairs a View with a Rect and a clickable flag. Equality compares view and rect
 * with Intrinsics.areEqual, which accepts nulls, and compares the flag with ==.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

/**
 * An embeddable sub-view with its bounds and whether it is clickable.
 */
public final class TagRowHolder {

    public final View view;
    public final Rect rect;
    public final boolean clickable;

    public TagRowHolder(View view, Rect rect, boolean clickable) {
        this.view = view;
        this.rect = rect;
        this.clickable = clickable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TagRowHolder) {
                TagRowHolder var2 = (TagRowHolder) other;
                if (Intrinsics.areEqual(this.view, var2.view) && Intrinsics.areEqual(this.rect, var2.rect) && this.clickable == var2.clickable) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash uses the 31 multiplier: hash(view) * 961 + hash(rect) * 31 +
        // Boolean.hashCode(clickable), where the flag adds 1231 for true and 1237 for false.
        int result = this.view.hashCode();
        result = result * 31 + this.rect.hashCode();
        result = result * 31 + Boolean.hashCode(this.clickable);
        return result;
    }

    @Override
    public final String toString() {
        // The text labels the value EmbeddableSubView rather than with the class name.
        return "EmbeddableSubView(view=" + this.view + ", rect=" + this.rect + ", clickable=" + this.clickable + ')';
    }
}
