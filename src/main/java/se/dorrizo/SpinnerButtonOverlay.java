/*
 * A ProgressButton created from XML, like SpinnerButton, but passing a third fixed resource id.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressButton;

public final class SpinnerButtonOverlay extends ProgressButton {
    public SpinnerButtonOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 2131493172);
    }
}
