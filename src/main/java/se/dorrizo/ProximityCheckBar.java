/*
 * Draws a horizontal progress bar for a timed check, measured against a fixed 10 000 ms span.
 * setState stores the new state and prepares what that state needs: a start time for Started, or
 * the position and shader of a highlight window for Hold. It then invalidates the view. onDraw
 * paints either the gradient fill or the window, then a marker at the elapsed fraction, and keeps
 * requesting animation frames until the span has passed. onSizeChanged has to run before a Hold,
 * because it sets the window width and the fill shader.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BarState;
import unnamed.Checks;

public final class ProximityCheckBar extends View {
    /**
     * Full span the bar represents; the elapsed time is divided by it to place the marker.
     */
    public final long durationMillis = 10000;
    public final Paint windowPaint = new Paint();
    public BarState state = BarState.Idle;
    /**
     * Set when the bar enters Started; both the Hold window and the marker in onDraw are measured
     * from it.
     */
    public long startTime = 0;
    public final Paint fillPaint = new Paint();
    public final float markerWidth;
    /**
     * Set by onSizeChanged and read by setState(Hold), so a Hold before the first layout positions
     * a window of width 0.
     */
    public float windowWidth;
    public float windowLeft;
    @NonNull public final Paint markerPaint;

    public ProximityCheckBar(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        super(context, attributeSet);

        final Paint markerPaint = new Paint();
        markerPaint.setColor(context.getColor(R.color.text_inverse));
        this.markerPaint = markerPaint;

        markerWidth = AppUtils.dpToPx(this, 8);
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);

        // Idle returns before the marker is drawn, which also ends the frame loop further down.
        switch (state) {
            case Idle:
                return;

            case Started: {
                canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
                break;
            }

            case Hold: {
                canvas.drawRect(windowLeft, 0, windowLeft + windowWidth, getHeight(), windowPaint);
                break;
            }

            default: {
                Checks.unreachable();
                return;
            }
        }

        Objects.toString(state);

        // Worked example: 2 500 ms after Started, percentage is 0.25, so on a 1 000 px view the
        // marker is centred at x = 250 and is markerWidth wide.
        final long elapsed = System.currentTimeMillis() - startTime;
        final float percentage = elapsed / (float)(durationMillis);
        final float x = getWidth() * percentage;
        canvas.drawRect(x - markerWidth / 2, 0, x + markerWidth / 2, getHeight(), markerPaint);

        // Frames are requested only up to the end of the span; the last frame drawn after it
        // leaves the marker at or just past the right edge.
        if (elapsed <= durationMillis) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        final float windowMillis = 1_000;

        // windowMillis / durationMillis is 0.1, so on a 1 000 px view durationPixels is 100 and
        // windowWidth is 120.
        final float durationPixels = width * (windowMillis / durationMillis);
        windowWidth = durationPixels * 1.2f;

        // Colour 0 is fully transparent, so the fill is empty over the first 75% of the width,
        // ramps to the started colour between 75% and 85%, and stays solid to the right edge.
        final Shader shader = new LinearGradient(
                0, 0, width, 0,
                new int[] {
                        0,
                        0,
                        getContext().getColor(R.color.proximity_state_started),
                        getContext().getColor(R.color.proximity_state_started)
                },
                new float[] {
                        0,
                        0.75f,
                        0.85f,
                        1f
                },
                Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
    }

    public void setState(@NonNull final BarState state) {
        this.state = state;

        switch (state) {
            case Idle: {
                break;
            }

            case Started: {
                startTime = System.currentTimeMillis();
                break;
            }

            case Hold: {
                final long endMillis = System.currentTimeMillis() + 2_000;
                // This local shadows the field, hence this.durationMillis below. It equals the
                // time since startTime plus 1 930 ms: entering Hold 3 000 ms after Started gives 4
                // 930 ms, 0.493, and on a 1 000 px bar with a 120 px window windowLeft = 493 − 60
                // = 433.
                final long durationMillis = endMillis - (startTime + 70);
                final float percentage = durationMillis / (float) this.durationMillis;
                final float endX = getWidth() * percentage;
                windowLeft = endX - windowWidth / 2;
                // The gradient uses view coordinates matching the drawn rectangle: transparent at
                // both ends and solid green over the middle fifth of the window.
                final Shader windowShader = new LinearGradient(
                        windowLeft, 0, windowLeft + windowWidth, 0,
                        new int [] { 0, Color.GREEN, Color.GREEN, 0 },
                        new float [] { 0, 0.4f, 0.6f, 1f },
                        Shader.TileMode.CLAMP);
                windowPaint.setShader(windowShader);
                break;
            }

            default: {
                // An unknown state returns before invalidate, so no redraw is requested.
                Checks.unreachable();
                return;
            }
        }

        invalidate();
    }
}
