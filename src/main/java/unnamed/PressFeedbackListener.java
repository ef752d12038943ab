package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback of a plain coloured row (AppUtils.setPressFeedback): while the finger is down the
 * row's background is a darker shade of its colour; a touch that ends on the row runs the action.
 */
public final class PressFeedbackListener implements View.OnTouchListener {
    public final View view;
    public final int color;
    public final ActionCallback action;

    public PressFeedbackListener(View view, int color, ActionCallback action) {
        this.view = view;
        this.color = color;
        this.action = action;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundColor(darker(color));
                return true;
            case MotionEvent.ACTION_UP:
                view.setBackgroundColor(color);
                if (event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                    v.performClick();
                    action.invoke();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundColor(color);
                return true;
            default:
                return false;
        }
    }

    private static int darker(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
