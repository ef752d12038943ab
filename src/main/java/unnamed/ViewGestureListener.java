/*
 * Gesture callbacks shared by three custom views, with the mode field choosing the behaviour. Mode
 * 0 moves an event-log scroll indicator to the touch point on both press and scroll. Mode 1 lets a
 * LightGraph pick a segment on press and drag the chosen parameter vertically. Other modes
 * hit-test a ChildLayoutView's children on press and leave scrolling to the default handler.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import se.dorrizo.EventLogScrollPositionFgIndicator;
import se.dorrizo.LightGraph;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final View target;

    public ViewGestureListener(View target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        int n = this.mode;
        Object object = this.target;
        e.getClass();
        // Mode picks how the target is cast: 1 is LightGraph, 0 is the scroll indicator, anything
        // else a ChildLayoutView.
        switch (n) {
        default: {
            ChildLayoutView container = (ChildLayoutView) object;
            TagRowHolder pair = container.findChildAt((int)e.getX(), (int)e.getY());
            // A null result means the press landed on no child, so nothing happens.
            if (pair != null) {
                Rect viewBounds = pair.rect;
                // The child gets coordinates relative to its own bounds: a press at (120, 50) on a
                // child whose rect starts at (100, 40) arrives as (20, 10). The view is redrawn
                // only when the child reports it handled the tap.
                if (container.onChildTapped(pair.view, viewBounds, (int)e.getX() - viewBounds.left, (int)e.getY() - viewBounds.top)) {
                    container.invalidate();
                }
            }
            return false;
        }
        case 1: {
            LightGraph lightGraph = (LightGraph) object;
            float touchedX = e.getX();
            int count = lightGraph.segmentWidths.size();
            float segmentStart = 0.0f;
            PowerState selectedState = PowerState.NONE;
            // Segments lie end to end from x = 0, each its width times xScale. With widths 10 and
            // 20 and xScale 2, segment 0 spans 0 to 20 and segment 1 spans 20 to 60, so a touch at
            // 30 picks DOZE_RAMP. Bounds are exclusive, so a touch exactly at 20 matches nothing.
            for (int i = 0; i < count; i++) {
                float segmentEnd = ((Number) lightGraph.segmentWidths.get(i)).floatValue() * lightGraph.xScale + segmentStart;
                if (touchedX > segmentStart && touchedX < segmentEnd) {
                    // the index of the touched segment decides the selected state
                    switch (i) {
                        case 0:
                        case 6:
                            selectedState = PowerState.ACTIVE;
                            break;
                        case 1:
                            selectedState = PowerState.DOZE_RAMP;
                            break;
                        case 2:
                            selectedState = PowerState.DOZE;
                            break;
                        case 3:
                            selectedState = PowerState.SLEEP_RAMP;
                            break;
                        case 4:
                            selectedState = PowerState.SLEEP;
                            break;
                        case 5:
                            selectedState = PowerState.ACTIVE_RAMP;
                            break;
                        case 8:
                            selectedState = PowerState.EMERGENCY;
                            break;
                        // Index 7 and any index past 8 leave the selection at NONE.
                        default:
                            break;
                    }
                    break;
                }
                segmentStart = segmentEnd;
            }
            // Stored even when it is NONE, so a press outside every segment clears the selection.
            lightGraph.selectedParam = selectedState;
            lightGraph.refreshControls();
            return true;
        }
        case 0: 
        }
        EventLogScrollPositionFgIndicator.scrollToTouch((EventLogScrollPositionFgIndicator)object, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.mode) {
            default: {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            case 1: {
                e2.getClass();
                LightGraph lightGraph = (LightGraph) this.target;
                PowerState powerState = lightGraph.selectedParam;
                // With no segment selected, the scroll is still consumed but changes nothing.
                if (powerState != PowerState.NONE) {
                    ParameterEditConfig config = (ParameterEditConfig) lightGraph.paramConfigs.get(powerState.ordinal());
                    int minVal = config.min;
                    int maxVal = config.max;
                    // GestureDetector gives distanceY as previous y minus current y, so dragging
                    // up raises the value. With range 0 to 100, graphHeight 200 and a 20-pixel
                    // upward drag, delta is -10 and the value rises by 10 before clamping.
                    float delta = -distanceY / lightGraph.graphHeight * (maxVal - minVal);
                    float updatedValue = ((Number) lightGraph.paramValues.get(lightGraph.selectedParam.ordinal())).floatValue() - delta;
                    if (updatedValue > (float)maxVal) {
                        updatedValue = maxVal;
                    }
                    if (updatedValue < (float)minVal) {
                        updatedValue = minVal;
                    }
                    LightGraph.updateSliderValue(lightGraph, updatedValue);
                    LightGraph.onSliderDragged(lightGraph, updatedValue);
                }
                return true;
            }
            case 0: 
        }
        // Uses the latest event, e2, so the indicator follows the finger.
        e2.getClass();
        EventLogScrollPositionFgIndicator.scrollToTouch((EventLogScrollPositionFgIndicator)this.target, e2.getX(), e2.getY());
        return true;
    }
}
