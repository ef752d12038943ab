/*
 * Measures a string's width and ascent with its own TextPaint and reuses them until the cache is
 * marked dirty; setTextAppearance restyles the paint and marks it dirty. The view is held weakly,
 * so the cache does not keep it alive.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthCache {
	public final TextPaint paint;
	public final FontCallback fontCallback;
	public float textWidth;
	public float textAscent;
	public boolean dirty = true;
	public TextAppearance textAppearance;
	public WeakReference<StatefulView> viewRef;

	public TextWidthCache(final StatefulView statefulView) {
		paint = new TextPaint(1);
		fontCallback = new FontCallback(1, this);
		viewRef = new WeakReference<>(null);
		viewRef = new WeakReference<>(statefulView);
	}

	/**
	 * While the cache is not dirty the argument is ignored: a different string returns the width
	 * of the one last measured.
	 */
	public final float getTextWidth(final String s) {
		if (!dirty) {
			return textWidth;
		}
		measureText(s);
		return textWidth;
	}

	public final void measureText(final String s) {
		final TextPaint paint = this.paint;
		if (s == null) {
			textWidth = 0.0f;
		} else {
			textWidth = paint.measureText((CharSequence) s, 0, s.length());
		}
		if (s != null) {
			// FontMetrics ascent is negative above the baseline, so abs gives a positive height; a
			// null string gives 0 width and 0 ascent.
			textAscent = Math.abs(paint.getFontMetrics().ascent);
		} else {
			textAscent = 0.0f;
		}
		dirty = false;
	}

	public final void setTextAppearance(final TextAppearance textAppearance, final Context context) {
		if (this.textAppearance != textAppearance) {
			this.textAppearance = textAppearance;
			final WeakReference viewRef = this.viewRef;
			if (textAppearance != null) {
				final TextPaint textPaint = this.paint;
				final FontCallback callback = this.fontCallback;
				textAppearance.updateDrawState(context, textPaint, callback);
				final StatefulView statefulView = (StatefulView) viewRef.get();
				if (statefulView != null) {
					textPaint.drawableState = statefulView.getState();
				}
				textAppearance.updateMeasureState(context, textPaint, callback);
				this.dirty = true;
			}
			// The view is reset and notified even when the appearance is set to null, which does
			// not mark the cache dirty.
			final StatefulView statefulView2 = (StatefulView) viewRef.get();
			if (statefulView2 != null) {
				statefulView2.reset();
				statefulView2.onStateChange(statefulView2.getState());
			}
		}
	}
}
