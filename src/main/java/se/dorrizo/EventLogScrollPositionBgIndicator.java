/*
 * Paints alternating colour bands behind the scroll-position indicator, one band for each run of
 * consecutive records that fall on the same calendar day. The records, the index-to-offset
 * conversion, the border width and the colours all come from BaseGraphView, so the bands line up
 * with the other graphs built on it.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseGraphView;
import unnamed.CellSource;

public final class EventLogScrollPositionBgIndicator extends BaseGraphView {

    /**
     * Two records are on the same day when their dates give equal yyyyMMdd strings in this
     * formatter's time zone.
     */
    public final SimpleDateFormat dayF;

    public EventLogScrollPositionBgIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dayF = new SimpleDateFormat("yyyyMMdd");
    }

    public final SimpleDateFormat getDayF() {
        return dayF;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        final List records = getRecords$app();
        if (records == null) {
            return;
        }
        // At least two records are needed; with fewer, nothing is drawn.
        if (records.size() < 2) {
            return;
        }

        // Draws one band per day, alternating the colour.
        int prevAlign = 0;
        // 1 selects C_ab and 0 selects C_a; it flips after every band, so the first band is always
        // C_ab.
        int toggle = 1;
        final int size = records.size();
        int pos = 0;
        while (pos < size) {
            final int next = pos + 1;
            CellSource sh = null;
            if (next < records.size()) {
                sh = (CellSource) records.get(next);
            }

            final CellSource cellSource = (CellSource) records.get(pos);
            boolean areEquals;
            // The last record has no next record, so it always closes a band.
            if (sh != null) {
                final Date date = sh.getDate();
                final DateFormat mf = dayF;
                areEquals = mf.format(date).equals(mf.format(cellSource.getDate()));
            } else {
                areEquals = false;
            }
            if (!areEquals) {
                // A band runs from the previous band's end offset to this record's offset, both
                // shifted down by the border width plus 1 dp. Example for days A, A, B: record 1
                // closes the first band, from offset 0 to indexToOffset(1), in C_ab. Record 2
                // closes the second band, from indexToOffset(1) to indexToOffset(2), in C_a.
                final int align = indexToOffset(pos);

                final int borderWidth = getKBorderWidth$app();
                final int upper = prevAlign + borderWidth + 1;
                final float upperPx = AppUtils.dpToPx(this, upper);

                final float leftPx = 0.0f;
                final float rightPx = (float) getWidth();
                final float lowPx = AppUtils.dpToPx(this, getKBorderWidth$app() + align + 1);

                final int color;
                if (toggle != 0) {
                    color = getC_ab$app();
                } else {
                    color = getC_a$app();
                }

                final Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawRect(leftPx, upperPx, rightPx, lowPx, paint);
                toggle ^= 1;
                prevAlign = align;
            }
            pos = next;
        }
    }
}
