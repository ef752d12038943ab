/*
 * bind stores the floor, colours and entries plus a weak link to the setup screen, and finds the
 * selected entry. layoutChildren then stacks one CpuCardView per entry from the top, and
 * drawUnderChildren paints the stripe beneath them. The stripe sits on the right for a left-side
 * group and on the left otherwise. The cards fill the remaining width, leaving a gap beside the
 * stripe.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import se.dorrizo.ElevatorSetupActivity;

/**
 * The door nodes of one floor on one side of the shaft in the node graph: a card for each door
 * node and its child nodes, 54 dp high with 2 dp between them, beside a stripe in the floor's
 * colour on the shaft side. The door the lift reports as selected is shown activated; a tapped
 * card opens its node.
 */
public final class DoorGroupView extends ChildLayoutView {
    /**
     * Held weakly so the view does not keep the setup screen alive.
     */
    public WeakReference<ElevatorSetupActivity> nodeDelegate;
    public int selectedIndex = -1;
    public boolean leftSide;
    public String floorName;
    public int labelColor;
    public int textColor;
    public List entries = new ArrayList();
    private final Paint stripePaint = new Paint();

    public DoorGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag so the framework runs this view's own drawing, which
        // paints the stripe.
        setWillNotDraw(false);
    }

    /** entries: pairs of (door or child node, whether the lift reports that door selected). */
    public final void bind(boolean leftSide, String floorName, int labelColor, int textColor, List entries, ElevatorSetupActivity delegate) {
        this.leftSide = leftSide;
        this.floorName = floorName;
        this.labelColor = labelColor;
        this.textColor = textColor;
        this.entries = entries;
        this.nodeDelegate = new WeakReference<>(delegate);
        this.selectedIndex = -1;
        // If several entries are marked selected, the last one wins. If none is, selectedIndex
        // stays -1 and no card is activated.
        for (int i = 0; i < entries.size(); i++) {
            if (Boolean.TRUE.equals(((Pair2) entries.get(i)).second)) {
                this.selectedIndex = i;
            }
        }
        setContentDescription(floorName);
    }

    private int stripeWidth() {
        return Math.round(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void layoutChildren() {
        float density = getResources().getDisplayMetrics().density;
        int gap = Math.round(2 * density);
        int cardHeight = Math.round(54 * density);
        int stripe = stripeWidth();
        // At density 2 and width 200 on the left side: gap 4, stripe 8, cards span 0 to 188, and
        // three cards sit at tops 4, 116 and 228.
        int left = this.leftSide ? 0 : stripe + gap;
        int right = this.leftSide ? getWidth() - stripe - gap : getWidth();
        int top = gap;
        for (int i = 0; i < this.entries.size(); i++) {
            Pair2 entry = (Pair2) this.entries.get(i);
            CpuCardView card = new CpuCardView(getContext(), 0);
            card.bind((DeviceSession) entry.first, false);
            card.setActivated(i == this.selectedIndex);
            // Math.max keeps right from falling below left when the view is narrower than the
            // stripe and gap.
            addChild(card, new Rect(left, top, Math.max(left, right), top + cardHeight), true);
            top += cardHeight + gap;
        }
    }

    @Override
    public final void drawUnderChildren(Canvas canvas) {
        this.stripePaint.setColor(this.labelColor);
        int stripe = stripeWidth();
        float left = this.leftSide ? getWidth() - stripe : 0;
        canvas.drawRect(left, 0, left + stripe, getHeight(), this.stripePaint);
    }
}
