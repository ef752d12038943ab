/*
 * A ProgressButton created from XML that passes one fixed resource id to the ProgressButton
 * constructor.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressButton;

public final class SpinnerButton extends ProgressButton {
    public SpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs, 2131493171);
    }
}
