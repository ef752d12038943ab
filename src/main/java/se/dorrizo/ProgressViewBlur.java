/*
 * A progress status view that inflates the view_progressblur layout and adds no behaviour of its
 * own.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressStatusView;

public class ProgressViewBlur extends ProgressStatusView {

    public ProgressViewBlur(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_progressblur);
    }
}
