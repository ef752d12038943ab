/*
 * A ProgressButton created from XML, like SpinnerButton, but passing a different fixed resource
 * id.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressButton;

public final class SpinnerButtonInverted extends ProgressButton {
    public SpinnerButtonInverted(Context context, AttributeSet attrs) {
        super(context, attrs, 2131493173);
    }
}
