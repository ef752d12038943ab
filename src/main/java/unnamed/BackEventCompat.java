/*
 * Copies the touch position, progress and swipe edge of a platform back event into plain final
 * fields, reading each value through BackEventHelper. toString prints all four fields.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat
{
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        // Throws NullPointerException on a null event before any helper call.
        backEvent.getClass();
        BackEventHelper helper;
        helper = BackEventHelper.INSTANCE;
        float x;
        x = helper.getTouchX(backEvent);

        float y;
        y = helper.getTouchY(backEvent);

        float progress;
        progress = helper.getProgress(backEvent);

        int edge;
        edge = helper.getSwipeEdge(backEvent);

        // The four primitives are copied once, so later changes to the platform event do not show
        // up here.
        this.touchX = x;
        this.touchY = y;
        this.progress = progress;
        this.swipeEdge = edge;

    }

    @Override
    public final String toString() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append("BackEventCompat{touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        builder.append(this.swipeEdge);
        builder.append("}");
        return builder.toString();
    }
}
