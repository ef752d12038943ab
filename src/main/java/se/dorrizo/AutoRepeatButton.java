/*
 * Material button that, at construction, attaches a TouchHandler and builds a UiRunnableTask bound
 * to itself. Its 500 ms initial delay and 100 ms repeat interval are fixed final fields, not read
 * from attributes.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import unnamed.UiRunnableTask;
import unnamed.TouchHandler;

public final class AutoRepeatButton extends MaterialButton {
    public final long initialDelayMs;
    public final long repeatIntervalMs;
    public final UiRunnableTask repeatRunnable;

    public AutoRepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialDelayMs = 500;
        this.repeatIntervalMs = 100;
        this.repeatRunnable = new UiRunnableTask(1, this);
        setOnTouchListener(new TouchHandler(0, this));
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
