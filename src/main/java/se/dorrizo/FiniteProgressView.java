/*
 * A ProgressStatusView whose only addition is passing a fixed layout resource to its superclass.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressStatusView;

public class FiniteProgressView extends ProgressStatusView {

    public FiniteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 2131493141);
    }
}
