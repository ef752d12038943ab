/*
 * A ProgressStatusView that differs from FiniteProgressView only in the layout resource it passes
 * to the superclass.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressStatusView;

public class FiniteProgressViewInverted extends ProgressStatusView {

    public FiniteProgressViewInverted(Context context, AttributeSet attrs) {
        super(context, attrs, 2131493142);
    }
}
