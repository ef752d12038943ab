/*
 * Lays out and draws floor rows for the tag and lock setup screens. The layout pass calls
 * populateViews, which builds rows only when floors are set. Rows are built from the last list
 * index down and placed by rowRect, so the top floor comes first. Drawing runs under the children
 * through drawContent, which subclasses fill, using drawFloors for the shaft. Taps go to
 * requestChildRectangle, and a true result triggers relayout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tag and lock setup views: the lift's floor plan (setupItems, the Floors decoded from
 * the floor and cabin door files) drawn as a shaft with one row per floor, top floor first, each
 * row 108 dp high under 5 dp of padding (the screens size the view as floors * 108 + 10 dp). The
 * subclass builds the row of a floor (createTagRow) holding that floor's nodes, and handles taps.
 */
public abstract class FloorTagListView extends ChildLayoutView {
    public static final int ROW_DP = 108;
    public static final int PADDING_DP = 5;

    /**
     * Starts as AOnly until a screen sets another mode.
     */
    public ElevatorMode mode = ElevatorMode.AOnly;
    /** The floors (Floor, lowest first), or null while the lift has no floor plan. */
    public List setupItems;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloorTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the flag that lets Android skip this view's own drawing. The shaft and
        // drawContent depend on that drawing.
        setWillNotDraw(false);
        this.linePaint.setColor(0xFF9E9E9E);
        this.linePaint.setStrokeWidth(AppUtils.dpToPx(this, 1));
        this.textPaint.setColor(0xFF424242);
        this.textPaint.setTextSize(AppUtils.dpToPx(this, 14));
    }

    public final List<Floor> getFloors$app() {
        // The cast is unchecked, so an element that is not a Floor fails only when it is read.
        return (List<Floor>) this.setupItems;
    }

    @Override
    public final void layoutChildren() {
        populateViews();
    }

    /** Builds the children: by default one row per floor. */
    public void populateViews() {
        // Without floors the default builds no children. Subclasses can override populateViews to
        // lay out otherwise.
        if (getFloors$app() != null) {
            populateFromFloors();
        }
    }

    /** Whether the data the rows show is set; without it no row is built. */
    public abstract boolean hasTags();

    /**
     * The row of one floor: first = the top floor, last = the bottom floor, index = the floor's
     * number from 0, entries = the floor's nodes (FloorEntry).
     */
    public abstract View createTagRow(boolean first, boolean last, int index, ArrayList entries);

    /** One row per floor, top floor first, right of the floor label column. */
    public final void populateFromFloors() {
        List<Floor> floors = getFloors$app();
        // Returning early when hasTags is false means rows never show before their data is set.
        if (floors == null || !hasTags()) {
            return;
        }
        int count = floors.size();
        for (int i = 0; i < count; i++) {
            // The index is reversed. With 3 floors, i = 0, 1, 2 gives floorIndex = 2, 1, 0, so the
            // last floor in the list lands in the top row.
            int floorIndex = count - 1 - i;
            Floor floor = floors.get(floorIndex);
            // A floor without a node list gets an empty one, so createTagRow never receives null.
            View row = createTagRow(i == 0, i == count - 1, floorIndex, floor.nodes != null ? floor.nodes : new ArrayList());
            addChild(row, rowRect(i), true);
        }
    }

    /** The rect of row i (from the top), right of the label column. */
    public final Rect rowRect(int i) {
        int padding = (int) AppUtils.dpToPx(this, PADDING_DP);
        int rowHeight = (int) AppUtils.dpToPx(this, ROW_DP);
        // Example: at 2 px per dp, padding is 10 px and rows are 216 px, so row 2 starts at 10 + 2
        // × 216 = 442 px.
        int top = padding + i * rowHeight;
        // The right edge never falls left of the label column. A view narrower than the column
        // gets an empty rect instead of a negative width.
        return new Rect(labelWidth(), top, Math.max(labelWidth(), getWidth() - padding), top + rowHeight);
    }

    private int labelWidth() {
        return (int) AppUtils.dpToPx(this, 48);
    }

    /**
     * The rect of cell index of count cells laid out in a grid of up to 8 columns over the whole
     * view (the toggles shown without a floor plan).
     */
    public final Rect computeRect(int index, int count) {
        int padding = (int) AppUtils.dpToPx(this, PADDING_DP);
        // Columns equal count capped at 8, with a minimum of 1. For example, 10 cells give 8
        // columns and (10 + 7) / 8 = 2 rows. A count of 0 still gives one column and one row,
        // which avoids division by zero.
        int columns = Math.max(1, Math.min(count, 8));
        int rows = Math.max(1, (count + columns - 1) / columns);
        int cellWidth = Math.max(0, (getWidth() - 2 * padding) / columns);
        int cellHeight = Math.max(0, (getHeight() - 2 * padding) / rows);
        int inset = (int) AppUtils.dpToPx(this, 2);
        // Cells fill left to right, then wrap downward. Index 9 of 10 falls in column 1 of row 1.
        int left = padding + (index % columns) * cellWidth;
        int top = padding + (index / columns) * cellHeight;
        // A 2 dp inset on every side leaves gaps between cells. The max calls keep right and
        // bottom from crossing left and top when a cell is smaller than the insets.
        return new Rect(left + inset, top + inset, Math.max(left + inset, left + cellWidth - inset), Math.max(top + inset, top + cellHeight - inset));
    }

    /** The shaft: a line under each floor row and the floor's number in the label column. */
    public final void drawFloors(Canvas canvas) {
        List<Floor> floors = getFloors$app();
        if (floors == null) {
            return;
        }
        int count = floors.size();
        for (int i = 0; i < count; i++) {
            Rect rect = rowRect(i);
            canvas.drawLine(0, rect.bottom, getWidth(), rect.bottom, this.linePaint);
            // Labels count down from the top. With 5 floors, row 0 shows 5 and the bottom row
            // shows 1, which is floorIndex + 1 of the row that populateFromFloors placed there.
            String label = String.valueOf(count - i);
            // Adding a third of the text size lowers the baseline so the digits sit near the row's
            // vertical centre.
            canvas.drawText(label, AppUtils.dpToPx(this, 8), rect.exactCenterY() + this.textPaint.getTextSize() / 3, this.textPaint);
        }
        float shaftX = labelWidth() - AppUtils.dpToPx(this, 4);
        // rowRect(count) is one past the last row, so its top is the bottom of the last row and
        // the line spans the whole shaft. With no floors the line has zero length.
        canvas.drawLine(shaftX, rowRect(0).top, shaftX, rowRect(count).top, this.linePaint);
    }

    /** Drawn under the rows. */
    public void drawContent(Canvas canvas) {
    }

    @Override
    public final void drawUnderChildren(Canvas canvas) {
        drawContent(canvas);
    }

    /** A tap on child at x, y (in the child's coordinates); true when it changed what is shown. */
    public boolean requestChildRectangle(View child, Rect rect, int x, int y) {
        // By default every tap is rejected and nothing is relaid out.
        return false;
    }

    @Override
    public final boolean onChildTapped(View view, Rect rect, int x, int y) {
        boolean handled = requestChildRectangle(view, rect, x, y);
        if (handled) {
            // The rows read the edited values again.
            relayout();
        }
        return handled;
    }
}
