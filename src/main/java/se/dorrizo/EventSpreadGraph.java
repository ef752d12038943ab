/*
 * A histogram of the records over time: onDataChanged sorts the records into one bucket per unit
 * of graph height, counting from topTime. onDraw then draws one horizontal line for each non-empty
 * bucket. A line's length is its bucket's count in dp, capped at the drawable width, and a capped
 * line gets a different colour. The counts in bucketCounts are the only state the two methods
 * share.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseGraphView;
import unnamed.CellSource;

public final class EventSpreadGraph extends BaseGraphView {

    /**
     * Integer counts indexed by row from the top of the graph. The list is left empty when there
     * are no records or fewer than two.
     */
    public ArrayList bucketCounts;

    public EventSpreadGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bucketCounts = new ArrayList();
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();

        // Nothing to compute until the view has a height.
        //
        if (getHeight() == 0) {
            return;
        }

        this.bucketCounts = new ArrayList();
        final List records = getRecords$app();
        if (records == null) {
            return;
        }
        if (records.size() < 2) {
            return;
        }

        int buckets = getGraphHeight$app();

        for (int i = 0; i < buckets; i++) {
            this.bucketCounts.add(0);
        }

        // With a pixelTime of zero or less, every bucket stays 0; this also prevents the division
        // below from running with such a divisor.
        if (getPixelTime$app() <= 0.0f) {
            return;
        }

        final int maxBucket = bucketCounts.size() - 1;
        final Iterator it = records.iterator();

        // Counts the records per pixel row of the graph.
        while (it.hasNext()) {
            final CellSource sh = (CellSource) it.next();
            // The timestamp is subtracted from topTime as an int, then made absolute and divided
            // by pixelTime. The result is capped at the last bucket. Example: topTime 1000,
            // timestamp 700 and pixelTime 10 give bucket 30; with a graph height of 20 it is
            // capped to 19.
            final float diff = (float) Math.abs(getTopTime_pVg5ArA$app() - sh.getTimestamp());
            final int bucket = Math.min((int) (diff / getPixelTime$app()), maxBucket);

            // Math.abs(Integer.MIN_VALUE) stays negative, so such a record gives a negative bucket
            // and is skipped here.
            if (bucket >= 0) {
                final Number current = (Number) bucketCounts.get(bucket);
                final int count = current.intValue();
                bucketCounts.set(bucket, count + 1);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();

        // The drawable width in dp: the view width in pixels divided by the density, minus one
        // border on each side.
        int graphWidth = (int) ((float) this.getWidth() / this.getResources().getDisplayMetrics().density) - getKBorderWidth$app() * 2;

        final int delta = getKBorderWidth$app();
        Canvas canvas2;

        boolean overLimit;

        int count;
        final Iterator it = bucketCounts.iterator();
        int bucketIndex = 0;

        while (it.hasNext()) {
            count = ((Number) it.next()).intValue();

            if (count > 0) {
                final float x1 = AppUtils.dpToPx(this, delta);
                // Row i is drawn at i dp below the top border, from the left border to the left
                // border plus min(count, graphWidth) dp.
                final float y1 = AppUtils.dpToPx(this, delta + bucketIndex);

                // Rows with more records than fit in the width get another colour.
                //
                if (count > graphWidth) {
                    overLimit = true;
                } else {
                    overLimit = false;
                }

                final int fill = Math.min(count, graphWidth);
                final float x2 = AppUtils.dpToPx(this, delta + fill);
                final float y2 = AppUtils.dpToPx(this, delta + bucketIndex);

                final int color;
                if (overLimit) {
                    color = getC_wh$app();
                } else {
                    color = getC_lg$app();
                }

                canvas2 = canvas;
                canvas2.drawLine(x1, y1, x2, y2, paintFor(color));
            } else {
                canvas2 = canvas;
            }

            bucketIndex += 1;
            canvas = canvas2;
        }
    }
}
