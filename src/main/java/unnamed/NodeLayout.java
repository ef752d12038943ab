/*
 * ConstraintLayout subclass that carries a node string and an integer index with plain getters and
 * setters; neither value affects layout here, and they start as null and 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class NodeLayout extends ConstraintLayout {

    public String node;
    public int index;

    public NodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getIndex() {
        return index;
    }

    public final String getNode() {
        return node;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final void setNode(String value) {
        node = value;
    }
}
