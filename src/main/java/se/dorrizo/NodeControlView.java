/*
 * Control panel layout for a node that adds only a constructor to ElevatorControlLayout.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ElevatorControlLayout;

public final class NodeControlView extends ElevatorControlLayout {
    public NodeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
