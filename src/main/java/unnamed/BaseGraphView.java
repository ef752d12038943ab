/*
 * Converts the pixel height to dp and derives a seconds-per-row scale whenever the records or the
 * size change. Subclasses draw using indexToOffset and paintFor. Timestamps are read as unsigned
 * 32-bit values by masking with 0xffffffffL, so values above Integer.MAX_VALUE still subtract
 * correctly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Base of the narrow graphs beside the event-log list (EventSpreadGraph and the scroll-position
 * indicators). It holds the shown records (newest first) and maps them onto its height: all
 * lengths are in dp, a border of kBorderWidth dp is left at the top and the bottom, and the time
 * from the newest record (topTime) to the oldest is spread over the rows in between.
 */
public abstract class BaseGraphView extends View {
    /**
     * Offsets from indexToOffset start below this border, and the span left for rows is
     * graphHeight minus twice the border.
     */
    public final int kBorderWidth = 4;
    /** Colours: day bands (c_a, c_ab), visible-range marker (c_in), spread rows (c_lg, c_wh when full). */
    public final int c_a;
    public final int c_ab;
    public final int c_in;
    public final int c_lg;
    public final int c_wh;
    /**
     * Each element is read as a CellSource, with index 0 the newest record and the last index the
     * oldest.
     */
    public List records;
    /** Seconds since 2001 (unsigned) of the newest record. */
    public int topTime;
    /** Seconds per dp row; 0 when there are fewer than two records. */
    public float pixelTime;
    /** The view's height in dp. */
    public int graphHeight;

    public BaseGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.c_a = ContextCompat.getColor(context, R.color.background);
        this.c_ab = ContextCompat.getColor(context, R.color.light_grey);
        this.c_in = ContextCompat.getColor(context, R.color.accent);
        this.c_lg = ContextCompat.getColor(context, R.color.line_grey);
        this.c_wh = ContextCompat.getColor(context, R.color.white);
    }

    public final int getKBorderWidth$app() {
        return this.kBorderWidth;
    }

    public final int getC_a$app() {
        return this.c_a;
    }

    public final int getC_ab$app() {
        return this.c_ab;
    }

    public final int getC_in$app() {
        return this.c_in;
    }

    public final int getC_lg$app() {
        return this.c_lg;
    }

    public final int getC_wh$app() {
        return this.c_wh;
    }

    public final List getRecords$app() {
        return this.records;
    }

    public final int getTopTime_pVg5ArA$app() {
        return this.topTime;
    }

    public final float getPixelTime$app() {
        return this.pixelTime;
    }

    public final int getGraphHeight$app() {
        return this.graphHeight;
    }

    public final void setRecords(List list) {
        this.records = list;
        // The scale is recomputed before invalidate so the next draw uses the new records.
        onDataChanged();
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is needed because graphHeight comes from getHeight(), which is 0 before layout;
        // records set earlier get their scale here.
        onDataChanged();
        invalidate();
    }

    /** Recomputes the time scale from the records and the height. */
    public void onDataChanged() {
        // Pixels to dp, truncated: 400 px at density 2.0 gives 200.
        this.graphHeight = (int) (getHeight() / getResources().getDisplayMetrics().density);
        List list = this.records;
        // With no record or only one there is no span. pixelTime 0 then makes indexToOffset return
        // 0, while topTime keeps its previous value.
        if (list == null || list.size() < 2) {
            this.pixelTime = 0.0f;
            return;
        }
        this.topTime = ((CellSource) list.get(0)).getTimestamp();
        // Example: newest 10000 and oldest 9040 give a span of 960. With graphHeight 200, rows is
        // 192 and pixelTime is 5.0 seconds per dp.
        long span = (this.topTime & 0xffffffffL) - (((CellSource) list.get(list.size() - 1)).getTimestamp() & 0xffffffffL);
        int rows = this.graphHeight - 2 * this.kBorderWidth;
        // abs keeps the scale positive even if the list is out of order. A height of 8 dp or less
        // leaves no rows, so pixelTime is 0.
        this.pixelTime = rows > 0 ? Math.abs(span) / (float) rows : 0.0f;
    }

    /** The dp offset below the top border of the record at index (by its time). */
    public final int indexToOffset(int index) {
        List list = this.records;
        int rows = this.graphHeight - 2 * this.kBorderWidth;
        if (list == null || list.isEmpty() || this.pixelTime <= 0.0f || rows <= 0) {
            return 0;
        }
        // An out-of-range index is clamped to the first or last record instead of throwing.
        int i = Math.max(0, Math.min(index, list.size() - 1));
        long diff = Math.abs((this.topTime & 0xffffffffL) - (((CellSource) list.get(i)).getTimestamp() & 0xffffffffL));
        // The result is capped at rows so an offset never runs into the bottom border. In the
        // example above, a record 500 s older than topTime maps to 500 / 5.0 = 100 dp.
        return (int) Math.min(rows, diff / this.pixelTime);
    }

    /** A 1 dp stroke paint of the colour. */
    public final Paint paintFor(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        // The stroke width is one dp in pixels, so lines keep the same visual width across
        // densities.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        return paint;
    }
}
