/*
 * Lays out the cabin part of the node graph as a vertical stack of node cards, read from
 * SessionState each time layoutChildren runs. Roof nodes come first, then cabin and main nodes.
 * Each card spans the view's width less a 4 dp margin on each side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.List;

import se.dorrizo.ElevatorSetupActivity;

/**
 * The cabin in the node graph: a card for each roof node, then a card for each cabin and main
 * node, top to bottom, 54 dp high with 4 dp between them (8 dp between the two groups). A tapped
 * card opens its node.
 */
public final class NodeView extends ChildLayoutView {
    public WeakReference<ElevatorSetupActivity> nodeDelegate;

    public NodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setNodeDelegate(WeakReference<ElevatorSetupActivity> nodeDelegate) {
        this.nodeDelegate = nodeDelegate;
    }

    @Override
    public final void layoutChildren() {
        float density = getResources().getDisplayMetrics().density;
        // Example at density 2: the gap is 8 px and a card is 108 px. Two roof cards sit at tops 8
        // and 124, and the first cabin card starts at 248 after the extra gap.
        int gap = Math.round(4 * density);
        int cardHeight = Math.round(54 * density);
        int top = gap;
        List roofNodes = SessionState.INSTANCE.getRoofPackets();
        for (Object node : roofNodes) {
            top = addCard((DeviceSession) node, top, cardHeight) + gap;
        }
        // The extra gap separates the two groups only when roof cards exist, so without roof nodes
        // the cabin cards start right after the first gap.
        if (!roofNodes.isEmpty()) {
            top += gap;
        }
        for (Object node : SessionState.getCabinAndMainPackets()) {
            top = addCard((DeviceSession) node, top, cardHeight) + gap;
        }
    }

    private int addCard(DeviceSession node, int top, int height) {
        CpuCardView card = new CpuCardView(getContext(), 0);
        card.bind(node, false);
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        // The right edge never falls below the left edge, so a view narrower than two gaps gets
        // zero-width cards instead of inverted bounds.
        addChild(card, new Rect(gap, top, Math.max(gap, getWidth() - gap), top + height), true);
        return top + height;
    }
}
