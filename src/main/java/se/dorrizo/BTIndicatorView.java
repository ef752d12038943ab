/*
 * Draws a four-bar signal gauge: each bar occupies a quarter of the width and is one quarter of
 * the height taller than the last. A bar is filled when its index is at most the level's ordinal.
 * setLevel stores the level and invalidates so onDraw repaints, and onSizeChanged recomputes the
 * bar width that onDraw reads.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppConfig;
import unnamed.ConnectionStrength;

public final class BTIndicatorView extends View {
    public ConnectionStrength level;
    public int emptyBarColor;
    public int filledBarColor;
    public float barWidth;
    /**
     * Fraction of each quarter-width slot the bar covers; the rest is the gap before the next bar.
     */
    public final float widthRatio;

    public BTIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.widthRatio = 0.8F;
        this.level = ConnectionStrength.disconnected;
        this.emptyBarColor = context.getColor(AppConfig.barEmptyColor);
        this.filledBarColor = context.getColor(AppConfig.barFilledColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        for (int i = 0; i < 4; ++i) {
            float left = getWidth() / 4.0F * (float) i;
            Paint paint;

            // With ordinal 2, bars 0 to 2 get the filled color and bar 3 the empty one.
            if (i > this.level.ordinal()) {
                // Paint flag 1 is ANTI_ALIAS_FLAG.
                paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(this.emptyBarColor);
            } else {
                paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(this.filledBarColor);
            }

            float height = getHeight();
            // Bar i rises (i + 1) quarters of the height: on a 40 px view bar 0 spans 30 to 40 and
            // bar 3 spans 0 to 40.
            float top = height - getHeight() * 0.25F * (float) (i + 1);
            float bottom = getHeight();
            float barWidth = this.barWidth;

            canvas.drawRect(left, top, barWidth + left, bottom, paint);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is divided as an integer first: w = 102 gives 25 * 0.8 = 20 px bars in 25.5 px
        // slots, and until this runs barWidth is 0 so the bars have no width.
        this.barWidth = (float) (w / 4) * this.widthRatio;
    }

    public final int getEmptyBarColor() {
        return this.emptyBarColor;
    }

    public final void setEmptyBarColor(int color) {
        this.emptyBarColor = color;
    }

    public final int getFilledBarColor() {
        return this.filledBarColor;
    }

    public final void setFilledBarColor(int color) {
        this.filledBarColor = color;
    }

    public final ConnectionStrength getLevel() {
        return this.level;
    }

    public final void setLevel(ConnectionStrength value) {
        this.level = value;
        this.invalidate();
    }
}
