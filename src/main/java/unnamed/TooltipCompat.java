/*
 * Sets a view's tooltip text by calling View.setTooltipText directly.
 */
package unnamed;

import android.view.View;

public abstract class TooltipCompat {
	public static void setTooltipText(final View view, final CharSequence charSequence) {
		view.setTooltipText(charSequence);
	}
}
