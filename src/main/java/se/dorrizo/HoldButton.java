/*
 * A MaterialButton that installs a TouchHandler as its touch listener at construction and holds
 * two ActionCallback fields, onButtonDown and onButtonUp, which callers set through the setters.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import unnamed.TouchHandler;
import unnamed.ActionCallback;

public final class HoldButton extends MaterialButton {
    public static final int NONE = 0;
    public ActionCallback onButtonDown;
    public ActionCallback onButtonUp;

    public HoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed once here, so setting another touch listener later would replace it.
        setOnTouchListener(new TouchHandler(2, this));
    }

    public final void setOnButtonDown(ActionCallback value) {
        this.onButtonDown = value;
    }

    public final void setOnButtonUp(ActionCallback value) {
        this.onButtonUp = value;
    }
}
